/*
 * Schedules and cancels one-shot alarms that deliver a broadcast to NotificationReceiver, using
 * UnityPlayer.currentActivity as the context. Scheduling puts the title, message and id into the
 * intent extras and wraps the intent in a broadcast PendingIntent keyed by id. It then sets an
 * RTC_WAKEUP alarm for now plus the given seconds. Cancelling rebuilds a PendingIntent with the
 * same target and id so that AlarmManager can find the matching alarm.
 */
package de.ralridor.mgf.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class NotificationHandler
{

    public static void sheduleNotification(String title, String message, int id, int seconds)
    {
        AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        // For example, seconds = 3600 sets the alarm one hour from the current wall-clock time.
        calendar.add(Calendar.SECOND, seconds);

        Intent intent = new Intent(UnityPlayer.currentActivity, NotificationReceiver.class);
        // These keys must match the strings that NotificationReceiver reads exactly.
        intent.putExtra("TITILE_DATA", title);
        intent.putExtra("MESSAGE_DATA", message);
        intent.putExtra("ID_DATA", id);
        // The request code is id, and FLAG_UPDATE_CURRENT is set. Scheduling again with the same
        // id reuses this PendingIntent with fresh extras, so set replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    public static void cancelNotification(int id)
    {
        Intent intent = new Intent(UnityPlayer.currentActivity, NotificationReceiver.class);
        AlarmManager alarmManager = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras. This bare intent still matches the scheduled one
        // whenever the id is the same.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(UnityPlayer.currentActivity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
    }

}

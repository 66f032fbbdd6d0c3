/*
 * Handles the alarm broadcast by reading the title, message and id extras written by
 * NotificationHandler and posting a notification under that id. Tapping the notification opens the
 * app's launch activity and dismisses the notification.
 */
package de.ralridor.mgf.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.jalronia.vpc.dw.R;

public class NotificationReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        String title = bundle.getString("TITILE_DATA");
        String message = bundle.getString("MESSAGE_DATA");
        // The id is used both as the notification id and as the request code. A later alarm with
        // the same id therefore replaces the notification already shown instead of adding a new
        // one.
        int id = bundle.getInt("ID_DATA");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Using id as the request code keeps the tap intent of each notification id separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Create the Builder object
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setContentText(message);
        // DEFAULT_ALL turns on the default sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL);
        // Auto-cancel removes the notification once the user taps it.
        builder.setContentIntent(pendingIntent).setAutoCancel(true);

        // Build the notification object
        notificationManager.notify(id, builder.build());
    }
}

/*
 * A Robolectric fixture launches Bridge through the package's launch intent. run then plays a
 * sample game session: two shares, two scheduled notifications with one cancelled, and firing the
 * next alarm. At each stage it prints what the shadows recorded. start runs before every test,
 * including those in BridgeTest, which inherits its fields.
 */
package de.ralridor.mgf;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The start, shared with BridgeTest; run() makes a game's calls. */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample
{
    Context context;
    Bridge bridge;
    ShadowAlarmManager alarms;

    /**
     * Runs before each test. setup() takes the activity through creation and resume, and the alarm
     * shadow records alarms instead of letting real time trigger them.
     */
    @Before
    public void start()
    {
        context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        bridge = Robolectric.buildActivity(Bridge.class, launch).setup().get();
        alarms = shadowOf(context.getSystemService(AlarmManager.class));
    }

    @Test
    public void run()
    {
        Bridge activity = Bridge.GetInstance();
        Bridge.shareText(activity, "I scored 120!", "Share score");
        Bridge.shareTextAndImage(activity, "My level", "Share picture", "/sdcard/level.png");
        // Each getNextStartedActivity call pops one recorded chooser, so the loop ends on null
        // once both shares are read. The actual send intent sits inside the chooser as
        // EXTRA_INTENT.
        for (Intent chooser; (chooser = shadowOf(activity).getNextStartedActivity()) != null; )
        {
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println(chooser.getStringExtra(Intent.EXTRA_TITLE) + ": " + send.getType() + " " + send.getExtras());
        }
        Bridge.sheduleNotification("Reward", "Come back", 1, 60);
        Bridge.sheduleNotification("Energy", "Play now", 2, 3600);
        // BridgeTest expects cancelling id 2 to leave only the id 1 alarm, due 60 seconds out, for
        // the loop below to print.
        Bridge.cancelNotification(2);
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms())
        {
            System.out.println("alarm: " + shadowOf(alarm.operation).getSavedIntent().getExtras());
        }
        // Firing delivers the alarm's pending broadcast. Idling the main looper lets the receiver
        // run and post its notification before the active list is read.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(context.getMainLooper()).idle();
        for (StatusBarNotification posted : context.getSystemService(NotificationManager.class).getActiveNotifications())
        {
            Notification notification = posted.getNotification();
            System.out.println("notification " + posted.getId() + ": " + notification.extras.getString(Notification.EXTRA_TITLE) + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
        }
    }
}

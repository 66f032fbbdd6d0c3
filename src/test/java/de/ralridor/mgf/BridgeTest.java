/*
 * These tests assert on the same fixture that BridgeExample sets up. The launched Bridge must
 * become the instance, and each share must reach a chooser with the right title, type and text.
 * Scheduling by id must replace or cancel exactly one pending alarm, and a fired alarm must post a
 * notification that reopens Bridge. sent pops the next chooser and checks the fields both share
 * tests have in common.
 */
package de.ralridor.mgf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import de.ralridor.mgf.notifications.NotificationReceiver;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class BridgeTest extends BridgeExample
{
    @Test
    public void startSetsInstance()
    {
        assertEquals(bridge, Bridge.GetInstance());
    }

    @Test
    public void shareText()
    {
        Bridge.shareText(bridge, "hi", "Share");
        sent("Share", "text/plain");
    }

    @Test
    public void shareTextAndImage()
    {
        Bridge.shareTextAndImage(bridge, "hi", "Pic", "/tmp/a.png");
        assertEquals(Uri.fromFile(new File("/tmp/a.png")), sent("Pic", "image/*").getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void scheduleReplacesSameId()
    {
        // The due time is taken before scheduling. With 3600 seconds it is now plus 3,600,000 ms,
        // and the 5000 ms delta absorbs the time the calls take.
        long due = System.currentTimeMillis() + 3600_000;
        Bridge.sheduleNotification("old", "M", 7, 60);
        Bridge.sheduleNotification("T", "M", 7, 3600);
        // Scheduling id 7 twice leaves a single alarm whose extras carry the second title, so a
        // repeated id overwrites the earlier request.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(due, alarm.getTriggerAtMs(), 5000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("T", intent.getStringExtra("TITILE_DATA"));
    }

    @Test
    public void cancelRemovesOnlyThatId()
    {
        Bridge.sheduleNotification("T", "M", 1, 60);
        Bridge.sheduleNotification("T", "M", 2, 60);
        Bridge.cancelNotification(1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // 0 is the default when ID_DATA is absent, so a match on 2 shows the surviving alarm is
        // the second request.
        assertEquals(2, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("ID_DATA", 0));
    }

    @Test
    public void firedAlarmPostsNotification()
    {
        Bridge.sheduleNotification("T", "M", 7, 60);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(context.getMainLooper()).idle();
        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("T", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("M", posted.extras.getString(Notification.EXTRA_TEXT));
        // Resolving the small icon's resource throws if the id is not a real drawable, so this
        // line checks the icon without an assert.
        context.getDrawable(posted.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, posted.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(Bridge.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    private Intent sent(String title, String type)
    {
        // Pops the next started activity in start order, so each share test reads only its own
        // chooser. The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(bridge).getNextStartedActivity();
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
        return send;
    }
}

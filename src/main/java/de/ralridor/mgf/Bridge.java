/*
 * Bridge is a Unity player activity that records itself in a static field when created and offers
 * static entry points that pass sharing and notification requests on to the Sharing and
 * NotificationHandler helpers. GetInstance returns null until onCreate has run.
 */
package de.ralridor.mgf;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import de.ralridor.mgf.notifications.NotificationHandler;
import de.ralridor.mgf.sharing.Sharing;

public class Bridge extends UnityPlayerActivity
{

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so GetInstance returns the activity created most recently.
        instance = this;
    }

    private static Bridge instance;

    public static Bridge GetInstance()
    {
        return instance;
    }


    public static void shareText(Activity activity, String text, String title)
    {
        Sharing.shareText(activity, text, title);
    }

    public static void shareTextAndImage(Activity activity, String text, String title, String path)
    {
        Sharing.shareTextAndImage(activity, text, title, path);
    }


    /**
     * seconds is the delay from now. A later call with the same id replaces the earlier pending
     * alarm.
     */
    public static void sheduleNotification(String title, String message, int id, int seconds)
    {
        NotificationHandler.sheduleNotification(title, message, id,seconds);
    }

    public static void cancelNotification(int id)
    {
        NotificationHandler.cancelNotification(id);
    }

}

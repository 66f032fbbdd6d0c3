/*
 * Builds ACTION_SEND intents for plain text, or text plus one image file, and starts each through
 * a system chooser with the caller's title, so the user picks the receiving app.
 */
package de.ralridor.mgf.sharing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class Sharing
{

    public static void shareText(Activity activity, String text, String title)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareTextAndImage(Activity activity, String text, String title, String path)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The image goes as a file Uri in EXTRA_STREAM, and the wildcard image type lets any
        // image-capable app be offered.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, title));
    }

}

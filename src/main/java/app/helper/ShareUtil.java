package app.helper;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a web link through the system share sheet.
 */
public class ShareUtil {

    /**
     * Sends title, description and url as text (ACTION_SEND). The image arguments are not sent.
     */
    public static void shareWeb(Activity activity, String title, String description, String url, String imageUrl, int thumbResId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, description + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}

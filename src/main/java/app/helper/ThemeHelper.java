package app.helper;

import android.app.Activity;
import android.view.Window;

/**
 * Window set-up applied before setContentView.
 */
public class ThemeHelper {

    /**
     * Enables content transitions, so the shared "shareNames" photo view animates between screens.
     */
    public static void applyTheme(Activity activity) {
        activity.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    }
}

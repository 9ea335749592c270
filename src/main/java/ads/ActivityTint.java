package ads;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Tints the activity's status bar with the given colour.
 */
public class ActivityTint {
    public ActivityTint(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}

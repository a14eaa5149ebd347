/*
 * Locks the given activity to portrait when lockOrientation is called, unless
 * setPortraitLock(false) came first; the lock starts on.
 */
package dc.android.base.window;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationHelper {

    private boolean portraitLock = true;
    private Activity activity;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
    }

    public void lockOrientation() {
        if (portraitLock) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setPortraitLock(boolean locked) {
        this.portraitLock = locked;
    }
}

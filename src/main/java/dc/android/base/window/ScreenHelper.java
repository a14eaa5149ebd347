/*
 * On checkAndApply, reads the launch state from SettingsManager and, when it is -1, starts the
 * welcome screen through ActivityNavigator for the wrapped activity.
 */
package dc.android.base.window;

import android.app.Activity;

import dc.android.common.util.ActivityNavigator;
import dc.android.common.util.SettingsManager;

public class ScreenHelper {

    private Activity activity;

    public ScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void checkAndApply() {
        if (SettingsManager.getInstance().getLaunchState() == -1) {
            launchWelcome();
        }
    }

    protected void launchWelcome() {
        new ActivityNavigator().launchWelcome(activity, -1);
    }
}

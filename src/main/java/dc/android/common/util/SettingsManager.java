package dc.android.common.util;

/**
 * Process-wide settings. The launch state is -1 until the welcome screen sets its mode, which
 * tells the other screens that the app was started through it.
 */
public class SettingsManager {

    private static SettingsManager instance;

    private int launchState = -1;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public int getLaunchState() {
        return launchState;
    }

    public void setMode(int mode) {
        launchState = mode;
    }
}

package dc.android.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import dc.android.screen.BaseScreen;

/**
 * The application context for callers that have none, and checks for the vendor ROMs whose status
 * bar icons are set their own way.
 */
public class DeviceUtils {

    public static Context getContext() {
        return BaseScreen.getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * Reads a system property through the hidden SystemProperties class; null when it cannot be read.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            return (String) clazz.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}

package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush client SDK: only the JPushInterface members this program calls. No push
 * server is reached and no device is ever registered, so the registration id stays empty, as the
 * SDK's is before registration.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * This stand-in installs no crash handler, so there is none to stop.
     */
    public static void stopCrashHandler(Context context) {
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init: stand-in, no push connection is made");
        }
    }

    /**
     * Empty: this stand-in never registers with a push server.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }
}

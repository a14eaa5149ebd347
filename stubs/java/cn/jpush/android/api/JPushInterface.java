package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the JPush client SDK: only the JPushInterface members this program calls. No push
 * server is reached and no message ever arrives. init registers the device locally, as the SDK
 * does with its server: the first init makes a registration id and keeps it, and each init tells
 * the app's receivers with the SDK's REGISTRATION broadcast. Before the first init the id is
 * empty, as the SDK's is before registration.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.stand-in";
    private static final String KEY_ID = "registrationId";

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
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        if (debugMode) {
            Log.d(TAG, "init: stand-in, registered as " + id);
        }
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", id));
    }

    /**
     * The id init registered, or "" before the first init.
     */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}

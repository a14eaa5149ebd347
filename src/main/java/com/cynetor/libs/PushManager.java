/*
 * Wraps JPush setup behind a static on/off switch: setEnabled(true) must run before init, or init
 * returns without touching JPush. init stores the context in a static field, applies the debug
 * flag and starts JPush, logging any exception instead of throwing it.
 */
package com.cynetor.libs;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import dc.android.common.CommonBase;
import dc.core.Logger;

public class PushManager {

    private static boolean enabled;
    private static Context appContext;


    /**
     * 获取推送的registerId
     */
    public static String getRegistrationId(Context context) {
        // A null context returns null without calling JPush.
        if (context == null) {
            return null;
        }
        return JPushInterface.getRegistrationID(context);
    }


    public static void init(Context context, boolean ignoreFilter) {
        try {
            if (!enabled)
                return;

            appContext = context;
            JPushInterface.setDebugMode(CommonBase.isDebug);

            // With ignoreFilter true, stopCrashHandler is skipped and JPush's crash handling is
            // left as configured.
            if (!ignoreFilter) {
                JPushInterface.stopCrashHandler(appContext);
            }
            JPushInterface.init(appContext);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e.getMessage());
        }
    }


    public static void setEnabled(boolean yesOrNo) {
        enabled = yesOrNo;
    }
}

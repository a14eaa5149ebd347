package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the Tencent X5 (TBS) SDK: only the QbSdk members this program calls. No X5 core is
 * ever loaded here, so initialisation reports at once that the system WebView is used.
 */
public class QbSdk {

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /**
     * The version of the loaded X5 core; 0, since none is loaded.
     */
    public static int getTbsVersion(Context context) {
        return 0;
    }
}

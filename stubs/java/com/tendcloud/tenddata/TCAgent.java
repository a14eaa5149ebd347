package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TalkingData analytics SDK: only the TCAgent members this program calls. No
 * analytics service is reached; init only logs, when LOG_ON is set, the app id and channel it got.
 */
public class TCAgent {

    private static final String TAG = "TCAgent";

    /**
     * Whether the agent writes its log.
     */
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channelId) {
        if (LOG_ON) {
            Log.d(TAG, "init: stand-in, nothing is sent; appId=" + appId + ", channel=" + channelId);
        }
    }

    /**
     * Crashes are not reported: this stand-in has no service to report them to.
     */
    public static void setReportUncaughtExceptions(boolean enabled) {
    }
}

/*
 * Wraps setup of the TCAgent analytics agent behind a static switch: init stores the context and
 * starts the agent, with logging tied to the debug flag and optional crash reporting, and prints
 * and logs any setup exception instead of throwing it.
 */
package com.cynetor.libs.analytics;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

import dc.android.common.ActivityClasses;
import dc.core.Logger;

/**
 * 数据分析
 */

public class AnalyticsHelper {

    private static Context context;
    private static boolean enabled = false;

    public static void init(Context context, String appid, String channelId, boolean reportUncaughtExceptions) {
        // enabled starts false, so setEnabled(true) must come before init or the call does
        // nothing.
        if (!enabled) return;

        try {
            AnalyticsHelper.context = context;
            TCAgent.LOG_ON = ActivityClasses.isDebug;
            TCAgent.init(AnalyticsHelper.context, appid, channelId);
            TCAgent.setReportUncaughtExceptions(reportUncaughtExceptions);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e.getMessage());
        }
    }

    public static void setEnabled(boolean enable) {
        AnalyticsHelper.enabled = enable;
    }

}

/*
 * Startup callback for analytics. onLoading records the follow-block dialog class name and builds
 * routeClasses from it plus the home and login class names. If a previous home start is stored, it
 * also switches analytics by the report flag. onSuccess then starts analytics with the API key and
 * channel.
 */
package com.melbedor.monitor;

import com.melbedor.common.AppConfig;
import com.melbedor.common.views.FollowBlockDialogActivity;

import com.cynetor.channel.ChannelConfig;
import com.cynetor.config.AppConstants;
import com.cynetor.libs.analytics.AnalyticsHelper;

import dc.android.common.ActivityClasses;
import dc.android.common.DeviceUtils;
import dc.android.common.util.PreferenceHelper;
import dc.android.callback.LoadCallback;
import com.cynetor.livebus.StringUtils;

/**
 * 埋点配置
 */

public class ReportInitializer implements LoadCallback {

    private PreferenceHelper prefs;

    @Override
    public void onLoading() {
        prefs = new PreferenceHelper(DeviceUtils.getContext());
        AppConstants.followBlockClassName = FollowBlockDialogActivity.class.getCanonicalName();
        AppConstants.routeClasses = StringUtils.concat(AppConstants.followBlockClassName, ActivityClasses.CLS_HOME, ActivityClasses.CLS_LOGIN);
        // A stored lastStartHome of zero, or the default 0 when missing, leaves the analytics
        // switch untouched.
        if (prefs.getLong("lastStartHome", 0L) > 0L) {
            AnalyticsHelper.setEnabled(AppConfig.isReport);
        }
    }

    @Override
    public void onSuccess() {
        AnalyticsHelper.init(DeviceUtils.getContext(), AppConfig.apiKey, ChannelConfig.channel, false);
    }

    @Override
    public void onError() {

    }
}

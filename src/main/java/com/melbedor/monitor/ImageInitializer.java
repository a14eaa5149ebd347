/*
 * Startup callback for display scaling, push and image loading. onLoading creates the preferences
 * helper and, once a previous home start is stored, switches push by the report flag. onSuccess
 * sets a 750 by 1334 design size for auto layout, starts push, saves its registration id as the
 * token and configures the image loader. The image loader reads the same preferences helper, so
 * onLoading must run first.
 */
package com.melbedor.monitor;

import com.melbedor.common.AppConfig;
import com.dravenix.base.imageload.ImageLoader;
import com.cynetor.config.AppConstants;
import com.cynetor.libs.pic.ImageProxy;
import com.cynetor.libs.pic.ProxyImageLoader;
import com.cynetor.libs.PushManager;

import dc.android.common.DeviceUtils;
import dc.android.common.util.AutoLayoutUtils;
import dc.android.common.util.PreferenceHelper;
import dc.android.callback.LoadCallback;
import dc.android.libs.reporting.Bootstrap;

import java.util.HashMap;

/**
 * 图片、消息推送等工具类初始化
 */

public class ImageInitializer implements LoadCallback {

    private PreferenceHelper prefs;

    private void initDisplayAndLibs() {
        try {
            AppConfig.DESIGN_WIDTH = 750;
            AppConfig.DESIGN_HEIGHT = 1334;
            AutoLayoutUtils.init(DeviceUtils.getContext(), true, AppConfig.DESIGN_WIDTH, AppConfig.DESIGN_HEIGHT);
            PushManager.init(DeviceUtils.getContext(), false);
            AppConfig.token = PushManager.getRegistrationId(DeviceUtils.getContext());
            initImageLoader();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initialized is set even if a step above threw, since the exception is only printed.
        AppConfig.initialized = true;
        if (!AppConstants.isDebug) {
            Bootstrap.init(DeviceUtils.getContext());
        }
    }


    private void initImageLoader() {
        ImageProxy.proxyImg = prefs.getString("proxyImg", ImageProxy.proxyImg);
        ImageLoader.LoaderConfig config = new ImageLoader.LoaderConfig();
        // Requests made with this loader config carry a Referer header taken from
        // AppConfig.referer.
        config.headers = new HashMap<>(1);
        config.headers.put("Referer", AppConfig.referer);
        ProxyImageLoader.init(DeviceUtils.getContext(), config);
    }


    @Override
    public void onLoading() {
        prefs = new PreferenceHelper(DeviceUtils.getContext());
        if (prefs.getLong("lastStartHome", 0L) > 0L) {
            PushManager.setEnabled(AppConfig.isReport);
        }
    }

    @Override
    public void onSuccess() {
        initDisplayAndLibs();
    }

    @Override
    public void onError() {

    }


}

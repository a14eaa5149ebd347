/*
 * Startup callback that copies its constructor arguments into global settings in onLoading. In
 * onSuccess it sets up logging, a persistent udid, the device id, storage and cache paths, and a
 * StrictMode VM policy. Depending on flags it also records an environment entry or, outside debug
 * builds, installs a crash handler. onSuccess reads AppConfig.isDebug and isReport, so onLoading
 * must run first for the constructor flags to count. initUdid runs before reportEnv, which stores
 * the device id under the udid, so that order matters too.
 */
package com.melbedor.monitor;

import android.os.Environment;
import android.os.StrictMode;

import com.melbedor.common.AppConfig;
import com.melbedor.common.utils.FileUtils;
import com.cynetor.livebus.StringUtils;
import com.cynetor.channel.ChannelConfig;
import com.cynetor.config.AppConstants;

import dc.android.common.DeviceUtils;
import dc.android.common.crash.CrashHandler;
import dc.android.common.util.DeviceIdHelper;
import dc.android.common.util.PreferenceHelper;
import dc.android.callback.LoadCallback;
import dc.core.Logger;

import java.util.UUID;

import org.json.JSONObject;

public class DeviceInitializer implements LoadCallback {

    private String appId;
    private String appVersion;
    private int minSdk;
    private String channel;
    private boolean debug;
    private boolean report;

    /**
     * Private, so instances are built only through the six-argument constructor.
     */
    private DeviceInitializer() {
    }

    public DeviceInitializer(String appId, String appVersion, int minSdk, String channel, boolean debug, boolean report) {
        this.appId = appId;
        this.appVersion = appVersion;
        this.minSdk = minSdk;
        this.channel = channel;
        this.debug = debug;
        this.report = report;
    }

    private void setupStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void initPaths() {
        String externalCachePath = FileUtils.getStoragePath(DeviceUtils.getContext());
        // storagePath always ends with a slash, e.g. a root of /sdcard and an appDir of demo give
        // /sdcard/demo/.
        AppConfig.storagePath = StringUtils.join(Environment.getExternalStorageDirectory().getAbsolutePath(), "/", AppConfig.appDir, "/");
        // When FileUtils finds no external cache path (null), the cache path falls back to the
        // storage path.
        AppConfig.cachePath = externalCachePath != null ? StringUtils.join(externalCachePath, "/") : AppConfig.storagePath;
        Logger.print(AppConfig.cachePath + "    " + AppConfig.storagePath);
    }

    private void reportEnv() {
        // Reads the stored JSON env object, defaulting to an empty object, adds the channel and
        // maps the udid to the device id, then writes it back. Any exception, malformed JSON
        // included, is swallowed so startup goes on.
        try {
            final PreferenceHelper prefs = new PreferenceHelper(DeviceUtils.getContext());
            JSONObject env = new JSONObject(prefs.getString(AppConstants.KEY_ENV, "{}"));
            env.put("", ChannelConfig.channel);
            env.put(AppConstants.udid, AppConstants.deviceId);
            prefs.putString(AppConstants.KEY_ENV, env.toString());
        } catch (Exception e) {
        }
    }

    private void initDeviceInfo() {
        AppConstants.deviceId = new DeviceIdHelper(DeviceUtils.getContext()).getDeviceId(appId);
    }

    private void initUdid() {
        PreferenceHelper prefs = new PreferenceHelper(DeviceUtils.getContext());
        // The udid is reused when preferences already hold one. Otherwise a new "a-" plus random
        // UUID value is made and saved, so later launches read the same value.
        AppConstants.udid = prefs.getString("udid", null);
        if (StringUtils.isEmpty(AppConstants.udid)) {
            AppConstants.udid = String.format("a-%s", UUID.randomUUID().toString());
            prefs.putString("udid", AppConstants.udid);
        }
    }

    @Override
    public void onLoading() {
        AppConfig.appId = appId;
        AppConfig.appVersion = appVersion;
        AppConfig.minSdk = minSdk;
        ChannelConfig.channel = channel;
        AppConfig.isDebug = debug;
        AppConfig.isReport = report;
    }

    @Override
    public void onSuccess() {
        if (AppConfig.isDebug) {
            Logger.init(DeviceUtils.getContext());
        }
        Logger.setDebug(AppConfig.isDebug);
        Logger.print("POWER START");
        initUdid();
        initDeviceInfo();
        initPaths();
        setupStrictMode();
        if(AppConfig.isReport) {
            reportEnv();
        }
        if (!AppConfig.isDebug) {
            CrashHandler.getInstance().init(DeviceUtils.getContext());
        }
    }

    @Override
    public void onError() {

    }
}

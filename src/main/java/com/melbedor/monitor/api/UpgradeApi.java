/*
 * Upgrade and config endpoints: async GETs for upgrade info and app config, plus a raw download of
 * a given URL.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.ConfigBean;
import com.melbedor.monitor.domain.UpgradeBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class UpgradeApi extends BaseApi {
    public UpgradeApi() {
        // initClient runs in the constructor so the client is ready before any request from this
        // instance.
        initClient();
    }

    public void checkUpgrade(BaseNetApi.DataCallback<UpgradeBean> callback) {
        Map<String, Object> params = new HashMap<>();
        getAsync(this, buildUrl("common/check_upgrade"), params, callback);
    }

    public void getRaw(String downloadUrl, BaseNetApi.DataCallback<ResponseBody> callback) {
        // downloadUrl is used as given, not passed through buildUrl, so it must be a full address.
        download(this, downloadUrl, new HashMap<>(), callback);
    }

    public void getAppConfig(BaseNetApi.DataCallback<ConfigBean> callback) {
        Map<String, Object> params = new HashMap<>();
        getAsync(this, buildUrl("common/app_config"), params, callback);
    }
}

/*
 * Debug helper that lists the entries of the "net" shared preferences as key-value beans. It also
 * offers a browser process listener that prints each URL it receives.
 */
package com.melbedor.monitor.api;

import android.content.Context;
import android.content.SharedPreferences;

import dc.android.base.domain.KeyValueBean;
import dc.android.common.DeviceUtils;
import dc.android.common.util.PreferenceHelper;
import dc.android.libs.browser.BrowserController;
import dc.core.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetCacheViewer {
    private final String urlPrefix = "";

    private Context context;
    private PreferenceHelper prefs;

    public NetCacheViewer(Context context) {
        this.context = context;
        prefs = new PreferenceHelper(context);
    }

    private void handleUrl(String newUrl) {
        logUrl(newUrl);
    }

    /**
     * Method reference to handleUrl, so each URL the browser reports goes to logUrl and is
     * printed.
     */
    public BrowserController.OnProcessListener processListener = this::handleUrl;

    public List<KeyValueBean> listNetCache() {
        List<KeyValueBean> beanList = new ArrayList<>();
        SharedPreferences preferences = DeviceUtils.getContext().getSharedPreferences("net", Context.MODE_PRIVATE);
        Map<String, ?> map = preferences.getAll();

        for (String key : map.keySet()) {
            // The label is a dot plus the part of the key before "|", e.g. "token|abc" gives
            // ".token". A key without "|" makes indexOf return -1, and substring then throws.
            beanList.add(new KeyValueBean("." + key.substring(0, key.indexOf("|")), String.valueOf(map.get(key))));
        }
        Logger.printTagged(getClass().getSimpleName(), beanList);
        return beanList;
    }

    protected boolean logUrl(String url) {
        Logger.print(url);
        return true;
    }
}

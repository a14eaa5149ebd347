/*
 * A single, eagerly created router that holds one listener. route parses a non-empty string into a
 * Uri, and dispatch logs the Uri's parts and hands it on, catching whatever the listener throws.
 */
package com.cynetor.libs.router;

import android.net.Uri;

import dc.core.Logger;
import com.cynetor.livebus.StringUtils;

/**
 * Uri路由转发
 */

public class UriRouter {

    private UriListener listener;
    private static UriRouter instance = new UriRouter();

    private UriRouter() {
    }

    public static UriRouter getInstance() {
        return instance;
    }

    public void dispatch(Uri data) {
        // A Uri that arrives before setListener is dropped, not queued.
        if (data == null || listener == null) return;

        //测试日志
        Logger.log(getClass().getSimpleName(), data, data.getScheme(), data.getHost(), data.getPath(), data.getQuery());

        try {
            listener.onUri(data);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log(e.getMessage());
        }
    }

    public void setListener(UriListener listener) {
        this.listener = listener;
    }

    public void route(String url) {
        if (StringUtils.isEmpty(url)) return;

        dispatch(Uri.parse(url));
    }

}

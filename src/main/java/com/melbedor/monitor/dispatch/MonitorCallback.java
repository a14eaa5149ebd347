/*
 * Operations shared by MonitorView and MonitorTracker, so MonitorDispatcher can send them to
 * whichever kind of listener is registered.
 */
package com.melbedor.monitor.dispatch;

import android.net.Uri;

public interface MonitorCallback {
    void handleUri(Uri targetUri);

    void openStatPage();

    void openWelcome();

    void openWebPage(String url, boolean isInner);

    void openLogin();

    void openPlugin(boolean isTest, String path, String clz);

    void openMessageList();

    void routeUrl(String url);

    void openCustomerService();

    void navigateTo(String url);
}

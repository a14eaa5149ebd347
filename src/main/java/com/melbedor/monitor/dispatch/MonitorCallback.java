package com.melbedor.monitor.dispatch;

import android.net.Uri;

public interface MonitorCallback {
    void handleUri(Uri targetUri);

    void openStatPage();

    void openWelcome();

    void openWebPage(String url, boolean isInner);

    void openLogin();

    void openPlugin(boolean neverAlert, String title, String message);

    void openMessageList();

    void routeUrl(String message);

    void openCustomerService();

    void navigateTo(String url);
}

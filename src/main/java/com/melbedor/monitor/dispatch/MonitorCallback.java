package com.melbedor.monitor.dispatch;

import android.net.Uri;

public interface MonitorCallback {
    void handleUri(Uri targetUri);

    void showLoading();

    void hideLoading();

    void openWebPage(String url, boolean isInner);

    void showEmpty();

    void showAlert(boolean neverAlert, String title, String message);

    void refresh();

    void showMessage(String message);

    void clearCache();

    void navigateTo(String url);
}

/*
 * View side of the update flow: the presenter drives loading state, errors, update messages,
 * app-link opening and the APK install through these callbacks.
 */
package com.melbedor.monitor.config.contract;

import android.content.Intent;

import dc.android.mvp.base.BaseView;

/**
 * 功能：升级
 */

public interface UpgradeView extends BaseView {

    void showLoading();

    void installApk(Intent intent);

    void hideLoading();

    void openApplink(String applink);

    void showError(String error);

    void showUpdateMessage(String message);
}

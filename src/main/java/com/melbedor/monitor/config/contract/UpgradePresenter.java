/*
 * Presenter contract for version updates: fetch the latest version data, then upgrade through an
 * app link or an APK download.
 */
package com.melbedor.monitor.config.contract;

import com.melbedor.monitor.domain.UpgradeBean;

import dc.android.mvp.base.IPresenter;

/**
 * 功能：版本更新
 */

public interface UpgradePresenter<V extends UpgradeView> extends IPresenter<V> {

  UpgradeBean getUpgradeBean();

  void initApi();

  void checkVersion();

  void upgrade();

  void downloadApk();
}

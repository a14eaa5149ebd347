package com.melbedor.monitor.permission.contract;

import dc.android.mvp.base.MvpPresenter;
import dc.android.mvp.base.MvpView;

/**
 * init() must run before loadPermissions(), which reads stored data.
 */
public interface PermissionPresenter<V extends MvpView> extends MvpPresenter<V> {
    void init();

    void loadPermissions();
}

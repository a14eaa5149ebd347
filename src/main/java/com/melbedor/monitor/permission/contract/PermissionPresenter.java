/*
 * Presenter contract for the permission screen, adding init and loadPermissions to the IPresenter
 * attach lifecycle.
 */
package com.melbedor.monitor.permission.contract;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface PermissionPresenter<V extends BaseView> extends IPresenter<V> {
    void init();

    void loadPermissions();
}

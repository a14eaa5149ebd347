/*
 * Presenter contract for the account form: button state, login, logout and setup.
 */
package com.melbedor.monitor.logon.contract;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface AccountPresenter<V extends BaseView> extends IPresenter<V> {
    void updateButtons(String account, String passwd, boolean isChecked);

    void logout();

    void login(String account, String passwd, boolean isChecked);

    /**
     * Call before login or logout.
     */
    void init();
}

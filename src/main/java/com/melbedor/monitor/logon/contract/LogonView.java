/*
 * View callbacks for the logon flow: an error message, or success.
 */
package com.melbedor.monitor.logon.contract;

import dc.android.mvp.base.BaseView;

/**
 * 登录相关View
 **/
public interface LogonView extends BaseView {
    void showError(String msg);

    /**
     * 登录成功
     */
    void onLogonSuccess();
}

/*
 * Presenter contract that restores the current user and company; init must come before fetchUser.
 */
package com.melbedor.monitor.logon.contract;

import com.melbedor.monitor.domain.CompanyBean;
import com.melbedor.monitor.domain.UserBean;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface LogonPresenter<V extends BaseView> extends IPresenter<V> {

    void fetchUser();

    /**
     * 当前用户
     */
    UserBean getUser();

    /**
     * 当前公司
     */
    CompanyBean getCompany();


    /**
     * Creates the API and store that fetchUser uses.
     */
    void init();
}

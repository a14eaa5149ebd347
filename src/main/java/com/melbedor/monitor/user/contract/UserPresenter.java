/*
 * Contract for switching the current company by account id once initModel has created the request
 * model.
 */
package com.melbedor.monitor.user.contract;

import dc.android.mvp.base.IPresenter;

public interface UserPresenter<V extends UserView> extends IPresenter<V> {

    void initModel();

    void changeCompany(String accountId);
}

package com.melbedor.monitor.user.contract;

import dc.android.mvp.base.BaseView;

/**
 * Screen that renders the user and shows error messages.
 */
public interface UserView extends BaseView {

    void showUser();

    void showError(String msg);
}

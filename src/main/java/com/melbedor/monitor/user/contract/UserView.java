package com.melbedor.monitor.user.contract;

import dc.android.mvp.base.IView;

/**
 * Screen that renders the user and shows error messages.
 */
public interface UserView extends IView {

    void showUser();

    void showError(String msg);
}

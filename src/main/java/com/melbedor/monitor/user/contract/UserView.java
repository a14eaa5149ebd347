package com.melbedor.monitor.user.contract;

import dc.android.mvp.base.BaseView;

/**
 * Screen that is told when a company switch is done, or shown its error message.
 */
public interface UserView extends BaseView {

    void onCompanyChanged();

    void showError(String msg);
}

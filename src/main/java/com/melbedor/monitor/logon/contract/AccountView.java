package com.melbedor.monitor.logon.contract;

public interface AccountView extends LogonBaseView {
    void showLoading();

    void setLoginEnabled(boolean b);

    /**
     * Receives View.GONE or View.VISIBLE from the presenter.
     */
    void setAccountClearVisibility(int i);

    void hideLoading();

    void setPasswordClearVisibility(int i);
}

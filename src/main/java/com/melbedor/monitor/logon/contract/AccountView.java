/*
 * Screen callbacks for the account form: loading indicator, login button, and per-field clear
 * icons.
 */
package com.melbedor.monitor.logon.contract;

public interface AccountView extends LogonBaseView {
    void showLoading();

    void setLoginEnabled(boolean enabled);

    void setAccountClearVisibility(int visibility);

    void hideLoading();

    void setPasswordClearVisibility(int visibility);
}

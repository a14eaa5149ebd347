/*
 * Shared view callbacks: show a message, or move to the next screen.
 */
package com.melbedor.monitor.logon.contract;

import dc.android.mvp.base.BaseView;

public interface LogonBaseView extends BaseView {

    void showMessage(String message);

    void navigateNext();
}

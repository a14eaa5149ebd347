package com.melbedor.monitor.message.contract;

import dc.android.base.mvp.MvpView;

/**
 * View side of the detail screen. Success calls showDetail(); failure calls showMessage() with the
 * error text.
 */
public interface DetailView extends MvpView {

    void showDetail();

    void showMessage(String msg);
}

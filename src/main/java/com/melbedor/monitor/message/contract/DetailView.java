/*
 * View callbacks a detail presenter uses to show its data or a message.
 */
package com.melbedor.monitor.message.contract;

import dc.android.mvp.base.BaseView;

public interface DetailView extends BaseView {

    void showDetail();

    void showMessage(String msg);
}

package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Receives the success and failure texts of an order action.
 */
public interface OrderSearchView extends BaseView {

    void showSuccess(String message);

    void showMessage(String message);
}

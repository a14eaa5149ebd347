package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Shows an order's loaded detail, or the text of a failure.
 */
public interface OrderDetailView extends BaseView {
    void showFailure(String message);

    void showRefund(String orderId);

    void showDetail();
}

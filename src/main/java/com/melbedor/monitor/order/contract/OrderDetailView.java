package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Shows payment, refund and loading states for an order.
 */
public interface OrderDetailView extends BaseView {
    void showPayment(String data);

    void showRefund(String orderId);

    void showLoading();
}

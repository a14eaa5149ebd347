package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.IPresenter;

/**
 * Presenter for order actions, attached to an OrderSearchView.
 */
public interface OrderActionPresenter<V extends OrderSearchView> extends IPresenter<V> {
    void refreshOrders();

    void updateOrder(String m, String orderInfo);

    void cancelOrder(String orderId, String reason);
}

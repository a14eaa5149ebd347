/*
 * Presenter contract that confirms or rejects an order for the given cinema ids, with an
 * OrderSearchView as its view.
 */
package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.IPresenter;

public interface OrderActionPresenter<V extends OrderSearchView> extends IPresenter<V> {
    void initModel();

    void confirmOrder(String orderId, String cinemaIds);

    void rejectOrder(String orderId, String cinemaIds);
}

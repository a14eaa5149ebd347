package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.IPresenter;

/**
 * Takes an order off one cinema's screens from a given date.
 */
public interface OrderFilterPresenter<V extends OrderFilterView> extends IPresenter<V> {

    void initModel();

    void removeOrder(String offDate, String resourceId, String cinemaId, String orderId);
}

/*
 * Presenter contract that loads one order's detail by id for an OrderDetailView and exposes the
 * loaded bean through getOrderDetail.
 */
package com.melbedor.monitor.order.contract;

import com.melbedor.monitor.domain.OrderDetailBean;

import dc.android.mvp.base.IPresenter;

public interface OrderDetailPresenter<V extends OrderDetailView> extends IPresenter<V> {

    void loadOrderDetail(String orderId);

    OrderDetailBean getOrderDetail();

    void initModel();
}

package com.melbedor.monitor.order.contract;

import android.content.Intent;

import com.melbedor.monitor.domain.OrderListBean;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

import java.util.List;

/**
 * Presenter for a paged order list. getOrders returns the list it holds.
 */
public interface OrderListPresenter<V extends BaseView> extends IPresenter<V> {

    List<OrderListBean.OrderBean> getOrders();

    void loadPage(int pageNum);

    void openOrder(int position);

    void onItemResult(int requestCode, Intent data);

    void refreshOrders();

    void removeOrder(int index);
}

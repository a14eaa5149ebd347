/*
 * Presenter contract for a paged order list that owns the order list, takes a page number and a
 * status, reloads, opens the order at a row position, and takes an item screen's result code and
 * Intent.
 */
package com.melbedor.monitor.order.contract;

import android.content.Intent;

import com.melbedor.monitor.domain.OrderListBean;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

import java.util.List;

public interface OrderListPresenter<V extends BaseView> extends IPresenter<V> {

    List<OrderListBean.OrderBean> getOrders();

    void setPage(int page);

    void initList(int status);

    void onItemResult(int resultCode, Intent data);

    void refreshOrders();

    void openOrder(int position);
}

package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Receives order search data and messages as plain strings.
 */
public interface OrderSearchView extends BaseView {

    void showOrders(String data);

    void showMessage(String message);
}

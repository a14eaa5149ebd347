package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Shows the count and name of the order, monitor and unpublish categories.
 */
public interface OrderStatusView extends BaseView {
    void showOrderCategory(int count, String name);

    void showMonitorCategory(int count, String name);

    void showUnpublishCategory(int count, String name);
}

package com.melbedor.monitor.order.contract;

import com.melbedor.primary.list.ListHostView;

/**
 * List host that also shows the pending count.
 */
public interface OrderPageView extends ListHostView {
    void showPendingCount(int count);
}

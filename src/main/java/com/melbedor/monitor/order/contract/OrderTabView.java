package com.melbedor.monitor.order.contract;

import com.melbedor.primary.list.ListHostView;

/**
 * List host that also redraws one row and shows the pending count.
 */
public interface OrderTabView extends ListHostView {
    void notifyItemChanged(int position);

    void showPendingCount(int count);
}

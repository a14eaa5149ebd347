package com.melbedor.monitor.order.contract;

import com.melbedor.primary.list.ListHostView;

/**
 * List host that also shows a count and selects tabs.
 */
public interface OrderTabView extends ListHostView {
    void showCount(int publicCount);

    void selectTab(int tabIndex);
}

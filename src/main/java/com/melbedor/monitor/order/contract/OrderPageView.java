package com.melbedor.monitor.order.contract;

import com.melbedor.primary.list.ListHostView;

/**
 * List host that switches between page types.
 */
public interface OrderPageView extends ListHostView {
    void showPage(int pageType);
}

package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Shows the failure text of a removal, or is told the removal is done.
 */
public interface OrderFilterView extends BaseView {
    void showError(String message);

    void onOrderRemoved();
}

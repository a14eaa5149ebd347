package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Shows a filter result or resets the filter.
 */
public interface OrderFilterView extends BaseView {
    void showFilterResult(String data);

    void resetFilter();
}

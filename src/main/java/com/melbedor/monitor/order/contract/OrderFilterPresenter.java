package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.IPresenter;

/**
 * Loads filter options and applies four filter conditions.
 */
public interface OrderFilterPresenter<V extends OrderFilterView> extends IPresenter<V> {

    void loadFilters();

    void applyFilter(String condition0, String condition1, String condition2, String condition3);
}

/*
 * Presenter contract with a model setup step and a count refresh, usable with any BaseView.
 */
package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface OrderCountPresenter<V extends BaseView> extends IPresenter<V> {
    void refreshCounts();

    void initModel();
}

/*
 * Declares the detail presenter contract: set up with init, then fetch with loadData.
 */
package com.melbedor.monitor.message.contract;

import dc.android.mvp.base.IPresenter;

public interface DetailPresenter<V extends DetailView> extends IPresenter<V> {

    void init();

    void loadData();
}

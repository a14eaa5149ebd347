package com.melbedor.monitor.message.contract;

import dc.android.base.mvp.Presenter;

/**
 * Contract for the detail presenter. init() must run before loadData(), because the implementation
 * creates its API client in init().
 */
public interface DetailPresenter<V extends DetailView> extends Presenter<V> {

    void init();

    void loadData();
}

/*
 * Presenter contract: initModel creates the model, then loadDetail fetches one cinema's detail.
 */
package com.melbedor.monitor.monitor.contract;

import dc.android.mvp.base.IPresenter;

public interface DetailPresenter<V extends DetailView> extends IPresenter<V> {
    void initModel();
    void loadDetail(String cinemaId, int dayType);
}

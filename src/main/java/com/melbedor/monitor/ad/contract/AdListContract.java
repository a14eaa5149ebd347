/*
 * Presenter contract for a paged ad list. It exposes the loaded ads and single items by position,
 * setters for a search key and place type, and a load trigger.
 */
package com.melbedor.monitor.ad.contract;

import com.melbedor.monitor.domain.MonitorCinemaAdListBean;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

import java.util.List;

public interface AdListContract<V extends BaseView> extends IPresenter<V> {

    List<MonitorCinemaAdListBean.AdBean> getAdList();

    void loadAds();

    void setSearchKey(String key);

    void setType(int placeType);

    MonitorCinemaAdListBean.AdBean getAd(int position);

    String getSearchKey();
}

/*
 * Contract for a presenter behind a paged cinema list: the caller sets a location and page index,
 * initialises it with a type, loads, then reads cinemas back by position or as a list.
 */
package com.melbedor.monitor.cinema.contract;

import com.melbedor.monitor.domain.MonitorCinemaListBean;

import java.util.List;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface MonitorCinemaPresenter<V extends BaseView> extends IPresenter<V> {

    List<MonitorCinemaListBean.CinemaBean> getCinemas();

    void setLocation(double latitude, double longitude);

    void init(int type);

    void loadCinemas();

    void setPageIndex(int pageIndex);

    MonitorCinemaListBean.CinemaBean getCinema(int position);
}

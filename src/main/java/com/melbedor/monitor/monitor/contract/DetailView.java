package com.melbedor.monitor.monitor.contract;

import com.melbedor.monitor.domain.MonitorDetailBean;

import java.util.List;

import dc.android.mvp.base.BaseView;

public interface DetailView extends BaseView {

    void showDetail(MonitorDetailBean bean);

    /**
     * Gets only entries whose movie id is "-1"; showOtherMovies gets the rest. Neither is called
     * with an empty list, except to empty a group shown before.
     */
    void showMovies(List<MonitorDetailBean.MovieBean> movieList);
    void showOtherMovies(List<MonitorDetailBean.MovieBean> movieList);
    void showError(String msg);
}

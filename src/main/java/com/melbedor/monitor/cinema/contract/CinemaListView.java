package com.melbedor.monitor.cinema.contract;

import dc.android.mvp.base.BaseView;

/**
 * showCinemas follows each load that brings a list, empty or not; a null result calls nothing here.
 */
public interface CinemaListView extends BaseView {

    /**
     * 显示错误消息
     */
    void showError(String msg);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 显示影院列表
     */
    void showCinemas();
}

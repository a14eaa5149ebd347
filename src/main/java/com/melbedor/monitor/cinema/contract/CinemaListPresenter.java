/*
 * Contract for a presenter that loads cinemas matching a keyword and exposes the loaded list, a
 * tip about the cinema count, and a separate init step.
 */
package com.melbedor.monitor.cinema.contract;

import com.melbedor.monitor.domain.CinemaBean;

import java.util.List;

import dc.android.mvp.base.IPresenter;

public interface CinemaListPresenter<V extends CinemaListView> extends IPresenter<V> {
    /**
     * 影院列表
     */
    List<CinemaBean> getCinemas();

    /**
     * 加载影院数据
     */
    void loadCinemas(String keyword);

    /**
     * 当前影院数量占比提示
     */
    String getCountTip();

    void init();
}

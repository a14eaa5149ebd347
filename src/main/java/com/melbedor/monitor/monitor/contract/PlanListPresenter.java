/*
 * Contract for a paged plan list presenter: initData prepares state, setFilter stores the search
 * string used by later loadNextPage calls, and setPage moves the paging position.
 */
package com.melbedor.monitor.monitor.contract;

import com.melbedor.monitor.domain.MonitorPlanListBean;

import java.util.List;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface PlanListPresenter<V extends BaseView> extends IPresenter<V> {
    List<MonitorPlanListBean.PlanBean> getPlanList();

    void initData(int dayType);

    void setFilter(String filter);

    void loadNextPage();

    void setPage(int page);

    void onItemClick(int position);
}

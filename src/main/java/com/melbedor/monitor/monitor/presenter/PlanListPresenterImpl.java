/*
 * Pages through monitor plans for a filter string, reusing members inherited from ListPresenter
 * such as pageSize, context, showResult, checkNotEmpty and addPage. initData must run before
 * loadNextPage, since it creates model and sets pageSize to 8. Each loadNextPage sends pageIndex
 * and the current filter. A failure steps pageIndex back and goes to showResult, and a success
 * goes to handlePlans.
 */
package com.melbedor.monitor.monitor.presenter;

import com.melbedor.monitor.api.MonitorApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.MonitorPlanListBean;
import com.melbedor.monitor.monitor.contract.PlanListPresenter;
import com.melbedor.primary.list.ListPresenter;
import com.melbedor.primary.list.ListDataView;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class PlanListPresenterImpl<V extends ListDataView> extends ListPresenter<V>
        implements PlanListPresenter<V> {

    private MonitorApi model;

    private List<MonitorPlanListBean.PlanBean> plans;
    private int pageIndex = 1;
    private String filter = "";

    @Override
    public List<MonitorPlanListBean.PlanBean> getPlanList() {
        if (plans == null) {
            plans = new ArrayList<>();
        }
        return plans;
    }

    @Override
    public void initData(int dayType) {
        pageSize = 8;
        plans = new ArrayList<>();

        model = new MonitorApi();
    }

    @Override
    public void setFilter(String filter) {
        // Only the string is stored: pageIndex and plans stay as they are, so the next
        // loadNextPage continues from the current page with the new filter.
        this.filter = filter;
    }

    @Override
    public void loadNextPage() {
        // Same post-increment paging as the cinema list. getHostView covers a detached view,
        // because this runs outside any callback.
        model.getMonitorListByCinema(pageIndex++, filter, callback);

        if (getHostView() != null) {
            getHostView().updateCount(null, plans.size(), -1, pageSize);
        }
    }

    @Override
    public void setPage(int page) {
        pageIndex = page;
    }

    @Override
    public void onItemClick(int position) {
        if (!isViewAttached()) return;

        MonitorPlanListBean.PlanBean bean = plans.get(position);
        if (bean == null) return;

    }

    private DataCallback<MonitorPlanListBean> callback = new DataCallback<MonitorPlanListBean>() {
        @Override
        public void onFailure(int code, String message, ExtDataBean extra) {
            // The failed page is asked for again by the next load.
            pageIndex--;
            showResult(code, message, extra, plans);
        }

        @Override
        public void onSuccess(MonitorPlanListBean listBean, ExtDataBean extra) {
            handlePlans(listBean);
        }
    };

    private void handlePlans(MonitorPlanListBean listBean) {
        String emptyText = context.getString(R.string.empty_list);
        // When checkNotEmpty returns false nothing is added; otherwise the page from getAdList is
        // added to plans with the same empty text.
        if (!checkNotEmpty(plans, listBean, emptyText)) return;

        addPage(plans, listBean.getAdList(), emptyText);
    }
}

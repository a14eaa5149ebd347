/*
 * Pages through the cinema monitor list for one day type and feeds the rows to a ListView2.
 * initData must run first: it creates model, sets the day type and replaces the row list, so a
 * list handed out earlier by getCinemaList would no longer be filled. loadNextPage requests a page
 * and shows a pending count. The callback either appends the page in handleList or rolls the page
 * index back and shows the error. onItemClick opens the detail screen for a row.
 */
package com.melbedor.monitor.monitor.presenter;

import android.content.Intent;
import android.view.View;

import com.melbedor.common.utils.ListUtils;
import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.api.MonitorApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.MonitorListBean;
import com.melbedor.monitor.monitor.contract.ListPresenter;
import com.melbedor.monitor.monitor.contract.ListView2;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

import dc.android.mvp.base.BasePresenter;

public class ListPresenterImpl<V extends ListView2> extends BasePresenter<V> implements ListPresenter<V> {

    private MonitorApi model;
    private int dayType;
    /**
     * Fixed at 8 in initData; it is only reported to the view through updateCount and is not sent
     * with the request.
     */
    private int pageSize;

    private List<MonitorListBean.MonitorBean> cinemas;

    private int pageIndex = 1;

    @Override
    public List<MonitorListBean.MonitorBean> getCinemaList() {
        if (cinemas == null) {
            cinemas = new ArrayList<>();
        }
        return cinemas;
    }

    @Override
    public void initData(int dayType) {
        pageSize = 8;
        cinemas = new ArrayList<>();

        model = new MonitorApi();

        this.dayType = dayType;
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        if (!isViewAttached()) return;

    }

    @Override
    public void loadNextPage() {
        // Post-increment: this request uses the current page and the next call asks for the one
        // after, e.g. 1 then 2, unless this one fails. The count is refreshed at once with
        // pageCount -1, before any response.
        model.getMonitorList(pageIndex++, dayType, callback);

        getView().updateCount(null, cinemas.size(), -1, pageSize);
    }

    @Override
    public void setPage(int page) {
        this.pageIndex = page;
    }

    @Override
    public void onItemClick(int position) {
        if (!isViewAttached()) return;

        MonitorListBean.MonitorBean bean = cinemas.get(position);
        if (bean == null) return;

        MonitorDispatcher.openMonitorDetail(bean.getCinemaId(), dayType);
    }

    private DataCallback<MonitorListBean> callback = new DataCallback<MonitorListBean>() {
        @Override
        public void onFailure(int code, String message, ExtDataBean extra) {
            // The failed page is asked for again by the next load.
            pageIndex--;
            if (!isViewAttached()) return;

            getView().hideLoading();
            // With no rows loaded, the error appears in the empty view and showEmptyText gets "";
            // with rows, the empty view is hidden and the message goes to showEmptyText instead.
            getView().setEmptyView(cinemas.isEmpty() ? View.VISIBLE : View.GONE,
                    StringUtils.removeDontShow(message));

            getView().showEmptyText(cinemas.isEmpty() ? "" : StringUtils.removeDontShow(message));
        }

        @Override
        public void onSuccess(MonitorListBean bean, ExtDataBean extra) {
            handleList(bean);
        }
    };

    private void handleList(MonitorListBean listBean) {
        // The detached check comes before hideLoading, so a response that arrives after detach
        // changes nothing here.
        if (!isViewAttached()) return;

        getView().hideLoading();
        if (NullUtils.isNull(listBean)) return;

        List<MonitorListBean.MonitorBean> list = listBean.getCinemaList();
        if (list != null && !list.isEmpty()) {
            // The page goes through ListUtils.removeRecentItems with the current rows and 10
            // before being appended; the view is told of a change only when the page had rows.
            cinemas.addAll(ListUtils.removeRecentItems(cinemas, 10, list));
            getView().notifyListChanged();
        }
        getView().setEmptyView(cinemas.isEmpty() ? View.VISIBLE : View.GONE,
                context.getString(dayType == 0 ? R.string.order_empty_all : R.string.order_empty_ready));
        // pageCount is this page's row count, or 0 when the page list is null.
        getView().updateCount(null, cinemas.size(), list != null ? list.size() : 0, pageSize);
    }
}

/*
 * Pages through the unpublish list for the OrderPageView, keeps the rows in a list read through
 * getUnpublishList, and shows the pending off-shelf count from each page. initList must run first:
 * it fixes the page size at 8 and creates the model. refreshUnpublish asks for pageNo and advances
 * it. The callback then either rolls the counter back on failure, or checks for emptiness and
 * appends the page with ListPresenter's addPage.
 */
package com.melbedor.monitor.order.presenter;

import android.content.Intent;

import com.melbedor.monitor.api.OrderApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.UnpublishListBean;
import com.melbedor.monitor.domain.UnpublishListBean.UnpublishBean;
import com.melbedor.monitor.order.contract.OrderPageView;
import com.melbedor.monitor.order.contract.UnpublishListPresenter;
import com.melbedor.primary.list.ListPresenter;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class UnpublishPresenter<V extends OrderPageView> extends ListPresenter<V> implements UnpublishListPresenter<V> {

    private OrderApi model;
    private int status;
    private List<UnpublishBean> orderList;
    private int pageNo = 1;

    @Override
    public List<UnpublishBean> getUnpublishList() {
        // Created lazily so that callers get an empty list instead of null before initList.
        if (orderList == null) orderList = new ArrayList<>();
        return orderList;
    }

    @Override
    public void initList(int status) {
        pageSize = 8;
        orderList = new ArrayList<>();
        model = new OrderApi();
        this.status = status;
    }

    @Override
    public void onItemResult(int resultCode, Intent data) {
        if (!isViewAttached()) return;


    }

    @Override
    public void refreshUnpublish() {
        // Requests the current page and advances: from 1, calls ask for 1, then 2. Status is not
        // sent. setPage resets the counter.
        model.getUnpublishList(pageNo++, callback);
        // Sent before the response arrives, so the size reported excludes the page just requested.
        getView().updateCount(null, orderList.size(), -1, pageSize);
    }

    @Override
    public void setPage(int page) {
        this.pageNo = page;
    }

    @Override
    public void removeUnpublish(int position) {
        if (!isViewAttached()) return;
        UnpublishBean unpublish = orderList.get(position);
        if (unpublish == null) return;

    }

    private DataCallback<UnpublishListBean> callback = new DataCallback<UnpublishListBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean data) {
            // The failed page is asked for again by the next load.
            pageNo--;
            showResult(code, msg, data, orderList);
        }

        @Override
        public void onSuccess(final UnpublishListBean data, ExtDataBean extraData) {
            handleUnpublishList(data);
        }
    };

    private void handleUnpublishList(UnpublishListBean data) {
        String emptyMsg = context.getString(R.string.unpublish_empty);
        // When checkNotEmpty returns false, nothing else is updated, including the pending count.
        if (!checkNotEmpty(orderList, data, emptyMsg)) return;
        // A count of zero or less is sent as -1. For example, 5 shows 5 and 0 shows -1.
        getView().showPendingCount(data.getPendOffShelfNum() > 0 ? data.getPendOffShelfNum() : -1);
        // The new rows come from the response's video list.
        addPage(orderList, data.getVideoList(), emptyMsg);
    }
}

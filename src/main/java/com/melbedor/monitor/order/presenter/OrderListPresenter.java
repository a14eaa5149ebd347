/*
 * Pages through the orders of one status tab, keeps them in a list the adapter reads through
 * getOrders, and tracks the pending-order count shown on the tab. initList must run first: it sets
 * the page size to 8, creates the model and records the status sent with each request.
 * refreshOrders asks for pageNo and advances it. The callback then either rolls pageNo back on
 * failure or appends the page through ListPresenter's addPage. openOrder remembers the clicked row
 * so that onItemResult can update that row when the detail screen returns.
 */
package com.melbedor.monitor.order.presenter;

import android.content.Intent;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.api.OrderApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.OrderListBean;
import com.melbedor.monitor.order.contract.OrderTabView;
import com.melbedor.monitor.order.view.activity.OrderDetailActivity;
import com.melbedor.primary.list.ListPresenter;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter<V extends OrderTabView> extends ListPresenter<V> implements com.melbedor.monitor.order.contract.OrderListPresenter<V> {

    private OrderApi model;
    private int status;
    /**
     * Last pending total from the server, lowered locally by onItemResult when an order leaves
     * status 1.
     */
    private int pendingCount;
    /**
     * Row opened by openOrder. onItemResult edits this index, so it must still match the list when
     * the detail screen returns.
     */
    private int clickedPosition;
    private List<OrderListBean.OrderBean> orderList;
    private int pageNo = 1;

    @Override
    public List<OrderListBean.OrderBean> getOrders() {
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
        // Nothing changes unless the result carries a non-empty status text extra.
        if (data == null || NullUtils.isEmpty(data.getStringExtra("var1"))) return;
        // 修改状态和状态描述
        OrderListBean.OrderBean order = orderList.get(clickedPosition);
        int oldStatus = order.getOrderStatus();
        order.setOrderStatusShow(data.getStringExtra("var1"));
        // If the integer extra is missing, the old status is kept: only the text changes, and the
        // pending count below is left alone.
        order.setOrderStatus(data.getIntExtra("var2", order.getOrderStatus()));
        getView().notifyItemChanged(clickedPosition);
        // An order that left the pending status (1) lowers the pending count by one, never below 0.
        if (oldStatus == 1 && order.getOrderStatus() != 1) getView().showPendingCount(pendingCount > 0 ? --pendingCount : 0);
    }

    @Override
    public void refreshOrders() {
        // Requests the current page, then advances: from 1, calls ask for 1, 2, 3. setPage resets
        // the counter.
        model.getOrderList(pageNo++, status, callback);
        // Runs as soon as the request is sent, so the size reported is the list before this page
        // arrives, together with pageSize 8.
        getView().updateCount(null, orderList.size(), -1, pageSize);
    }

    @Override
    public void setPage(int page) {
        this.pageNo = page;
    }

    @Override
    public void openOrder(final int position) {
        if (!isViewAttached()) return;
        OrderListBean.OrderBean order = orderList.get(position);
        if (order == null) return;
        // The detail screen gets the order id under "id" and is started with request code 1. Its
        // result comes back through onItemResult.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", order.getOrderId());
        getView().startActivityForResult(intent, 1);
        clickedPosition = position;
    }

    private DataCallback<OrderListBean> callback = new DataCallback<OrderListBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean data) {
            // The failed page is asked for again by the next load.
            pageNo--;
            showResult(code, msg, data, orderList);
        }

        @Override
        public void onSuccess(final OrderListBean data, ExtDataBean extraData) {
            handleOrderList(data);
        }
    };

    private void handleOrderList(OrderListBean data) {
        // Status 0 picks the order_empty_all text, and any other status picks order_empty_ready.
        String emptyMsg = context.getString(status == 0 ? R.string.order_empty_all : R.string.order_empty_ready);
        if (!checkNotEmpty(orderList, data, emptyMsg)) return;
        // A zero or negative category count leaves the pending count on screen as it was.
        if (data.getCategoryNum() > 0) {
            pendingCount = data.getCategoryNum();
            getView().showPendingCount(pendingCount);
        }
        addPage(orderList, data.getOrderlist(), emptyMsg);
    }

}

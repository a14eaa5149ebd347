/*
 * Loads one order's detail through OrderApi, caches it and tells the OrderDetailView to redraw.
 * After initModel, loadOrderDetail sends the request. On success the non-null detail is stored and
 * showDetail is called, and the view then reads it back through getOrderDetail. Failures pass the
 * server message through StringUtils.removeDontShow before showFailure.
 */
package com.melbedor.monitor.order.presenter;

import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.api.OrderApi;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.OrderDetailBean;
import com.melbedor.monitor.order.contract.OrderDetailView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;

public class OrderDetailPresenter<V extends OrderDetailView> extends BasePresenter<V> implements com.melbedor.monitor.order.contract.OrderDetailPresenter<V> {

    private OrderDetailBean orderDetail;
    private OrderApi model;

    @Override
    public OrderDetailBean getOrderDetail() {
        // Never returns null. Before any successful load, each call hands back a fresh empty bean
        // instead of a cached one.
        return orderDetail == null ? new OrderDetailBean() : orderDetail;
    }

    @Override
    public void loadOrderDetail(String orderCode) {
        // The model is created in initModel, so that must run first.
        model.getOrderDetail(orderCode, detailCallback);
    }

    @Override
    public void initModel() {
        model = new OrderApi();
    }

    private DataCallback detailCallback = new DataCallback<OrderDetailBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean data) {
            if (!isViewAttached()) return;
            getView().showFailure(StringUtils.removeDontShow(msg));
        }

        @Override
        public void onSuccess(OrderDetailBean detail, ExtDataBean data) {
            if (!isViewAttached()) return;
            // A null detail keeps the previous cache and skips showDetail, so the view keeps what
            // it last drew.
            if (NullUtils.isNull(detail)) return;
            // Stored before showDetail so that the view's call to getOrderDetail sees the new
            // data.
            orderDetail = detail;
            getView().showDetail();
        }
    };

    /**
     * Ends a successful action in showRefund with the extra data's message. Unlike detailCallback,
     * failures here show the raw message without removeDontShow.
     */
    private DataCallback actionCallback = new DataCallback<BaseDataBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean data) {
            if (!isViewAttached()) return;
            getView().showFailure(msg);
        }

        @Override
        public void onSuccess(BaseDataBean result, ExtDataBean data) {
            if (!isViewAttached()) return;
            assert data != null;
            getView().showRefund(data.getMsg());
        }
    };

}

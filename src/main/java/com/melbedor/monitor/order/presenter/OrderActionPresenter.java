package com.melbedor.monitor.order.presenter;

import com.melbedor.monitor.api.OrderApi;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.order.contract.OrderSearchView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;

public class OrderActionPresenter<V extends OrderSearchView> extends BasePresenter<V> implements com.melbedor.monitor.order.contract.OrderActionPresenter<V> {

    private OrderApi model;

    /**
     * Creates the model; must run before updateOrder or cancelOrder, which dereference it.
     */
    @Override
    public void refreshOrders() {
        model = new OrderApi();
    }

    @Override
    public void updateOrder(String orderId, String remark) {
        model.confirmOrder(orderId, remark, callback);
    }

    @Override
    public void cancelOrder(String orderId, String remark) {
        model.rejectOrder(orderId, remark, callback);
    }

    /**
     * Shared by confirm and reject, so both show results the same way.
     */
    private DataCallback callback = new DataCallback<BaseDataBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean dataBean) {
            // Drops the result if the view was detached while the request ran.
            if (!isViewAttached()) return;
            getView().showMessage(msg);
        }

        @Override
        public void onSuccess(BaseDataBean data, ExtDataBean dataBean) {
            if (!isViewAttached()) return;
            assert dataBean != null;
            // The success text comes from the extra bean, not the response body.
            getView().showOrders(dataBean.getMsg());
        }
    };

}

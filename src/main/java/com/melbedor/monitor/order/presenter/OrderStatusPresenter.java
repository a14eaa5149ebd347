/*
 * Asks the server to remove an order identified by date, resource id, cinema id and order id, and
 * tells the OrderFilterView how it went. initModel must run before removeOrder. A failure shows
 * the server message after StringUtils.removeDontShow, and a success calls onOrderRemoved.
 */
package com.melbedor.monitor.order.presenter;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.api.OrderApi;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.OrderListBean;
import com.melbedor.monitor.order.contract.OrderFilterPresenter;
import com.melbedor.monitor.order.contract.OrderFilterView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;

public class OrderStatusPresenter<V extends OrderFilterView> extends BasePresenter<V> implements OrderFilterPresenter<V> {

    private OrderApi model;

    @Override
    public void initModel() {
        model = new OrderApi();
    }

    @Override
    public void removeOrder(String offDate, String resourceId, String cinemaId, String orderId) {
        model.removeOrder(offDate, resourceId, cinemaId, orderId, callback);
    }

    /**
     * Results that arrive after the view has detached are dropped in both branches.
     */
    private DataCallback<OrderListBean> callback = new DataCallback<OrderListBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean data) {
            if (!isViewAttached()) return;
            getView().showError(StringUtils.removeDontShow(msg));
        }

        @Override
        public void onSuccess(OrderListBean data, ExtDataBean extra) {
            if (!isViewAttached()) return;
            // On success the view is only told; the returned list is not read.
            getView().onOrderRemoved();
        }
    };

}

/*
 * Sends confirm and reject requests for an order through OrderApi and reports each outcome to the
 * attached OrderSearchView. initModel must run before either action, because both use the model it
 * creates. Both actions share one callback. A failure shows the server message, and a success
 * shows the message carried in the extra data.
 */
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
     * Creates the model; must run before confirmOrder or rejectOrder, which dereference it.
     */
    @Override
    public void initModel() {
        model = new OrderApi();
    }

    @Override
    public void confirmOrder(String orderId, String cinemaIds) {
        model.confirmOrder(orderId, cinemaIds, callback);
    }

    @Override
    public void rejectOrder(String orderId, String cinemaIds) {
        model.rejectOrder(orderId, cinemaIds, callback);
    }

    /**
     * Shared by confirmOrder and rejectOrder, so the view gets the same kind of message whichever
     * request finished. Each branch drops the result when no view is attached.
     */
    private DataCallback callback = new DataCallback<BaseDataBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean dataBean) {
            if (!isViewAttached()) return;
            getView().showMessage(msg);
        }

        @Override
        public void onSuccess(BaseDataBean data, ExtDataBean dataBean) {
            if (!isViewAttached()) return;
            // The success text is read from the extra data, not from the returned bean.
            assert dataBean != null;
            getView().showSuccess(dataBean.getMsg());
        }
    };

}

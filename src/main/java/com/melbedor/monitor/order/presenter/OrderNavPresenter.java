/*
 * Fetches per-category order counts on each refreshCounts call and routes each count to the
 * matching section of the OrderStatusView. initModel must run before refreshCounts. Failures are
 * only logged, so the view keeps its previous counts.
 */
package com.melbedor.monitor.order.presenter;

import com.melbedor.monitor.api.OrderApi;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.OrderNavBean;
import com.melbedor.monitor.domain.OrderNavBean.NavBean;
import com.melbedor.monitor.order.contract.OrderCountPresenter;
import com.melbedor.monitor.order.contract.OrderStatusView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;
import dc.core.Logger;

public class OrderNavPresenter<V extends OrderStatusView> extends BasePresenter<V> implements OrderCountPresenter<V> {

    private OrderApi model;

    @Override
    public void initModel() {
        model = new OrderApi();
    }

    @Override
    public void refreshCounts() {
        model.getOrderNav(callback);
    }

    private DataCallback callback = new DataCallback<OrderNavBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean dataBean) {
            Logger.log(code, msg);
        }

        @Override
        public void onSuccess(OrderNavBean data, ExtDataBean dataBean) {
            handleNav(data);
        }
    };

    private void handleNav(OrderNavBean data) {
        // Checked here rather than in the callback, so failures are still logged when no view is
        // attached.
        if (!isViewAttached()) return;
        // A missing response or a missing category list returns without touching the view.
        if (data == null) return;
        if (data.getCategoryList() == null) return;
        for (NavBean nav : data.getCategoryList()) {
            // Type 1 goes to the order section, 2 to monitor and 3 to unpublish. Any other type is
            // skipped, and a repeated type calls its view method again.
            switch (nav.getCategoryType()) {
                case 1:
                    getView().showOrderCategory(nav.getCategoryNum(), nav.getCategoryName());
                    break;
                case 2:
                    getView().showMonitorCategory(nav.getCategoryNum(), nav.getCategoryName());
                    break;
                case 3:
                    getView().showUnpublishCategory(nav.getCategoryNum(), nav.getCategoryName());
                    break;
            }
        }
    }
}

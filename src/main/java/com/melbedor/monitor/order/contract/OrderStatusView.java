package com.melbedor.monitor.order.contract;

import dc.android.mvp.base.BaseView;

/**
 * Reports per-position update and cancel results, or an error code.
 */
public interface OrderStatusView extends BaseView {
    void showUpdated(int position, String data);

    void showCancelled(int position, String data);

    void showError(int code, String message);
}

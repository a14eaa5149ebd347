package com.melbedor.monitor.order.listener;

import com.melbedor.ui.callback.LoadingView;

/**
 * Adds to LoadingView a callback with the loaded order's status code and status text.
 */
public interface OrderErrorListener extends LoadingView {

    void showOrderStatus(int status, String statusText);

}

package com.melbedor.monitor.order.listener;

import com.melbedor.ui.callback.LoadingView;

/**
 * Adds an error callback with a code and message to LoadingView.
 */
public interface OrderErrorListener extends LoadingView {

    void onError(int code, String msg);

}

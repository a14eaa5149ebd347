package com.melbedor.monitor.order.listener;

public interface TabListener {

    /**
     * Called with the new count.
     */
    void onCountChanged(int count);
}

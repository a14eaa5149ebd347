package com.melbedor.monitor.order.listener;

public interface TabListener {

    /**
     * Called with the position of the newly selected tab.
     */
    void onTabSelected(int position);
}

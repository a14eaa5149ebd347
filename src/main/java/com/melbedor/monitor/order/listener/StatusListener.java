package com.melbedor.monitor.order.listener;

/**
 * Keeps a new count apart from a change to the count already shown.
 */
public interface StatusListener {

    void onCountChanged(int count);

    void onCountChangedBy(int change);
}

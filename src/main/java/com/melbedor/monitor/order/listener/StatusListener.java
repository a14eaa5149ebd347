package com.melbedor.monitor.order.listener;

/**
 * Keeps a status change apart from a user picking a status.
 */
public interface StatusListener {

    void onStatusChanged(int status);

    void onStatusSelected(int status);
}

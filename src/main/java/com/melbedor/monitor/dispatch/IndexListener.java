/*
 * Receives the navigation index that MonitorDispatcher.setNavIndex forwards.
 */
package com.melbedor.monitor.dispatch;

public interface IndexListener {
    void onIndexChanged(int index);
}

/*
 * Callback that receives a single int size from the code it is handed to.
 */
package com.melbedor.monitor.monitor.listener;

public interface SizeListener {
    void notifySize(int size);
}

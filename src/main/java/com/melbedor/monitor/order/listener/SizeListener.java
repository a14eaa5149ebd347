/*
 * Callback that passes one integer size to whoever implements it.
 */
package com.melbedor.monitor.order.listener;

public interface SizeListener {

    void notifySize(int size);

}

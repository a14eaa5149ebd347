/*
 * Message list view contract, adding nothing to the list host view.
 */
package com.melbedor.monitor.message.contract;

import com.melbedor.primary.list.ListHostView;

public interface ListView2 extends ListHostView {
}

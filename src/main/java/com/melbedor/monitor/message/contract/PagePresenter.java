/*
 * Page presenter contract: init prepares it, and loadData starts the request.
 */
package com.melbedor.monitor.message.contract;

import dc.android.mvp.base.IPresenter;

public interface PagePresenter<V extends PageView> extends IPresenter<V> {

    void init();

    void loadData();
}

package com.melbedor.monitor.monitor.contract;

import dc.android.mvp.base.BaseView;

public interface ListView2 extends BaseView {

    void setEmptyView(int visibility, String tip);
    /**
     * pageCount is -1 right after a request is sent, otherwise the row count of the page just
     * received.
     */
    void updateCount(CharSequence title, int total, int pageCount, int pageSize);

    void hideLoading();
    void showEmptyText(String text);
    void notifyListChanged();
}

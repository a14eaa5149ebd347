package com.melbedor.primary.list;

import dc.android.mvp.base.BaseView;

public interface ListDataView extends BaseView {

    /**
     * ListPresenter calls this only after a non-empty page has been appended.
     */
    void notifyChanged();

    /**
     * 设置加载空数据提示
     *
     * @param visible 是否可见
     * @param message 文本
     */
    void setEmptyView(int visible, String message);

    void hideLoading();
}

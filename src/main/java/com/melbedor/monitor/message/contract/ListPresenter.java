/*
 * Contract for the message list presenter. It owns the list of messages the view displays, loads
 * pages of them, tracks which page comes next, and reacts to item clicks, activity results and the
 * screen showing again.
 */
package com.melbedor.monitor.message.contract;

import android.content.Intent;

import com.melbedor.monitor.domain.MessageListBean;

import dc.android.mvp.base.IPresenter;

import java.util.List;

public interface ListPresenter<V extends ListView2> extends IPresenter<V> {

    /**
     * 获取消息列表数据源
     */
    List<MessageListBean.MessageBean> getMessages();

    void init(int type);

    /**
     * 处理回调数据
     */
    void handleResult(int resultCode, Intent data);

    void loadData();

    void setPageIndex(int pageIndex);

    /**
     * 消息列表item的点击方法
     */
    void onItemClick(int position);

    /**
     * Called when the list screen shows again.
     */
    void refresh();
}

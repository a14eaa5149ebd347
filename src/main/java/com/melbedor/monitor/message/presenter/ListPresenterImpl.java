/*
 * Backs the message list screen. It keeps a growing list of loaded messages and requests one page
 * of notifications at a time from the message API. Each result goes to the list presenter helpers,
 * which append the page or report an empty or failed load. The fragment drives the order of calls:
 * init must run first to create the list and the API, loadData asks for the current page and
 * advances the page counter, and setPageIndex resets that counter when the list is cleared.
 * Clicking an item routes its app link, if it has one, through the dispatcher.
 */
package com.melbedor.monitor.message.presenter;

import android.content.Intent;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.api.MessageApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.MessageListBean;
import com.melbedor.monitor.message.contract.ListPresenter;
import com.melbedor.monitor.message.contract.ListView2;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页presenter实现类
 */
public class ListPresenterImpl<V extends ListView2> extends com.melbedor.primary.list.ListPresenter<V> implements ListPresenter<V> {

    /**
     * 消息列表数据
     */
    private List<MessageListBean.MessageBean> messages;

    /**
     * interface
     */
    private MessageApi messageApi;

    /**
     * 消息列表加载页码
     */
    private int pageIndex = 1;

    /**
     * 加载消息列表接口的回调
     */
    private DataCallback<MessageListBean> callback = new DataCallback<MessageListBean>() {
        @Override
        public void onFailure(int code, String msg, ExtDataBean extraBean) {
            // The failed page is asked for again by the next load.
            pageIndex--;
            showResult(code, msg, extraBean, messages);
        }

        @Override
        public void onSuccess(MessageListBean data, ExtDataBean extraBean) {
            onMessageListLoaded(data);
        }
    };

    /**
     * 处理消息列表的显示
     */
    private void onMessageListLoaded(MessageListBean data) {
        String resultMsg = context.getString(R.string.message_empty);
        // Returns early when checkNotEmpty returns false; the empty-list text is passed in for it
        // to use in that case.
        if (!checkNotEmpty(messages, data, resultMsg)) {
            return;
        }
        addPage(messages, data.getNotifyList(), resultMsg);
    }

    @Override
    public List<MessageListBean.MessageBean> getMessages() {
        return messages;
    }

    @Override
    public void init(int type) {
        // This pageSize of 8 is passed to updateCount after each request.
        pageSize = 8;
        messages = new ArrayList<>();
        messageApi = new MessageApi();
    }

    @Override
    public void handleResult(int resultCode, Intent data) {

    }

    @Override
    public void loadData() {
        // Post-increment: the request uses the current page, for example page 1, and the counter
        // becomes 2 before the response arrives, which is why the failure callback steps it back.
        messageApi.getNotifyList(pageIndex++, callback);
        // Reports the message count right after the request is sent, before the new page has been
        // added, so the count covers only earlier pages.
        getView().updateCount(null, messages.size(), -1, pageSize);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * The pages already loaded stay as they are when the screen shows again.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void onItemClick(int position) {
        // position indexes messages directly, so it must lie within the loaded list.
        MessageListBean.MessageBean messageBean = messages.get(position);
        String applinkData = messageBean.getApplinkData();
        if (!NullUtils.isEmpty(applinkData)) {
            MonitorDispatcher.routeUrl(applinkData);
        }
    }
}

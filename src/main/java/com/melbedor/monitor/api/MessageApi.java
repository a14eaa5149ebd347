/*
 * Message endpoints: a paged GET of notifications, a GET that reports whether new messages exist,
 * and a POST that binds the push registration id and a device value to the user.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.MessageListBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息相关接口
 */
public class MessageApi extends BaseApi {

    /**
     * 获取消息列表
     */
    public void getNotifyList(int pageIndex, BaseNetApi.DataCallback<MessageListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        getAsync(this, buildUrl("push/notifyList"), params, callback);
    }

    /**
     * 判断是否有新消息
     */
    public void hasNewMessage(BaseNetApi.DataCallback<BaseDataBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // Takes no parameters; an empty map is still passed because the shared get helper needs
        // one.
        getAsync(this, buildUrl("push/has_new_message"), params, callback);
    }

    public void bindUserDevice(String registrationId, String deviceId, String[] imeis, BaseNetApi.DataCallback<BaseDataBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("jpushId", registrationId);
        // The deviceId argument is sent under the environment key.
        params.put("environment", deviceId);
        params.put("imeiList", "");
        postAsync(this, buildUrl("push/bind_user_device"), params, callback);
    }
}

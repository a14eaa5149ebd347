/*
 * Receives JPush broadcasts and turns them into calls on overridable hooks. onReceive first logs
 * the action and every extra in debug builds, with the text built by bundleToString. It then picks
 * a branch by action. A registration passes the registration id to onRegistered, and an opened
 * notification passes the MESSAGE and EXTRA strings to onNotificationOpened. The other listed
 * actions do nothing. The default hooks only log, so a subclass overrides them to act.
 */
package com.cynetor.libs.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dc.core.Logger;
import com.cynetor.livebus.StringUtils;
import dc.android.common.CommonBase;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送
 */

public class JPushEventReceiver extends BroadcastReceiver {

    /**
     * 将Bundle中的内容拼接为日志字符串
     */
    private String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read by its known type: the notification id as int, the connection flag as
        // boolean, the extra as JSON, and anything else through the untyped get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {

                if (StringUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.log("This message has no Extra data");
                    // An empty extra adds nothing to the text, and the loop goes on with the next
                    // key.
                    continue;
                }

                try {
                    JSONObject extra = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = extra.keys();
                    while (it.hasNext()) {
                        String field = it.next();
                        // Each JSON field becomes its own line; for example, the extra {"a":"1"}
                        // gives "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" + field + " - " + extra.optString(field) + "]");
                    }

                } catch (JSONException e) {
                    // Malformed JSON fails in the constructor, so the extra adds nothing, and the
                    // remaining keys are still processed.
                    Logger.log("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void logIntent(Intent intent) {
        if (CommonBase.isDebug) {
            Logger.log(getClass().getSimpleName(), " onReceive - " + intent.getAction() + ", extras: " + bundleToString(intent.getExtras()));
        }
    }

    protected void onRegistered(String registrationId) {
        Logger.log(getClass().getSimpleName(), registrationId);
    }

    protected void onNotificationOpened(Context context, String title, String text) {
        Logger.log(getClass().getSimpleName(), title, text);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            logIntent(intent);
            //消息注册
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                onRegistered(bundle.getString("cn.jpush.android.REGISTRATION_ID"));

                //消息接收
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                //通知到达
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                onNotificationOpened(context, bundle.getString("cn.jpush.android.MESSAGE"), bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

                //连接状态变化
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            }
        } catch (Exception e) {
            // Any failure here is printed instead of leaving onReceive, such as a broadcast with
            // no extras reaching bundle.getString or bundleToString.
            e.printStackTrace();
        }
    }
}

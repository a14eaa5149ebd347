/*
 * Holds one page of notifications with a flag for whether more exist. Each MessageBean has an id,
 * a type text, a publish time, content, applink data and an IconBean, and compares by value over
 * all six fields. Two messages with equal data therefore count as the same in sets and list
 * lookups.
 */
package com.melbedor.monitor.domain;

import java.util.List;
import java.util.Objects;

import dc.android.common.bean.BaseBean;

/**
 * @description: 消息列表
 */

public class MessageListBean extends BaseDataBean {

    /**
     * This flag is separate from notifyList; an empty list and a true flag can coexist.
     */
    private boolean hasMore;
    private List<MessageBean> notifyList;

    public List<MessageBean> getNotifyList() {
        return notifyList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public static class MessageBean extends BaseBean {

        private String messageId;
        private String notifyTypeShow;
        private long publishTime;
        private String messageContent;
        private String applinkData;
        private IconBean icon;

        public String getApplinkData() {
            return applinkData;
        }

        public IconBean getIcon() {
            return icon;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getNotifyTypeShow() {
            return notifyTypeShow;
        }

        public long getPublishTime() {
            return publishTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Because of the getClass comparison, an instance of a subclass is never equal to a
            // MessageBean, even with identical fields.
            if (o == null || getClass() != o.getClass()) return false;
            MessageBean that = (MessageBean) o;
            // Objects.equals treats two nulls as equal, so messages that lack the same fields can
            // still match. Icon equality depends on IconBean's own equals.
            return publishTime == that.publishTime &&
                    Objects.equals(messageId, that.messageId) &&
                    Objects.equals(notifyTypeShow, that.notifyTypeShow) &&
                    Objects.equals(messageContent, that.messageContent) &&
                    Objects.equals(applinkData, that.applinkData) &&
                    Objects.equals(icon, that.icon);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, so equal messages get equal hash
            // codes, as HashSet and HashMap require.
            return Objects.hash(messageId, notifyTypeShow, publishTime, messageContent, applinkData, icon);
        }
    }

    public static class IconBean extends BaseBean {
        private String source;
        private String url;

        public String getSource() {
            return source;
        }

        public String getUrl() {
            return url;
        }
    }
}

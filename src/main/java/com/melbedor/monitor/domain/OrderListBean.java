/*
 * Holds an order list response: a category count, a hasMore flag and the order rows. Each row is
 * an inner OrderBean holding display-ready strings plus a numeric status, and its two setters can
 * rewrite both the status value and its label. Row equality and hashing cover all ten row fields,
 * so two rows compare equal only when every one of those values matches.
 */
package com.melbedor.monitor.domain;

import java.util.List;
import java.util.Objects;

import dc.android.common.bean.BaseBean;

public class OrderListBean extends BaseDataBean {
    private int categoryNum;
    private boolean hasMore;
    private List<OrderBean> orderlist;

    public int getCategoryNum() {
        return categoryNum;
    }

    public List<OrderBean> getOrderlist() {
        return orderlist;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * A non-static inner class, so every OrderBean holds a reference to an enclosing OrderListBean
     * and cannot be created without one.
     */
    public class OrderBean extends BaseBean {
        private String orderId;// 订单ID
        private String monthShow;// 月份展示
        private String dayShow;// 日期展示
        private String beginShow;// 投放展示
        private int orderStatus;// 订单状态
        private String orderStatusShow;// 订单状态展示
        private String orderDesc;// 订单描述
        private String videoUrl;// 视频链接
        private String settleTypeShow;// 结算方式展示
        private String personAndProfitShow;// 参投人数及收益金额展示

        public String getBeginShow() {
            return beginShow;
        }

        public String getDayShow() {
            return dayShow;
        }

        public String getMonthShow() {
            return monthShow;
        }

        public String getOrderDesc() {
            return orderDesc;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusShow() {
            return orderStatusShow;
        }

        public String getPersonAndProfitShow() {
            return personAndProfitShow;
        }

        public String getSettleTypeShow() {
            return settleTypeShow;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Status and its label take part in equals and hashCode, so changing them changes the
         * hash; a row must not be mutated while it is a key in a hash-based set or map.
         */
        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusShow(String orderStatusShow) {
            this.orderStatusShow = orderStatusShow;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The getClass comparison means a subclass instance never equals a plain OrderBean,
            // even when the field values are the same.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            OrderBean orderBean = (OrderBean) o;
            return orderStatus == orderBean.orderStatus && Objects.equals(orderId, orderBean.orderId) && Objects.equals(monthShow, orderBean.monthShow) && Objects.equals(dayShow, orderBean.dayShow) && Objects.equals(beginShow, orderBean.beginShow) && Objects.equals(orderStatusShow, orderBean.orderStatusShow) && Objects.equals(orderDesc, orderBean.orderDesc) && Objects.equals(videoUrl, orderBean.videoUrl) && Objects.equals(settleTypeShow, orderBean.settleTypeShow) && Objects.equals(personAndProfitShow, orderBean.personAndProfitShow);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal rows get equal hash codes;
            // null fields hash as 0.
            return Objects.hash(orderId, monthShow, dayShow, beginShow, orderStatus, orderStatusShow, orderDesc, videoUrl, settleTypeShow, personAndProfitShow);
        }
    }
}

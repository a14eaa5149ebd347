/*
 * Holds one page of cinemas with a flag for whether more pages exist. Each MonitorBean has an id,
 * a name, a cover url and ad and order count texts, and compares by value over all five fields.
 */
package com.melbedor.monitor.domain;

import java.util.List;
import java.util.Objects;

import dc.android.common.bean.BaseBean;

/**
 * @description : 影院列表
 */

public class MonitorListBean extends BaseDataBean {

    private boolean hasMore;

    public boolean isHasMore() {
        return hasMore;
    }

    private List<MonitorBean> cinemaList;

    public List<MonitorBean> getCinemaList() {
        return cinemaList;
    }

    /**
     * MonitorBean is a non-static inner class, so each instance belongs to an enclosing
     * MonitorListBean instance.
     */
    public class MonitorBean extends BaseBean {

        private String adCountShow;
        private String orderCountShow;
        private String cinemaName;
        private String coverUrl;
        private String cinemaId;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass check keeps subclass instances unequal, and Objects.equals lets
            // matching nulls compare equal.
            if (o == null || getClass() != o.getClass()) return false;
            MonitorBean that = (MonitorBean) o;
            return Objects.equals(cinemaId, that.cinemaId) &&
                    Objects.equals(cinemaName, that.cinemaName) &&
                    Objects.equals(coverUrl, that.coverUrl) &&
                    Objects.equals(orderCountShow, that.orderCountShow) &&
                    Objects.equals(adCountShow, that.adCountShow);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, so equal beans get equal hash
            // codes in hash-based collections.
            return Objects.hash(cinemaId, cinemaName, coverUrl, orderCountShow, adCountShow);
        }

        public String getAdCountShow() {
            return adCountShow;
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getOrderCountShow() {
            return orderCountShow;
        }
    }
}

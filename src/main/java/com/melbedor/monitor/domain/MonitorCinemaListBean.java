/*
 * Holds a list of cinemas, each with an id, a name and an order count text.
 */
package com.melbedor.monitor.domain;

import java.util.List;

import dc.android.common.bean.BaseBean;

/**
 * @description 影院列表数据
 */
public class MonitorCinemaListBean extends BaseDataBean {

    public static class CinemaBean extends BaseBean {
        private String cinemaId;
        private String cinemaName;
        /**
         * Only the field is marked deprecated. getOrderCountShow still returns it, so callers get
         * no deprecation warning through the getter.
         */
        @Deprecated
        private String orderCountShow;

        public String getCinemaId() {
            return cinemaId;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public String getOrderCountShow() {
            return orderCountShow;
        }
    }

    private List<CinemaBean> cinemaList;

    public List<CinemaBean> getCinemaList() {
        return cinemaList;
    }
}

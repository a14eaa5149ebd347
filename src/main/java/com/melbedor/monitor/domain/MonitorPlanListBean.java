/*
 * Holds a category count and a list of delivery plans. Each plan is described only by display
 * strings: delivery period, ad name, ad type, monitoring requirement, monitoring progress and
 * movie list.
 */
package com.melbedor.monitor.domain;

import java.util.List;

import dc.android.common.bean.BaseBean;

/**
 * @description : 投放计划列表
 */

public class MonitorPlanListBean extends BaseDataBean {

    /**
     * categoryNum is an independent value; nothing here derives it from adList.
     */
    private int categoryNum;

    /**
     * The list is named adList, but its element type is PlanBean, and getAdList returns those
     * plans.
     */
    private List<PlanBean> adList;


    public List<PlanBean> getAdList() {
        return adList;
    }

    public int getCategoryNum() {
        return categoryNum;
    }


    public static class PlanBean extends BaseBean {

        private String deliveryPeriod;
        private String adName;
        private String adTypeShow;
        private String monitorRequire;
        private String monitorProgressShow;
        private String movieListShow;

        public String getAdName() {
            return adName;
        }

        public String getAdTypeShow() {
            return adTypeShow;
        }

        public String getDeliveryPeriod() {
            return deliveryPeriod;
        }

        public String getMonitorProgressShow() {
            return monitorProgressShow;
        }

        public String getMonitorRequire() {
            return monitorRequire;
        }

        public String getMovieListShow() {
            return movieListShow;
        }
    }
}

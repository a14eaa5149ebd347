/*
 * Holds a list of ad entries, each with an ad id, a display text, a movie id and a plan id. Gson
 * maps the JSON keys videoList, videoId and videoShow onto adList, adId and adShow through
 * @SerializedName. Renaming these Java fields therefore does not change the keys that are read.
 */
package com.melbedor.monitor.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import dc.android.common.bean.BaseBean;

/**
 * @description 广告列表数据
 */
public class MonitorCinemaAdListBean extends BaseDataBean {

    @SerializedName("videoList")
    private List<AdBean> adList;

    public static class AdBean extends BaseBean {
        @SerializedName("videoId")
        private String adId;
        @SerializedName("videoShow")
        private String adShow;
        private String movieId;
        private String planId;

        public String getAdId() {
            return adId;
        }

        public String getAdShow() {
            return adShow;
        }

        public String getMovieId() {
            return movieId;
        }

        public String getPlanId() {
            return planId;
        }
    }

    public List<AdBean> getAdList() {
        return adList;
    }
}

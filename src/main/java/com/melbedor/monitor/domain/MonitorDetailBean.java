/*
 * Holds one cinema's detail: its id and name, ad and order count texts, and a list of movies. Each
 * MovieBean carries its own id, name, a numeric status with a display text, and a list of AdBean
 * entries that hold only an ad name. The data nests from cinema to movie to ad.
 */
package com.melbedor.monitor.domain;

import java.util.List;

import dc.android.common.bean.BaseBean;

/**
 * @description 影院详情
 */
public class MonitorDetailBean extends BaseDataBean {

    public static class AdBean extends BaseBean {
        private String adName;

        public String getAdName() {
            return adName;
        }
    }

    public static class MovieBean extends BaseBean {
        private String movieId;
        private String movieName;
        private List<AdBean> adList;
        /**
         * movieStatus and movieStatusShow are stored separately. Each getter returns its field
         * unchanged, with no conversion between the number and the text.
         */
        private int movieStatus;
        private String movieStatusShow;

        public List<AdBean> getAdList() {
            return adList;
        }

        public String getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public int getMovieStatus() {
            return movieStatus;
        }

        public String getMovieStatusShow() {
            return movieStatusShow;
        }
    }

    private String adCountShow;
    private String cinemaId;
    private String cinemaName;
    private List<MovieBean> movieList;
    private String orderCountShow;

    public String getAdCountShow() {
        return adCountShow;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public List<MovieBean> getMovieList() {
        return movieList;
    }

    public String getOrderCountShow() {
        return orderCountShow;
    }
}

/*
 * Carries a movie's id, name and cover image between Android components by flattening them into a
 * Parcel. writeToParcel emits the id, the name and then the nested cover bean, and the Parcel
 * constructor reads them back in that same order, so CREATOR can rebuild a copy with the same
 * values. The cover bean follows the same pattern with its source and url strings.
 */
package com.melbedor.monitor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import dc.android.common.bean.BaseBean;

/**
 * 电影
 */
public class MovieBean extends BaseDataBean implements Parcelable {
    private String movieId;
    private String movieName;
    private coverUrlBean coverUrl;


    /**
     * Reads must mirror writeToParcel field for field; swapping the two string reads would put the
     * name into movieId without raising any error.
     */
    protected MovieBean(Parcel in) {
        movieId = in.readString();
        movieName = in.readString();
        // The cover bean's class loader lets the Parcel find and instantiate coverUrlBean; a cover
        // written as null reads back as null.
        coverUrl = in.readParcelable(coverUrlBean.class.getClassLoader());
    }

    public static final Creator<MovieBean> CREATOR = new Creator<MovieBean>() {
        @Override
        public MovieBean createFromParcel(Parcel in) {
            return new MovieBean(in);
        }

        @Override
        public MovieBean[] newArray(int size) {
            return new MovieBean[size];
        }
    };

    public coverUrlBean getCoverUrl() {
        return coverUrl;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(movieId);
        parcel.writeString(movieName);
        parcel.writeParcelable(coverUrl, flags);
    }

    // 封面URL
    public static class coverUrlBean extends BaseBean implements Parcelable {
        private String source;
        private String url;

        /**
         * Source is read before url, matching the order in writeToParcel below.
         */
        protected coverUrlBean(Parcel in) {
            source = in.readString();
            url = in.readString();
        }

        public static final Creator<coverUrlBean> CREATOR = new Creator<coverUrlBean>() {
            @Override
            public coverUrlBean createFromParcel(Parcel in) {
                return new coverUrlBean(in);
            }

            @Override
            public coverUrlBean[] newArray(int size) {
                return new coverUrlBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(source);
            parcel.writeString(url);
        }

        public String getSource() {
            return source;
        }

        public String getUrl() {
            return url;
        }
    }
}

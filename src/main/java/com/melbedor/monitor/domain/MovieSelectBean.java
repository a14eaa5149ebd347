/*
 * Parcelable list of selectable movies, each carrying its ads and a selection flag that the caller
 * can toggle. writeToParcel writes the list with writeTypedList, and the constructor rebuilds it
 * with createTypedArrayList, which calls each element's CREATOR; movies nest their ad lists the
 * same way. Every class writes and reads its fields in the same order, and that shared order is
 * what keeps the nested layout readable.
 */
package com.melbedor.monitor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import dc.android.common.bean.BaseBean;

/**
 * Movie picker payload. Its nested MovieBean is not com.melbedor.monitor.domain.MovieBean. It has a
 * different parcel layout, so the two CREATORs cannot be swapped.
 */
public class MovieSelectBean extends BaseDataBean
        implements Parcelable {
    private List<MovieBean> movieList;

    protected MovieSelectBean(Parcel in) {
        // Inside this class the simple name MovieBean resolves to the nested class, because a
        // member class shadows the package's top-level type of the same name. A list written as
        // null comes back as null, not as an empty list.
        movieList = in.createTypedArrayList(MovieBean.CREATOR);
    }

    public static final Creator<MovieSelectBean> CREATOR = new Creator<MovieSelectBean>() {
        @Override
        public MovieSelectBean createFromParcel(Parcel in) {
            return new MovieSelectBean(in);
        }

        @Override
        public MovieSelectBean[] newArray(int size) {
            return new MovieSelectBean[size];
        }
    };

    public List<MovieBean> getMovieList() {
        return movieList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a length prefix followed by each movie's own writeToParcel output.
        parcel.writeTypedList(movieList);
    }

    /**
     * 电影
     */
    public static class MovieBean extends BaseBean implements Parcelable {
        private String movieId;
        private String movieName;
        private List<AdBean> adList;
        /**
         * The only field with a setter, changed through setHasSelect; it travels through the
         * parcel as a single byte.
         */
        private boolean hasSelect;

        protected MovieBean(Parcel in) {
            movieId = in.readString();
            movieName = in.readString();
            adList = in.createTypedArrayList(AdBean.CREATOR);
            // Any nonzero byte means selected; writeToParcel emits 1 for true and 0 for false, so
            // a selected movie is written as 1 and reads back as true.
            hasSelect = in.readByte() != 0;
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

        public List<AdBean> getAdList() {
            return adList;
        }

        public String getMovieId() {
            return movieId;
        }

        public String getMovieName() {
            return movieName;
        }

        public boolean isHasSelect() {
            return hasSelect;
        }

        public void setHasSelect(boolean hasSelect) {
            this.hasSelect = hasSelect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(movieId);
            parcel.writeString(movieName);
            parcel.writeTypedList(adList);
            parcel.writeByte((byte) (hasSelect ? 1 : 0));
        }
    }

    /**
     * 广告
     */
    public static class AdBean extends BaseBean implements Parcelable {
        private int adId;
        private String adName;

        /**
         * The int id is read before the name, mirroring writeToParcel; reading them in the other
         * order would misread the bytes.
         */
        protected AdBean(Parcel in) {
            adId = in.readInt();
            adName = in.readString();
        }

        public static final Creator<AdBean> CREATOR = new Creator<AdBean>() {
            @Override
            public AdBean createFromParcel(Parcel in) {
                return new AdBean(in);
            }

            @Override
            public AdBean[] newArray(int size) {
                return new AdBean[size];
            }
        };

        public int getAdId() {
            return adId;
        }

        public String getAdName() {
            return adName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(adId);
            parcel.writeString(adName);
        }
    }
}

/*
 * Wraps a list of CinemaBean together with a count tip string and parcels both. The list is
 * written with writeTypedList and rebuilt through CinemaBean.CREATOR, and the tip follows it.
 */
package com.melbedor.monitor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: 影院列表
 */
public class CinemaListBean extends BaseDataBean implements Parcelable {

    private List<CinemaBean> cinemaList;
    private String cinemaCountTip;

    protected CinemaListBean(Parcel in) {
        // The list must be read first because writeToParcel writes it first. A null list is
        // written as a marker and comes back as null, not as an empty list.
        cinemaList = in.createTypedArrayList(CinemaBean.CREATOR);
        cinemaCountTip = in.readString();
    }

    public static final Creator<CinemaListBean> CREATOR = new Creator<CinemaListBean>() {
        @Override
        public CinemaListBean createFromParcel(Parcel in) {
            return new CinemaListBean(in);
        }

        @Override
        public CinemaListBean[] newArray(int size) {
            return new CinemaListBean[size];
        }
    };

    public String getCinemaCountTip() {
        return cinemaCountTip;
    }

    public List<CinemaBean> getCinemaList() {
        return cinemaList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cinemaList);
        dest.writeString(cinemaCountTip);
    }
}

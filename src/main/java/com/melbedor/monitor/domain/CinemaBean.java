/*
 * Holds one cinema's name, code, id, selection flag, order status and delivery tip, and carries
 * them between Android components as a Parcelable. The protected constructor reads the fields back
 * in exactly the order writeToParcel writes them.
 */
package com.melbedor.monitor.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 影院信息
 */
public class CinemaBean extends BaseDataBean implements Parcelable {

    private String cinemaName;
    private String cinemaCode;
    private String cinemaId;
    private boolean hasSelect;
    private int cinemaOrderStatus;
    private String deliveryTip;

    /**
     * Read order must match writeToParcel field for field. Swapping two string reads would
     * silently exchange their values rather than fail.
     */
    protected CinemaBean(Parcel in) {
        cinemaName = in.readString();
        cinemaCode = in.readString();
        cinemaId = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        hasSelect = in.readByte() != 0;
        cinemaOrderStatus = in.readInt();
        deliveryTip = in.readString();
    }

    /**
     * CREATOR is the static field Parcel uses to rebuild instances, including inside lists read
     * with createTypedArrayList.
     */
    public static final Creator<CinemaBean> CREATOR = new Creator<CinemaBean>() {
        @Override
        public CinemaBean createFromParcel(Parcel in) {
            return new CinemaBean(in);
        }

        @Override
        public CinemaBean[] newArray(int size) {
            return new CinemaBean[size];
        }
    };

    public String getCinemaCode() {
        return cinemaCode;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public int getCinemaOrderStatus() {
        return cinemaOrderStatus;
    }

    public String getDeliveryTip() {
        return deliveryTip;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cinemaName);
        dest.writeString(cinemaCode);
        dest.writeString(cinemaId);
        dest.writeByte((byte) (hasSelect ? 1 : 0));
        dest.writeInt(cinemaOrderStatus);
        dest.writeString(deliveryTip);
    }
}

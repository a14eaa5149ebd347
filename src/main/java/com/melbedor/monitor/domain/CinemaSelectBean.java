/*
 * Carries a list of selectable cinemas, each with id, name, address, a distance text and two
 * flags, and parcels the list together with its entries. Inside this file the nested CinemaBean
 * shadows the package-level CinemaBean of the same simple name, so every CREATOR reference here
 * resolves to the nested class. Only the selected flag has a setter, so a selection changed on
 * screen is carried along when the bean is parceled.
 */
package com.melbedor.monitor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CinemaSelectBean extends BaseDataBean implements Parcelable {

    private List<CinemaBean> cinemaList;

    protected CinemaSelectBean(Parcel in) {
        // CinemaBean here is the nested class, whose six fields differ from those of the top-level
        // CinemaBean. Reading a parcel with the other class's CREATOR would misalign every field.
        cinemaList = in.createTypedArrayList(CinemaBean.CREATOR);
    }

    public static final Creator<CinemaSelectBean> CREATOR = new Creator<CinemaSelectBean>() {
        @Override
        public CinemaSelectBean createFromParcel(Parcel in) {
            return new CinemaSelectBean(in);
        }

        @Override
        public CinemaSelectBean[] newArray(int size) {
            return new CinemaSelectBean[size];
        }
    };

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
    }

    public static class CinemaBean extends BaseDataBean implements Parcelable {

        private String cinemaId;
        private String cinemaName;
        private String address;
        private String cinemaDistanceShow;
        /**
         * These two flags are separate values, each stored as its own byte in the parcel.
         */
        private boolean hasCanSelect;
        private boolean hasSelectCinema;

        /**
         * Reads six values in the written order: four strings, then the two flags as bytes. Any
         * non-zero byte means true.
         */
        protected CinemaBean(Parcel in) {
            cinemaId = in.readString();
            cinemaName = in.readString();
            address = in.readString();
            cinemaDistanceShow = in.readString();
            hasCanSelect = in.readByte() != 0;
            hasSelectCinema = in.readByte() != 0;
        }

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

        public String getAddress() {
            return address;
        }

        public String getCinemaDistanceShow() {
            return cinemaDistanceShow;
        }

        public String getCinemaId() {
            return cinemaId;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public boolean isHasCanSelect() {
            return hasCanSelect;
        }

        public boolean isHasSelectCinema() {
            return hasSelectCinema;
        }

        /**
         * This is the only mutator in the file. writeToParcel includes the flag, so the value set
         * here is what a receiving component reads.
         */
        public void setHasSelectCinema(boolean hasSelectCinema) {
            this.hasSelectCinema = hasSelectCinema;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cinemaId);
            dest.writeString(cinemaName);
            dest.writeString(address);
            dest.writeString(cinemaDistanceShow);
            dest.writeByte((byte) (hasCanSelect ? 1 : 0));
            dest.writeByte((byte) (hasSelectCinema ? 1 : 0));
        }
    }
}

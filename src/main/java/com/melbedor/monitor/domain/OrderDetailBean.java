/*
 * Parcelable detail of one order: an order id, a numeric status, a run of server-formatted display
 * strings and the list of movies attached to the order. The Parcel constructor and writeToParcel
 * move the same fourteen fields in the same order, and the top-level MovieBean handles its own
 * entries through its CREATOR. Only the fields declared in this class are parcelled.
 */
package com.melbedor.monitor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean extends BaseDataBean
        implements Parcelable {
    private String orderId;// String	订单ID
    private int orderStatus;// Integer	订单状态值
    private String orderStatusShow;// String	订单状态展示值
    private String showDuration;// String	您的投放时间
    private String showDayTip;// String	停投日说明
    private String showDurationTip;// String	时段投放说明
    private String orderDesc;// String	订单描述
    private String videoUrl;// String	视频链接
    private String settleTypeShow;// String	结算方式展示
    private String personAndProfitShow;// String	参投人数及收益金额展示
    private String cinemaListShow;// String	影院列表展示
    private String movieListShow;// String	电影列表展示
    private String cinemaListOrderStatusInfo;// String	影院列表订单状态详情
    private List<MovieBean> movieList;// 电影列表

    /**
     * Leaves every string and the movie list null and orderStatus at 0.
     */
    public OrderDetailBean() {
    }

    public String getCinemaListOrderStatusInfo() {
        return cinemaListOrderStatusInfo;
    }

    public String getCinemaListShow() {
        return cinemaListShow;
    }

    public List<MovieBean> getMovieList() {
        return movieList;
    }

    public String getMovieListShow() {
        return movieListShow;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusShow() {
        return orderStatusShow;
    }

    public String getPersonAndProfitShow() {
        return personAndProfitShow;
    }

    public String getSettleTypeShow() {
        return settleTypeShow;
    }

    public String getShowDayTip() {
        return showDayTip;
    }

    public String getShowDuration() {
        return showDuration;
    }

    public String getShowDurationTip() {
        return showDurationTip;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Reads in exactly the order writeToParcel writes: orderId, then the int status, then eleven
     * strings, then the movie list. Because the eleven strings sit side by side, moving one read
     * shifts values between fields silently instead of failing.
     */
    protected OrderDetailBean(Parcel in) {
        orderId = in.readString();
        // Status travels as a raw int; the matching display text travels separately as
        // orderStatusShow.
        orderStatus = in.readInt();
        orderStatusShow = in.readString();
        showDuration = in.readString();
        showDayTip = in.readString();
        showDurationTip = in.readString();
        orderDesc = in.readString();
        videoUrl = in.readString();
        settleTypeShow = in.readString();
        personAndProfitShow = in.readString();
        cinemaListShow = in.readString();
        movieListShow = in.readString();
        cinemaListOrderStatusInfo = in.readString();
        // MovieBean here is the package's top-level movie type, so this list expects its layout of
        // id, name and cover; a null list reads back as null.
        movieList = in.createTypedArrayList(MovieBean.CREATOR);
    }

    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor; a new field has to be added at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(orderId);
        parcel.writeInt(orderStatus);
        parcel.writeString(orderStatusShow);
        parcel.writeString(showDuration);
        parcel.writeString(showDayTip);
        parcel.writeString(showDurationTip);
        parcel.writeString(orderDesc);
        parcel.writeString(videoUrl);
        parcel.writeString(settleTypeShow);
        parcel.writeString(personAndProfitShow);
        parcel.writeString(cinemaListShow);
        parcel.writeString(movieListShow);
        parcel.writeString(cinemaListOrderStatusInfo);
        parcel.writeTypedList(movieList);
    }
}

/*
 * Describes an image by source, url and file id and can be parceled between Android components.
 * The public no-argument constructor creates an empty instance, while the protected one rebuilds
 * an instance from a Parcel.
 */
package com.melbedor.monitor.domain;

import android.os.Parcel;
import android.os.Parcelable;

import dc.android.common.bean.BaseBean;

/**
 * @description : 图片bean
 */

public class ImageBean extends BaseBean implements Parcelable {

    private String source;
    private String url;
    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public ImageBean() {

    }

    /**
     * Reads source, url and fileId in that order, mirroring writeToParcel. Any reordering in one
     * of the two methods must be repeated in the other.
     */
    protected ImageBean(Parcel in) {
        source = in.readString();
        url = in.readString();
        fileId = in.readString();
    }

    public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel in) {
            return new ImageBean(in);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(url);
        dest.writeString(fileId);
    }
}

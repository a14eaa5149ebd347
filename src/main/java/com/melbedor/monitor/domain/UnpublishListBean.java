/*
 * Holds a video listing response: a hasMore flag, a pending count, the video rows and key/value
 * order status pairs. Each video row carries ids, off-date strings and its cinemas, and defines
 * value equality over all eight of its fields, the cinema list included. Every nested type is a
 * non-static inner class, so each instance belongs to an enclosing UnpublishListBean.
 */
package com.melbedor.monitor.domain;

import java.util.List;
import java.util.Objects;

import dc.android.common.bean.BaseBean;

public class UnpublishListBean extends BaseDataBean {
    private boolean hasMore;
    /**
     * A count reported separately from videoList; nothing in this class derives it from the list's
     * size.
     */
    private int pendOffShelfNum;
    private List<UnpublishBean> videoList;
    private List<OrderStatusBean> orderStatusList;

    public List<OrderStatusBean> getOrderStatusList() {
        return orderStatusList;
    }

    public int getPendOffShelfNum() {
        return pendOffShelfNum;
    }

    public List<UnpublishBean> getVideoList() {
        return videoList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public class OrderStatusBean extends BaseBean {
        private String key;
        private String value;
    }

    public class UnpublishBean extends BaseBean {
        private String videoId;
        private String videoName;
        private String orderId;
        private String resourceId;
        private String offDate;
        private String offDateShow;
        private String offDateTip;
        private List<CinemaBean> cinemaList;

        public List<CinemaBean> getCinemaList() {
            return cinemaList;
        }

        public String getOffDate() {
            return offDate;
        }

        public String getOffDateShow() {
            return offDateShow;
        }

        public String getOffDateTip() {
            return offDateTip;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                // Requires an exact class match, so a subclass never compares equal to a plain
                // UnpublishBean.
                return false;
            }
            UnpublishBean that = (UnpublishBean) o;
            // cinemaList is compared through List.equals, which requires the same size and
            // pairwise equal elements in the same order, so the result also depends on how
            // CinemaBean defines equality.
            return Objects.equals(offDate, that.offDate) && Objects.equals(offDateShow, that.offDateShow) && Objects.equals(offDateTip, that.offDateTip) && Objects.equals(resourceId, that.resourceId) && Objects.equals(orderId, that.orderId) && Objects.equals(videoId, that.videoId) && Objects.equals(videoName, that.videoName) && Objects.equals(cinemaList, that.cinemaList);
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields that equals uses, including the list's element-wise
            // hash, so equal rows hash alike.
            return Objects.hash(offDate, offDateShow, offDateTip, resourceId, orderId, videoId, videoName, cinemaList);
        }
    }

    public class CinemaBean extends BaseBean {
        private String cinemaId;
        private String cinemaName;
        private int status;

        public String getCinemaId() {
            return cinemaId;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public int getStatus() {
            return status;
        }

    }
}

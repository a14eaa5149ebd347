package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's client options: only the setters this program calls.
 * The stand-in LocationClient acts on the scan span and on whether GPS is used; it does no
 * coordinate conversion (fixes stay as android.location gives them, whatever the coordinate type)
 * and no address, description, POI or direction lookup, so those settings are accepted and have
 * no effect.
 */
public class LocationClientOption {

    public enum LocationMode {
        /**
         * Fixes from GPS and from the network provider.
         */
        Hight_Accuracy
    }

    /**
     * Milliseconds between fixes; below 1000 the client reports one fix and then stops updating.
     */
    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setIsNeedLocationDescribe(boolean needDescribe) {
    }

    public void setNeedDeviceDirect(boolean needDirect) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedLocationPoiList(boolean needPoiList) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setIsNeedAltitude(boolean needAltitude) {
    }
}

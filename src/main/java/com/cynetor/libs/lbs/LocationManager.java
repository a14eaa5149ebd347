/*
 * Holds one app-wide location front end that keeps interval, address and mock settings and
 * forwards work to whichever BaseLocationProvider was set. startLocating configures the provider
 * with these settings the first time, then starts it unless it is already running. stop, destroy
 * and the queries also go through the provider, and they do nothing or return false when none is
 * set. setProvider must therefore come before addCallback or startLocating.
 */
package com.cynetor.libs.lbs;

import android.location.Location;

import dc.android.common.CommonBase;

/**
 * 定位管理
 */
public class LocationManager {

    private int interval = 5000;//定位间隔
    private boolean needAddress;//是否需要地址
    private boolean mockEnabled;//是否允许模拟位置
    private BaseLocationProvider provider;

    private static class SingletonHolder {
        /**
         * The holder class defers creating the instance until getInstance first runs, and JVM
         * class initialization creates it exactly once.
         */
        private static final LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return SingletonHolder.instance;
    }

    @Deprecated
    private Location lastKnownLocation() {
        Location location = null;
        try {
            // With no provider this throws a NullPointerException, which is caught, so the method
            // returns null and the coordinate getters give 0.0.
            location = provider.getLastLocation();
        } catch (Exception e) {
        }
        return location;
    }

    public void setInterval(int interval) {
        this.interval = interval;
        // Besides the interval, the debug flag turns needAddress and mockEnabled on; values set
        // by configure() stay otherwise.
        this.needAddress |= CommonBase.isDebug;
        this.mockEnabled |= CommonBase.isDebug;
    }

    public void configure(int interval, boolean needAddress, boolean mockEnabled) {
        this.interval = interval;
        this.needAddress = needAddress;
        this.mockEnabled = mockEnabled;
    }

    public void setProvider(BaseLocationProvider provider) {
        this.provider = provider;
    }

    public void addCallback(LocationCallback callback) {
        if (provider != null) {
            provider.addCallback(callback);
        }
    }

    public void start() {
        // start only reapplies the stored interval with the debug adjustments; it does not begin
        // locating.
        setInterval(interval);
    }

    public boolean isConfigured() {
        return provider == null ? false : provider.isConfigured();
    }

    public void startLocating() {
        if (provider == null) return;
        if (!provider.isConfigured()) {
            // Settings reach the provider only while it is unconfigured; a later configure() on
            // this manager does not reach a provider that is already configured.
            provider.configure(this.interval, needAddress, mockEnabled);
        }
        if (!provider.isLocating()) {
            provider.startLocating();
        }
    }

    public void stop() {
        if (provider != null && provider.isLocating()) {
            provider.stopLocating();
        }
    }

    public void destroy() {
        if (provider != null) {
            provider.release();
        }
    }

    public boolean isLocating() {
        return provider == null ? false : provider.isLocating();
    }

    public double getLatitude() {
        Location location = lastKnownLocation();
        return location != null ? location.getLatitude() : 0.0;
    }

    public double getLongitude() {
        Location location = lastKnownLocation();
        return location != null ? location.getLongitude() : 0.0;
    }

    @Override
    public String toString() {
        String result = null;
        if (provider != null) {
            result = ",\n\t init=" + provider.isConfigured() + ",\n\t started=" + provider.isLocating();
        }
        return "\tinterval=" + interval
                + ", \n\tisNeedArr=" + needAddress
                + ", \n\tisMock=" + mockEnabled
                + ",\n\tlat=" + getLatitude()
                + ",\n\tlng=" + getLongitude()
                + result;
    }
}

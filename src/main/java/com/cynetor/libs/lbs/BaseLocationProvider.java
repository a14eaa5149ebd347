/*
 * Base for location providers. It keeps the shared settings and a LocationDispatcher that fans
 * results out to callbacks, and leaves starting, stopping, releasing and the last fix to
 * subclasses. Settings change through the setters or through configure, which then calls
 * onConfigured so the subclass can apply them.
 */
package com.cynetor.libs.lbs;

import android.content.Context;
import android.location.Location;

public abstract class BaseLocationProvider {

    protected int timeout = 30 * 1000;//最大超时时间
    protected int interval = 2000;//定位间隔
    protected boolean needAddress;//是否需要地址
    protected boolean gpsOnly;//只使用GPS定位
    protected boolean cacheEnabled;//是否允许缓存

    protected Context context;
    protected LocationObserver dispatcher;

    public BaseLocationProvider(Context context, LocationCallback callback) {
        this.context = context;
        this.dispatcher = new LocationDispatcher();
        // A null callback is skipped, so a provider can start with no listener and get one later
        // through addCallback.
        if (callback != null) {
            dispatcher.register(callback);
        }
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void configure(int interval, boolean needAddress, boolean cacheEnabled) {
        this.setInterval(interval);
        this.setNeedAddress(needAddress);
        this.setCacheEnabled(cacheEnabled);
        // onConfigured runs only after all three values are set, so a subclass sees them together;
        // gpsOnly is not part of configure.
        onConfigured();
    }

    protected abstract void onConfigured();

    public void addCallback(LocationCallback callback) {
        dispatcher.register(callback);
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setGpsOnly(boolean gpsOnly) {
        this.gpsOnly = gpsOnly;
    }

    public abstract boolean isConfigured();

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public abstract void startLocating();

    public abstract boolean isLocating();

    public abstract void stopLocating();

    public abstract void release();

    public abstract Location getLastLocation();
}

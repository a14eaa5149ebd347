package com.baidu.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu location SDK's client: it takes its fixes from the device's own
 * android.location.LocationManager, so the position set on the device is the one reported.
 * start() reports the newest last known fix of the providers used (GPS when setOpenGps(true),
 * and the network provider) and asks them for updates every scan span; with a scan span below
 * 1000 ms one fix is reported and the updates end. A missing location permission, or no usable
 * provider and no known fix, is reported as TypeCriteriaException. Listeners are called on the
 * main thread.
 */
public class LocationClient {

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final List<ProviderListener> requests = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // As the device's LocationManager refuses an app without the permission.
            postError("no location permission");
            return;
        }
        List<String> providers = new ArrayList<>();
        List<String> all = manager.getAllProviders();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            String lastProvider = null;
            boolean enabled = false;
            for (String provider : providers) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                    lastProvider = provider;
                }
                enabled |= manager.isProviderEnabled(provider);
            }
            if (last != null) {
                final Location fix = last;
                final String fixProvider = lastProvider;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(fix, fixProvider);
                    }
                });
                if (isOneShot()) {
                    return;
                }
            } else if (!enabled) {
                postError("no location provider is enabled");
            }
            for (String provider : providers) {
                ProviderListener l = new ProviderListener(provider);
                requests.add(l);
                manager.requestLocationUpdates(provider, option.scanSpan, 0f, l, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            removeUpdates();
            postError("no location permission");
        }
    }

    public void stop() {
        started = false;
        removeUpdates();
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isOneShot() {
        return option.scanSpan < 1000;
    }

    private void removeUpdates() {
        for (ProviderListener l : requests) {
            manager.removeUpdates(l);
        }
        requests.clear();
    }

    private void postError(final String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(new BDLocation(BDLocation.TypeCriteriaException, reason));
            }
        });
    }

    private void report(Location location, String provider) {
        if (!started) {
            return;
        }
        if (isOneShot()) {
            removeUpdates();
        }
        boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
        // The fix keeps the WGS-84 coordinates android.location gives, while the Baidu SDK returns
        // them in the coordinate type set on the option, which is GCJ-02 by default.
        deliver(new BDLocation(location, gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                (gps ? "gps" : "network") + " fix"));
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener l : listeners) {
            l.onReceiveLocation(location);
        }
    }

    /**
     * Updates of one provider; the fix's type follows that provider.
     */
    private class ProviderListener implements LocationListener {

        private final String provider;

        ProviderListener(String provider) {
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (requests.contains(this)) {
                report(location, provider);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}

/*
 * Adapts the Baidu location SDK to BaseLocationProvider. onConfigured creates one LocationClient
 * with the cached option and registers the listener; startLocating and stopLocating then toggle
 * that client. Each result reaches the listener, which forwards GPS, network and offline fixes to
 * the inherited dispatcher as a LocationBean plus the raw result string, and anything else,
 * including null, as an error. The client, option and lock are per instance, and startLocating
 * does nothing until onConfigured has run.
 */
package com.cynetor.libs.location;

import android.content.Context;
import android.location.Location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cynetor.libs.lbs.BaseLocationProvider;
import com.cynetor.libs.lbs.LocationBean;
import com.cynetor.libs.lbs.LocationCallback;

import dc.android.common.CommonBase;
import dc.core.Logger;

public class BaiduLocationService extends BaseLocationProvider {

    /**
     * Null until onConfigured; isConfigured and isLocating read it without taking the lock.
     */
    private LocationClient client = null;
    /**
     * Guards creation, start and stop of client so concurrent calls cannot create two clients or
     * start one twice.
     */
    private Object lock = new Object();
    /**
     * Built once by buildOption and reused, so later changes to interval, gpsOnly or needAddress
     * do not reach an option already built.
     */
    private LocationClientOption option;

    private BDAbstractLocationListener listener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation loc) {
            // A null result goes to onError(null); a non-null result of any type is also dumped to
            // the log in debug builds.
            if (loc != null) {

                // Only these three types count as fixes; any other type is reported through
                // onError with the SDK's type description.
                if (loc.getLocType() == BDLocation.TypeGpsLocation || loc.getLocType() == BDLocation.TypeNetWorkLocation || loc.getLocType()
                        == BDLocation.TypeOffLineLocation) {
                    // The POI name passed on is the first POI's name, or an empty string when the
                    // POI list is null or empty.
                    dispatcher.onLocation(new LocationBean(loc.getLongitude(), loc.getLatitude(),
                            loc.getSpeed(), loc.getAddrStr(), loc.getCountry(), loc.getProvince(), loc.getCity(), loc.getDistrict(),
                            loc.getCityCode(), loc.getAdCode(), loc.getPoiList() == null || loc.getPoiList().isEmpty() ? "": loc.getPoiList().get(0).getName(), loc.getRadius(),
                            loc.getDirection()), loc.toString());
                } else {
                    dispatcher.onError(loc.getLocTypeDescription());
                }

                if (CommonBase.isDebug) {
                    logLocation(loc);
                }
            } else {
                dispatcher.onError(null);
                Logger.log("定位失败，loc is null");
            }
        }
    };

    public BaiduLocationService(Context context, LocationCallback callback) {
        super(context, callback);
    }

    /**
     * Builds a multi-line dump of the result for the log; nothing is logged for null or
     * server-error results.
     */
    private void logLocation(BDLocation location) {
        if ((null == location || location.getLocType() == BDLocation.TypeServerError)) {
            return;
        }

        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nlocType : ");
        sb.append(location.getLocType());
        sb.append("\nlocType description : ");
        sb.append(location.getLocTypeDescription());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        sb.append("\nCountryCode : ");
        sb.append(location.getCountryCode());
        sb.append("\nCountry : ");
        sb.append(location.getCountry());
        sb.append("\ncitycode : ");
        sb.append(location.getCityCode());
        sb.append("\ncity : ");
        sb.append(location.getCity());
        sb.append("\nDistrict : ");
        sb.append(location.getDistrict());
        sb.append("\nStreet : ");
        sb.append(location.getStreet());
        sb.append("\naddr : ");
        sb.append(location.getAddrStr());
        sb.append("\nUserIndoorState: ");
        sb.append(location.getUserIndoorState());
        sb.append("\nDirection(not all devices have value): ");
        sb.append(location.getDirection());
        sb.append("\nlocationdescribe: ");
        sb.append(location.getLocationDescribe());
        sb.append("\nPoi: ");
        // Each POI name is followed by a semicolon, e.g. POIs A and B give "A;B;".
        if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
            for (int i = 0; i < location.getPoiList().size(); i++) {
                Poi poi = location.getPoiList().get(i);
                sb.append(poi.getName() + ";");
            }
        }
        // GPS fixes add speed, satellite count, altitude and accuracy status; network fixes add
        // altitude only when present, plus the operator.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\nheight : ");
            sb.append(location.getAltitude());
            sb.append("\ngps status : ");
            sb.append(location.getGpsAccuracyStatus());
            sb.append("\ndescribe : ");
            sb.append("gps定位成功");
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            if (location.hasAltitude()) {// 如果有海拔高度
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
            }
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
            sb.append("\ndescribe : ");
            sb.append("网络定位成功");

        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
            sb.append("\ndescribe : ");
            sb.append("离线定位成功，离线定位结果也是有效的");

        } else if (location.getLocType() == BDLocation.TypeServerError) {

            sb.append("\ndescribe : ");
            sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");

        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {

            sb.append("\ndescribe : ");
            sb.append("网络不同导致定位失败，请检查网络是否通畅");

        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {

            sb.append("\ndescribe : ");
            sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

        }

        String msg = sb.toString();
        Logger.log(this.getClass().getSimpleName() + "    " + msg);
    }

    @Override
    protected void onConfigured() {
        // Checking null inside the lock means repeated calls neither create a second client nor
        // register the listener twice.
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(this.context);
                client.setLocOption(buildOption());
                client.registerLocationListener(listener);
            }
        }
    }

    @Override
    public boolean isConfigured() {
        return client != null;
    }

    /**
     * Scan span is 0 when gpsOnly is set, otherwise interval, e.g. gpsOnly false and interval 5000
     * give 5000.
     */
    public LocationClientOption buildOption() {

        if (option == null) {

            option = new LocationClientOption();
            //设置定位模式
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置返回经纬度坐标类型
            option.setCoorType("bd09ll");
            //设置扫描间隔
            option.setScanSpan(gpsOnly ? 0 : interval);
            //设置是否需要地址信息
            option.setIsNeedAddress(needAddress);

            //设置是否需要地址描述
            option.setIsNeedLocationDescribe(needAddress);

            //设置是否需要设备方向结果
            option.setNeedDeviceDirect(false);
            //设置是否当gps有效时按照1S/1次频率输出GPS结果
            option.setLocationNotify(false);
            //设置是否在stop的时候杀死定位进程
            option.setIgnoreKillProcess(true);

            // Runs after the needAddress setting above, so the location description is requested
            // whatever needAddress is.
            option.setIsNeedLocationDescribe(true);

            // 设置是否使用gps
            option.setOpenGps(true);

            // 是否需要周边POI信息
            option.setIsNeedLocationPoiList(true);

            option.SetIgnoreCacheException(true);

            option.setIsNeedAltitude(false);
        }
        return option;
    }


    @Override
    public void startLocating() {
        synchronized (lock) {
            // The isStarted check keeps a running client from being started again; before
            // onConfigured this does nothing.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }


    @Override
    public boolean isLocating() {
        return client != null && client.isStarted();
    }

    @Override
    public void stopLocating() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    @Override
    public void release() {
        // Stops the client and unregisters the listener. The client is not cleared, so
        // isConfigured stays true afterwards.
        stopLocating();
        // Since client stays set, a later onConfigured will not create a client or register the
        // listener again.
        if (client != null && listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    @Override
    public Location getLastLocation() {
        // Always null; fixes reach callers only through the dispatcher.
        return null;
    }

}

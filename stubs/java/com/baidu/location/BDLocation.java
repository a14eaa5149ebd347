package com.baidu.location;

import android.location.Location;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's result: a fix from android.location, or an error with its
 * description. Coordinates, speed, accuracy, bearing and altitude are the Location's own. The
 * stand-in does no reverse geocoding, so the address fields are null and the POI list is empty;
 * values that android.location does not give are 0.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String description;
    private final Location location;

    /**
     * A fix of the given type (TypeGpsLocation or TypeNetWorkLocation).
     */
    BDLocation(Location location, int locType, String description) {
        this.location = location;
        this.locType = locType;
        this.description = description;
    }

    /**
     * A failed attempt (TypeCriteriaException and the like) with the reason.
     */
    BDLocation(int locType, String description) {
        this(null, locType, description);
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return description;
    }

    public String getTime() {
        return location == null ? null
                : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime()));
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Accuracy in metres.
     */
    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    /**
     * As android.location gives it, in metres per second.
     */
    public float getSpeed() {
        return location == null ? 0 : location.getSpeed();
    }

    /**
     * The bearing of the fix, in degrees.
     */
    public float getDirection() {
        return location == null ? 0 : location.getBearing();
    }

    public boolean hasAltitude() {
        return location != null && location.hasAltitude();
    }

    public double getAltitude() {
        return location == null ? 0 : location.getAltitude();
    }

    /**
     * The satellite count a GPS provider puts in the fix's extras.
     */
    public int getSatelliteNumber() {
        Bundle extras = location == null ? null : location.getExtras();
        return extras == null ? 0 : extras.getInt("satellites");
    }

    public int getGpsAccuracyStatus() {
        return 0;
    }

    public int getUserIndoorState() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getCountryCode() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getAdCode() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public List<Poi> getPoiList() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", " + description
                + (location == null ? "" : ", lat=" + getLatitude() + ", lng=" + getLongitude()
                + ", radius=" + getRadius() + ", time=" + getTime()) + "}";
    }
}

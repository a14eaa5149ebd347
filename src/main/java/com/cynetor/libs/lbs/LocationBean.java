/*
 * Holds one location fix whose values are all set once by the constructor and kept in final
 * fields; only longitude, latitude and the POI name can be read back through getters.
 */
package com.cynetor.libs.lbs;

/**
 * One location fix as the providers hand it to LocationCallback: coordinates, speed, address
 * parts, the nearest POI's name, accuracy radius and direction.
 */
public class LocationBean {

    private final double longitude;
    private final double latitude;
    private final float speed;
    private final String addrStr;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String cityCode;
    private final String adCode;
    private final String poiName;
    private final float radius;
    private final float direction;

    /**
     * Arguments follow the field order, longitude before latitude; both are doubles, so swapping
     * them at a call site still compiles but places the point elsewhere.
     */
    public LocationBean(double longitude, double latitude, float speed, String addrStr, String country, String province,
                        String city, String district, String cityCode, String adCode, String poiName, float radius,
                        float direction) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.speed = speed;
        this.addrStr = addrStr;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.poiName = poiName;
        this.radius = radius;
        this.direction = direction;
    }

    /**
     * Speed, the address parts, radius and direction have no getters, so these values are stored
     * but cannot be read through this class.
     */
    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getPoiName() {
        return poiName;
    }
}

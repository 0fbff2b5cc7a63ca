// Stand-in for AMap's location SDK (on no registry; a device service): a location fix with its
// error code (0 = a fix), the error text and the address parts of the place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** A fix at the place "latitude,longitude,city,city code,district,street,number". */
    static AMapLocation parse(String place) {
        String[] parts = place.split(",", -1);
        AMapLocation location = new AMapLocation(0, "success");
        location.setLatitude(Double.parseDouble(parts[0]));
        location.setLongitude(Double.parseDouble(parts[1]));
        location.city = parts[2];
        location.cityCode = parts[3];
        location.district = parts[4];
        location.street = parts[5];
        location.streetNum = parts[6];
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }
}

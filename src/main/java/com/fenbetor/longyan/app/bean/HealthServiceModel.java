/*
 * Holds one gym as plain fields with no logic. It is filled either with full gym data or, in
 * OrderModel.startShopAty, with only an id and a title.
 */
package com.fenbetor.longyan.app.bean;

/**
 * A gym of the health service (queryGyms): its place, contact, picture, and the distance
 * from the device's location, as shown.
 */
public class HealthServiceModel {
    /**
     * Besides the title, the id is the only value that OrderModel.startShopAty copies in from an
     * order.
     */
    private String id;
    private String title;
    private String address;
    private String description;
    private String contact;
    /**
     * Contact and tel are separate strings and are not validated here.
     */
    private String tel;
    private String area;
    private String url;
    /**
     * The distance is a ready-made display string, so it is not recomputed when the latitude or
     * longitude change.
     */
    private String distance;
    /**
     * The coordinates are primitive doubles, so an unset gym reads as 0.0, 0.0 rather than null.
     * The partial gym built by OrderModel.startShopAty has exactly that, along with a null
     * address, distance and picture.
     */
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

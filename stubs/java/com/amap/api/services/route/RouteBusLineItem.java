// Stand-in for AMap's search SDK (on no registry): the ride on one bus line.
package com.amap.api.services.route;

public class RouteBusLineItem {
    private final String busLineName;
    private final float distance;
    private final long duration;

    RouteBusLineItem(String busLineName, float distance, long duration) {
        this.busLineName = busLineName;
        this.distance = distance;
        this.duration = duration;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}

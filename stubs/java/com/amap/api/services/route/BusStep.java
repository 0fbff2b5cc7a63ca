// Stand-in for AMap's search SDK (on no registry): a step of a bus path, a ride on one line.
package com.amap.api.services.route;

public class BusStep {
    private final RouteBusLineItem busLine;

    BusStep(RouteBusLineItem busLine) {
        this.busLine = busLine;
    }

    public RouteBusLineItem getBusLine() {
        return busLine;
    }
}

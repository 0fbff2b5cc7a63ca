// Stand-in for AMap's search SDK (on no registry): a bus path: one ride the whole way, on the
// city's line, with no walking.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath extends Path {
    private final List<BusStep> steps = new ArrayList<>();

    BusPath(List<RouteStep> legs, String city) {
        super(legs);
        steps.add(new BusStep(new RouteBusLineItem(city + "路", getDistance(), getDuration())));
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public float getWalkDistance() {
        return 0;
    }
}

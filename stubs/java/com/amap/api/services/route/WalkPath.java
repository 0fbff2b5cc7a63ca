// Stand-in for AMap's search SDK (on no registry): a walk path and its steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkPath extends Path {
    private final List<WalkStep> steps = new ArrayList<>();

    WalkPath(List<RouteStep> legs) {
        super(legs);
        for (RouteStep leg : legs) steps.add(new WalkStep(leg));
    }

    public List<WalkStep> getSteps() {
        return steps;
    }
}

// Stand-in for AMap's search SDK (on no registry): a drive path and its steps.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath extends Path {
    private final List<DriveStep> steps = new ArrayList<>();

    DrivePath(List<RouteStep> legs) {
        super(legs);
        for (RouteStep leg : legs) steps.add(new DriveStep(leg));
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}

// Stand-in for AMap's search SDK (on no registry): a planned path, its length in metres and its
// duration in seconds.
package com.amap.api.services.route;

import java.util.List;

public class Path {
    private final float distance;
    private final long duration;

    Path(List<? extends RouteStep> steps) {
        distance = length(steps);
        long seconds = 0;
        for (RouteStep step : steps) seconds += step.getDuration();
        duration = seconds;
    }

    static float length(List<? extends RouteStep> steps) {
        float metres = 0;
        for (RouteStep step : steps) metres += step.getDistance();
        return metres;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}

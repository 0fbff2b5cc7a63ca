// Stand-in for AMap's search SDK (on no registry): one step of a route, with its action (直行,
// 左转, 右转), instruction, length, duration and line.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.List;

public class RouteStep {
    private final String action;
    private final String instruction;
    private final float distance;
    private final long duration;
    private final List<LatLonPoint> polyline;

    RouteStep(String action, String instruction, float distance, long duration, LatLonPoint from, LatLonPoint to) {
        this.action = action;
        this.instruction = instruction;
        this.distance = distance;
        this.duration = duration;
        this.polyline = Arrays.asList(from, to);
    }

    RouteStep(RouteStep step) {
        this(step.action, step.instruction, step.distance, step.duration, step.polyline.get(0), step.polyline.get(1));
    }

    public String getAction() {
        return action;
    }

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}

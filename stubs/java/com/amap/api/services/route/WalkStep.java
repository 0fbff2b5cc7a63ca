// Stand-in for AMap's search SDK (on no registry): a step of a walk path.
package com.amap.api.services.route;

public class WalkStep extends RouteStep {
    WalkStep(RouteStep step) {
        super(step);
    }
}

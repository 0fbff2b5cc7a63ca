// Stand-in for AMap's search SDK (on no registry): a step of a drive path.
package com.amap.api.services.route;

public class DriveStep extends RouteStep {
    DriveStep(RouteStep step) {
        super(step);
    }
}

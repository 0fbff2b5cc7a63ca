// Stand-in for AMap's search SDK (on no registry): the paths of a drive route search.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    final List<DrivePath> paths = new ArrayList<>();

    DriveRouteResult(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}

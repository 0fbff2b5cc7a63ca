// Stand-in for AMap's search SDK (on no registry): the paths of a walk route search.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    final List<WalkPath> paths = new ArrayList<>();

    WalkRouteResult(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}

// Stand-in for AMap's search SDK (on no registry): the paths of a bus route search.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    final List<BusPath> paths = new ArrayList<>();

    BusRouteResult(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }

    public List<BusPath> getPaths() {
        return paths;
    }
}

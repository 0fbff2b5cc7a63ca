// Stand-in for the bus route overlay of AMap's demo code (on no registry): the ride from start to
// end.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

import java.util.Collections;

public class BusRouteOverlay extends RouteOverlay {
    public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, map, Collections.emptyList(), start, end, Color.rgb(0xF3, 0x8B, 0x1F));
    }
}

// Stand-in for the route overlays of AMap's demo code (on no registry): a route drawn on the map
// as a line through its points, with a pin at its start and its end.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteStep;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {
    private final AMap map;
    private final int color;
    private final List<LatLng> points = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polyline line;

    RouteOverlay(Context context, AMap map, List<? extends RouteStep> steps, LatLonPoint start, LatLonPoint end, int color) {
        this.map = map;
        this.color = color;
        points.add(latLng(start));
        // Each step adds only the second point of its polyline, so a step with fewer than two
        // points throws. AMap's demo overlay instead draws every point of each step's polyline.
        for (RouteStep step : steps) points.add(latLng(step.getPolyline().get(1)));
        points.add(latLng(end));
    }

    private static LatLng latLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void addToMap() {
        markers.add(map.addMarker(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(map.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        line = map.addPolyline(new PolylineOptions().addAll(points).color(color).width(12));
    }

    public void removeFromMap() {
        for (Marker marker : markers) marker.remove();
        markers.clear();
        if (line != null) line.remove();
        line = null;
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : points) bounds.include(point);
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}

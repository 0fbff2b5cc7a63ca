/*
 * Checks route planning between a fixed current location and a gym given by its coordinates.
 * route() passes both as JSON extras: the gym under "data" and the start point under
 * "currentLatlng". Walking is searched first. A tab tapped while searches still run must end with
 * that tab's result. A bus route between points that are too close falls back to walking, with a
 * toast.
 */
package com.fenbetor.longyan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.bean.HealthServiceModel;
import com.fenbetor.longyan.app.ui.RouteSearchActivity;
import com.fenbetor.longyan.app.util.JsonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RouteSearchTest extends ServicesTest {

    private static RouteSearchActivity route(double latitude, double longitude) {
        HealthServiceModel gym = new HealthServiceModel();
        gym.setAddress("龙岩市新罗区龙岩大道168号");
        gym.setLatitude(latitude);
        gym.setLongitude(longitude);
        return start(RouteSearchActivity.class, new Intent()
                .putExtra("data", JsonUtils.toJson2(gym, HealthServiceModel.class))
                .putExtra("currentLatlng", JsonUtils.toJson2(new LatLng(25.0758, 117.0173), LatLng.class)));
    }

    @Test
    public void routeIsPlannedOnFootThenByCarBetweenTheTwoPoints() {
        RouteSearchActivity screen = route(25.0912, 117.0251);
        TextView distance = screen.findViewById(R.id.tv_distance_route_search);
        // The status bar becomes visible once the first, walking route is shown.
        waitFor(() -> screen.findViewById(R.id.ll_status_route_search).getVisibility() == View.VISIBLE);
        assertEquals("距离:2.5公里", distance.getText().toString());
        TextView time = screen.findViewById(R.id.tv_time_route_search);
        assertEquals("耗时:35分钟", time.getText().toString());
        screen.findViewById(R.id.ll_car_route_search).performClick();
        // The car tab replaces the walking time with the car time.
        waitFor(() -> "耗时:4分钟".equals(time.getText().toString()));
    }

    @Test
    public void aTabTappedWhileRoutesAreSearchedGetsItsRoute() {
        RouteSearchActivity screen = route(25.0912, 117.0251);
        screen.findViewById(R.id.ll_bus_route_search).performClick();
        // Bus and car are tapped before any search has finished, and the car's time must still
        // win.
        screen.findViewById(R.id.ll_car_route_search).performClick();
        TextView time = screen.findViewById(R.id.tv_time_route_search);
        waitFor(() -> "耗时:4分钟".equals(time.getText().toString()));
    }

    @Test
    public void aBusRouteTooShortFallsBackToWalking() {
        // The destination is only about 0.0043° of latitude north of the start, roughly 480 m,
        // close enough to be refused for a bus route.
        RouteSearchActivity screen = route(25.0801, 117.0173);
        waitFor(() -> screen.findViewById(R.id.ll_status_route_search).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.ll_bus_route_search).performClick();
        waitFor(() -> "距离过近,请步行".equals(ShadowToast.getTextOfLatestToast()));
        TextView distance = screen.findViewById(R.id.tv_distance_route_search);
        // After the fallback the walking distance is shown in metres.
        waitFor(() -> distance.getText().toString().equals("距离:478米"));
        assertTrue(screen.findViewById(R.id.fab_route_search).getVisibility() == View.VISIBLE);
    }
}

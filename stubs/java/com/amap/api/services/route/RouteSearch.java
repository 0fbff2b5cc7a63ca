// Stand-in for AMap's route search (an online service, on no registry): it plans a route between
// the two points it is given, on the main thread as the SDK answers: first along the meridian,
// then along the parallel. Walking takes 1.2 m/s and refuses routes over 100 km (code 3003);
// driving takes 40 km/h; a bus rides the whole route at 20 km/h, and is not offered under
// 1000 m (no path). Code 1000 is success.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;
    static final int SUCCESS = 1000;
    static final int WALK_TOO_FAR = 3003;
    static final double WALK_LIMIT_M = 100_000;
    static final double BUS_MIN_M = 1000;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;
        final String city;

        /**
         * mode and nightFlag are ignored in this stub, and city only names its single bus line;
         * the AMap SDK sends them with the query to its route service.
         */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.city = city;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * mode, passedBy, avoidPolygons and avoidRoad are ignored in this stub, which always
         * drives the same two straight legs; the AMap SDK passes them to its route service.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored in this stub, which plans routes on the device; the AMap SDK's
     * RouteSearch gets its routes from the AMap online service.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        final List<RouteStep> legs = legs(query.fromAndTo, "步行", 1.2);
        final WalkRouteResult result = new WalkRouteResult(query.fromAndTo);
        final int code = Path.length(legs) > WALK_LIMIT_M ? WALK_TOO_FAR : SUCCESS;
        if (code == SUCCESS) result.paths.add(new WalkPath(legs));
        handler.post(() -> listener.onWalkRouteSearched(code == SUCCESS ? result : null, code));
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = new DriveRouteResult(query.fromAndTo);
        result.paths.add(new DrivePath(legs(query.fromAndTo, "行驶", 40 / 3.6)));
        handler.post(() -> listener.onDriveRouteSearched(result, SUCCESS));
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final BusRouteResult result = new BusRouteResult(query.fromAndTo);
        List<RouteStep> legs = legs(query.fromAndTo, "乘车", 20 / 3.6);
        if (Path.length(legs) >= BUS_MIN_M) result.paths.add(new BusPath(legs, query.city));
        handler.post(() -> listener.onBusRouteSearched(result, SUCCESS));
    }

    /** The route's legs, north or south first, then east or west; a leg of no length is left out. */
    static List<RouteStep> legs(FromAndTo fromAndTo, String verb, double metresPerSecond) {
        LatLonPoint from = fromAndTo.from;
        LatLonPoint to = fromAndTo.to;
        LatLonPoint corner = new LatLonPoint(to.getLatitude(), from.getLongitude());
        List<RouteStep> legs = new ArrayList<>();
        String northSouth = to.getLatitude() >= from.getLatitude() ? "北" : "南";
        String eastWest = to.getLongitude() >= from.getLongitude() ? "东" : "西";
        addLeg(legs, from, corner, "直行", "向" + northSouth + verb, metresPerSecond);
        boolean turnRight = (northSouth.equals("北")) == (eastWest.equals("东"));
        addLeg(legs, corner, to, legs.isEmpty() ? "直行" : turnRight ? "右转" : "左转", "向" + eastWest + verb, metresPerSecond);
        return Collections.unmodifiableList(legs);
    }

    private static void addLeg(List<RouteStep> legs, LatLonPoint a, LatLonPoint b, String action, String text, double metresPerSecond) {
        float metres = (float) distance(a, b);
        if (metres < 1) return;
        legs.add(new RouteStep(action, text + Math.round(metres) + "米", metres, Math.round(metres / metresPerSecond), a, b));
    }

    /** The great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

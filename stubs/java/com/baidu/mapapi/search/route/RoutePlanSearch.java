// Stand-in for the Baidu map SDK (com.baidu.mapapi, route planning service, not served): there is no route service, so a plan is the straight line between its ends, with its length
// and a time at a typical speed for the way of travel.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Metres between two points on the earth. */
    static int distance(LatLng a, LatLng b) {
        double r = 6371000.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(h)));
    }

    private static boolean valid(PlanNode from, PlanNode to) {
        return from != null && to != null && from.location != null && to.location != null;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        if (valid(option.from, option.to)) {
            int d = distance(option.from.location, option.to.location);
            // At 1.2 m/s, a 1200 m line gives a time of 1000 s.
            result.getRouteLines().add(new WalkingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location), d, (int) (d / 1.2)));
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        // Unlike the SDK, which answers after a network query, the listener here is called on the
        // calling thread before walkingSearch returns, and bikingSearch and drivingSearch do the
        // same.
        if (listener != null) listener.onGetWalkingRouteResult(result);
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        BikingRouteResult result = new BikingRouteResult();
        if (valid(option.from, option.to)) {
            int d = distance(option.from.location, option.to.location);
            result.getRouteLines().add(new BikingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location), d, (int) (d / 4.0)));
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        if (listener != null) listener.onGetBikingRouteResult(result);
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        if (valid(option.from, option.to)) {
            int d = distance(option.from.location, option.to.location);
            result.getRouteLines().add(new DrivingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location), d, (int) (d / 10.0)));
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        if (listener != null) listener.onGetDrivingRouteResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

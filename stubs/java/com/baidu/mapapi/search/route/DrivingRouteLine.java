// Stand-in for the Baidu map SDK (com.baidu.mapapi, route planning service, not served): a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine extends RouteLine {
    public DrivingRouteLine(RouteNode starting, RouteNode terminal, int distance, int duration) {
        super(starting, terminal, distance, duration);
    }

    /** Traffic lights along the route; none are known without a route service. */
    public int getLightNum() {
        return 0;
    }
}

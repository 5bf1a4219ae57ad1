// Stand-in for the Baidu map SDK (com.baidu.mapapi, route planning service, not served): the ends of a driving route to plan.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;
    public enum DrivingTrafficPolicy { ROUTE_PATH, ROUTE_PATH_AND_TRAFFIC }

    public enum DrivingPolicy { ECAR_AVOID_JAM, ECAR_TIME_FIRST, ECAR_DIS_FIRST, ECAR_FEE_FIRST }

    public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy policy) { return this; }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) { return this; }

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi, route planning service, not served): one planned route with its length (m) and time (s).
package com.baidu.mapapi.search.core;

public class RouteLine {
    private RouteNode starting;
    private RouteNode terminal;
    private int distance;
    private int duration;

    public RouteLine(RouteNode starting, RouteNode terminal, int distance, int duration) {
        this.starting = starting;
        this.terminal = terminal;
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() { return starting; }
    public RouteNode getTerminal() { return terminal; }
    public int getDistance() { return distance; }
    public int getDuration() { return duration; }
}

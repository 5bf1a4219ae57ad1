// Stand-in for the Baidu map SDK's Walk navigation (a map renderer and device service, not served by the registry): the two ends of a route.
package com.baidu.mapapi.walknavi.params;

public class WalkNaviLaunchParam {
    public WalkRouteNodeInfo startNode;
    public WalkRouteNodeInfo endNode;

    public WalkNaviLaunchParam startNodeInfo(WalkRouteNodeInfo node) { startNode = node; return this; }
    public WalkNaviLaunchParam endNodeInfo(WalkRouteNodeInfo node) { endNode = node; return this; }
}

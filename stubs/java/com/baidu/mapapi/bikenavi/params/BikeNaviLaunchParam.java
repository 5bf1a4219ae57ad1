// Stand-in for the Baidu map SDK's Bike navigation (a map renderer and device service, not served by the registry): the two ends of a route.
package com.baidu.mapapi.bikenavi.params;

public class BikeNaviLaunchParam {
    public BikeRouteNodeInfo startNode;
    public BikeRouteNodeInfo endNode;

    public BikeNaviLaunchParam startNodeInfo(BikeRouteNodeInfo node) { startNode = node; return this; }
    public BikeNaviLaunchParam endNodeInfo(BikeRouteNodeInfo node) { endNode = node; return this; }
}

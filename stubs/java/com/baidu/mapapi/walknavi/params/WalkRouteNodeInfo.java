// Stand-in for the Baidu map SDK's Walk navigation (a map renderer and device service, not served by the registry): a route's end point.
package com.baidu.mapapi.walknavi.params;

import com.baidu.mapapi.model.LatLng;

public class WalkRouteNodeInfo {
    private LatLng location;

    public LatLng getLocation() { return location; }
    public void setLocation(LatLng location) { this.location = location; }
}

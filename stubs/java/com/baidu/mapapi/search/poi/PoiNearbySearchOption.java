// Stand-in for the Baidu map SDK (com.baidu.mapapi, a place search service, not served): a search
// for places around a point.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    public LatLng location;
    public String keyword;
    public int radius;
    public boolean radiusLimit;

    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }
    public PoiNearbySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }
    public PoiNearbySearchOption radiusLimit(boolean radiusLimit) { this.radiusLimit = radiusLimit; return this; }
}

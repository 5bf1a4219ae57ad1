// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served by the registry).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private LatLng location;
    private String address;

    public LatLng getLocation() { return location; }
    public String getAddress() { return address; }
}

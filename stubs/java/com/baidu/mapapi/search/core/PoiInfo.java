// Stand-in for the Baidu map SDK's PoiInfo (not served by the registry): a place found by a
// search, kept by the app as JSON in its search history.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public String city;
    public String province;
    public String area;
    public LatLng location;

    public String getName() { return name; }
    public String getUid() { return uid; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public String getProvince() { return province; }
    public String getArea() { return area; }
    public LatLng getLocation() { return location; }
}

// Stand-in for the Baidu map SDK's CityInfo (not served by the registry).
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
    public int num;
}

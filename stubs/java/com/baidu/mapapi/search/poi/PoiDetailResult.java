// Stand-in for the Baidu map SDK's PoiDetailResult (not served by the registry).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    public String name;
    public String address;

    public String getName() { return name; }
    public String getAddress() { return address; }
}

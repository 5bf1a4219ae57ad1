// Stand-in for the Baidu map SDK's PoiResult (not served by the registry).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi = new ArrayList<>();

    private final List<CityInfo> suggestCityList = new ArrayList<>();

    public List<PoiInfo> getAllPoi() { return allPoi; }
    public List<CityInfo> getSuggestCityList() { return suggestCityList; }
}

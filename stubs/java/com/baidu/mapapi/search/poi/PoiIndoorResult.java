// Stand-in for the Baidu map SDK's PoiIndoorResult (not served by the registry).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}

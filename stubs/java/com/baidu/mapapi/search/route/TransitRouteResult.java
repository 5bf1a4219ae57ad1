// Stand-in for the Baidu map SDK (com.baidu.mapapi, route planning service, not served): Transit routes (never planned here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}

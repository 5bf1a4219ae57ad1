// Stand-in for the Baidu map SDK's OnGetPoiSearchResultListener (not served by the registry).
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    default void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    void onGetPoiIndoorResult(PoiIndoorResult result);
}

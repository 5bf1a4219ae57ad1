// Stand-in for the Baidu map SDK's PoiSearch, a map search service that can't be had here: every
// search answers its listener with no places found (error RESULT_NOT_FOUND).
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener != null) listener.onGetPoiResult(new PoiResult());
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (listener != null) listener.onGetPoiResult(new PoiResult());
        return true;
    }

    public void destroy() { listener = null; }
}

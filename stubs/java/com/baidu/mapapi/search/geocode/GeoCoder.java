// Stand-in for the Baidu map SDK's GeoCoder, a map search service that can't be had here: every
// request answers its listener with no result found (error RESULT_NOT_FOUND).
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (listener != null) listener.onGetGeoCodeResult(new GeoCodeResult());
        return true;
    }

    public void destroy() { listener = null; }
}

// Stand-in for the Baidu map SDK's PoiSearch, a place search service that can't be had here: it
// searches the stand-in place data (com.baidu.places) and answers its listener on the main thread.
// A city search matches the keyword in the named city (or anywhere without the city limit), a
// nearby search within the radius around the point, nearest first; the page asked for is handed on.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.places.Places;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<Places.Place> hits = new ArrayList<>();
        Map<String, Integer> elsewhere = new LinkedHashMap<>();
        for (Places.Place p : Places.all()) {
            if (!p.matches(option.keyword)) continue;
            if (p.area.inCity(option.city)) hits.add(p);
            else elsewhere.merge(p.area.city, 1, Integer::sum);
        }
        PoiResult result;
        if (hits.isEmpty() && option.cityLimit && !elsewhere.isEmpty()) {
            // found only in other cities: those cities are suggested
            result = new PoiResult();
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            for (Map.Entry<String, Integer> e : elsewhere.entrySet()) {
                CityInfo c = new CityInfo();
                c.city = e.getKey();
                c.num = e.getValue();
                result.getSuggestCityList().add(c);
            }
        } else {
            if (!option.cityLimit) {
                for (Places.Place p : Places.all()) if (p.matches(option.keyword) && !hits.contains(p)) hits.add(p);
            }
            result = page(hits, option.pageNum, option.pageCapacity);
        }
        answer(result);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<Places.Place> hits = new ArrayList<>();
        if (option.location != null) {
            for (Places.Place p : Places.all()) {
                if (!p.matches(option.keyword)) continue;
                if (option.radiusLimit && DistanceUtil.getDistance(option.location, p.location) > option.radius) continue;
                hits.add(p);
            }
            hits.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(option.location, p.location)));
        }
        // the option names no page: the first page of ten, the service's default
        answer(page(hits, 0, 10));
        return true;
    }

    private static PoiResult page(List<Places.Place> hits, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        int size = pageCapacity > 0 ? pageCapacity : 10;
        int from = Math.max(0, pageNum) * size;
        for (int i = from; i < Math.min(hits.size(), from + size); i++) result.getAllPoi().add(info(hits.get(i)));
        result.error = hits.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        return result;
    }

    private static PoiInfo info(Places.Place p) {
        PoiInfo info = new PoiInfo();
        info.uid = p.uid;
        info.name = p.name;
        info.address = p.address;
        info.province = p.area.province;
        info.city = p.area.city;
        info.area = p.area.district;
        info.location = p.location;
        return info;
    }

    private void answer(PoiResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
    }

    public void destroy() { listener = null; }
}

/*
 * Starts an asynchronous geocoding search that turns a city and an address into a location, using
 * a shared singleton.
 */
package com.seldenia.base.util;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;

public class LocationGeoCoderUtil  {

    private static LocationGeoCoderUtil instance;
    public static synchronized LocationGeoCoderUtil getInstance() {
        if (instance == null) {
            instance = new LocationGeoCoderUtil();
        }
        return instance;
    }

    /**
     * 异步方法
     */
    public void getLocation(String city,String name, OnGetGeoCoderResultListener listener){
        // 创建地理编码检索实例
        GeoCoder mCoder = GeoCoder.newInstance();
        // 设置检索监听器
        mCoder.setOnGetGeoCodeResultListener(listener);
        // 发起检索，需要传入地区和地址
        mCoder.geocode(new GeoCodeOption().city(city).address(name));
    }
}

/*
 * Holds the app's current location state in static fields shared by all callers; setters store
 * values and getters fall back to defaults when nothing is set.
 */
package com.seldenia.base.util;

import android.text.TextUtils;

import com.seldenia.base.bean.GetAreaResult;

import java.math.BigDecimal;

public class LocationUtil {
    /**
     * 当前获取位置（纬度）
     */
    public static double latitude;

    /**
     * 当前获取位置（经度）
     */
    public static double longitude;

    /**
     * 当前获取方向
     */
    public static float direction;

    /**
     * 当前城市
     */
    public static String city;

    /**
     * 当前城市名称
     */
    public static String address;


    public static String areaCode;


    /**
     * Returns "3101" when the area code is null or empty.
     */
    public static String getAreaCode() {
        if (!TextUtils.isEmpty(areaCode)) return areaCode;
        else return "3101";
    }


    public static GetAreaResult.DataBean cityBean;


    /**
     * Falls back to "上海市" when no area bean is set or its name is empty.
     */
    public static String getAreaName() {
        if (cityBean != null && !TextUtils.isEmpty(cityBean.getAreaName()))
            return cityBean.getAreaName();
        return "上海市";
    }

    public static boolean isUpdate = true;


    /**
     * Compares exact values through BigDecimal: each coordinate must differ from Double.MIN_VALUE
     * and be at most 180, so (31.2, 121.5) passes while a longitude of 181 fails.
     */
    public static boolean isSafeLocation(double lat, double lng) {
        BigDecimal latValue = new BigDecimal(lat);
        BigDecimal lngValue = new BigDecimal(lng);
        return latValue.compareTo(new BigDecimal(Double.MIN_VALUE)) != 0 &&
                lngValue.compareTo(new BigDecimal(Double.MIN_VALUE)) != 0 &&
                latValue.compareTo(new BigDecimal(180)) <= 0 &&
                lngValue.compareTo(new BigDecimal(180)) <= 0;
    }

    /**
     * 保存获取位置
     *
     * @param lat
     * @param lng
     */
    public static void saveLocation(double lat, double lng) {
        latitude = lat;
        longitude = lng;
    }

    /**
     * 保存获取方向
     *
     * @param direction
     */
    public static void saveDirection(float direction) {
        LocationUtil.direction = direction;
    }

    /**
     * 获取位置
     *
     * @return
     */
    public static double[] getLocation() {
        // A new array on each call, with latitude at index 0 and longitude at index 1.
        double[] loc = new double[2];
        loc[0] = latitude;
        loc[1] = longitude;
        return loc;
    }
}

/*
 * Declares location state in tiers: the located city, a city and county chosen from outside, the
 * map center, and last known coordinates. Setters, locate, update and reloadCurrentLocation act on
 * this state. observer's block takes no arguments, so observers re-read the properties when it
 * runs.
 */
package com.base.component.service.interfaces

import android.view.View

import androidx.lifecycle.LifecycleOwner

interface ILocationService : IBaseService {

    /**
     * callback defaults to null, so it may be omitted.
     */
    fun requestLocationCallback(lifecycleOwner: LifecycleOwner, callback: LocationCallBack? = null)
    interface LocationCallBack {
        // areaCode and cityAreaCode may be null; name and detailAddress may not.
        fun getLocationInfo(lat: Double, lng: Double, areaCode: String?, cityAreaCode: String?, name: String, detailAddress: String)
    }
    // 定位的城市信息
    val locateCityName: String
    val locateCityAreaCode: String
    val locateCityDetailAddress: String
    fun setLocateCity(cityName: String, cityAreaCode: String, detailAddress: String)
    var selectedLat: Double
    var selectedLng: Double
    // 外部切换到指定的城市
    val selectedCityName: String
    val selectedCityAreaCode: String
    fun setSelectedCity(cityName: String?, cityAreaCode: String)
    fun setSelectedCityByLocation(callback: ((String) -> Unit))
    // 外部切换的县区
    val selectedAreaName: String?
    val selectedAreaCode: String?
    fun setSelectedArea(areaName: String, areaCode: String)
    fun selectedIsCurrentLocationCity(): Boolean
    fun hasLocation(): Boolean
    fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit)

    fun initMapSDK()
    fun reloadCurrentLocation(lifecycleOwner: LifecycleOwner, mapView: View)
    fun update()
    // 地图中心点坐标
    val mapCenterLocationLat: Double
    val mapCenterLocationLng: Double

    fun locate()
    /**
     * The getters return nullable values while the setters take non-null ones, so callers must
     * handle null on read.
     */
    fun getLastLocationLat(): Double?
    fun setLastLocationLat(lat: Double)
    fun getLastLocationLng(): Double?
    fun setLastLocationLng(lng: Double)

    /**
     * Only areaCodeB may be null.
     */
    fun isOneCity(areaCodeA: String, areaCodeB: String?): Boolean
}

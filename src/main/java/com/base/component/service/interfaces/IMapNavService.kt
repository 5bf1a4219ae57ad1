/*
 * Declares route queries for walking, driving and cycling to an end point, each reporting through
 * INavRouteCallback. It also has deprecated start methods and a navigation popup.
 */
package com.base.component.service.interfaces

import androidx.lifecycle.LifecycleOwner

interface IMapNavService : IBaseService {
    interface INavRouteCallback {
        /**
         * Typed as Any?, so implementations cast it to their own map view type.
         */
        val mapView: Any?
        fun isNeedStartIcon(): Boolean
        /**
         * Both distance and duration may be null.
         */
        fun getNavRouteInfo(distance: Int?, duration: Int?)
    }
    fun getWalkNavRouteInfo(lifecycleOwner: LifecycleOwner, endLat: Double, endLng: Double, name: String, callback: INavRouteCallback)
    /**
     * Deprecated at the default level, so calls still compile but raise a warning.
     */
    @Deprecated(message = "已废弃")
    fun startWalkNav(lifecycleOwner: LifecycleOwner, lat: Double, lng: Double, name: String)
    fun getDriveNavRouteInfo(lifecycleOwner: LifecycleOwner, endLat: Double, endLng: Double, name: String, callback: INavRouteCallback)
    @Deprecated(message = "已废弃")
    fun startDriveNav(lifecycleOwner: LifecycleOwner, lat: Double, lng: Double, name: String)
    fun getBikeNavRouteInfo(lifecycleOwner: LifecycleOwner, endLat: Double, endLng: Double, name: String, callback: INavRouteCallback)
    @Deprecated(message = "已废弃")
    fun startBikeNav(lifecycleOwner: LifecycleOwner, lat: Double, lng: Double, name: String)
    fun showNavPop(lat: Double, lng: Double, name: String)
}

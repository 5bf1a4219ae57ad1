/*
 * Keeps the device's current location in LiveData and mirrors each fresh fix into the location
 * service, the location utility and the global info manager. setLocation is the entry point for
 * new fixes, and requestOneLocation starts a locate and then waits for the next value it posts.
 * Readers draw on two sources: latLng, getLocationInfo and getDistance read the LiveData value,
 * while hasLocation, getCityAddress and getMyLocationData ask the location service. Only
 * setLocation updates both, so setDefaultLocation alone can leave hasLocation false.
 */
package com.module.basemvvm.data.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.location.Address
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.NumberUtils
import com.seldenia.base.manager.GlobalInfoManager
import com.seldenia.base.util.DistanceUtil
import com.seldenia.base.util.GPSUtil
import com.seldenia.base.util.LocationUtil
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.util.BaiduMapUtil
import kotlin.math.roundToInt

class Location {
    /**
     * Updated with postValue, so a read of value right after posting can still return the previous
     * fix.
     */
    val location = MutableLiveData<LocationInfo>()

    /**
     * Holds the most recent one-shot observer created by requestOneLocation.
     */
    var locationObserver: Observer<LocationInfo>? = null

    /**
     * Anything left unset stays zero or null; setDefaultLocation relies on this for every field
     * except the coordinates.
     */
    class LocationInfo(
        val latitude: Double = 0.0,
        val longitude: Double = 0.0,
        val adCode: String? = null,
        val address: Address? = null,
        val direction: Float = 0f,
        val radius: Float = 0f,
    )

    fun setLocation(bdLocation: BDLocation?) {
        /**
         * A null fix does nothing: no service update, no post and no save.
         */
        bdLocation?.let {
            ServiceManager.instant.LocationService?.setLastLocationLat(it.latitude)
            ServiceManager.instant.LocationService?.setLastLocationLng(it.longitude)
            // The third argument joins city, district and street, with missing parts left out;
            // city "A", no district and street "S" give "AS".
            ServiceManager.instant.LocationService?.setLocateCity(
                it.address?.city ?: "未知",
                it.adCode,
                StringBuilder().append(bdLocation.address?.city ?: "")
                    .append(bdLocation.address?.district ?: "")
                    .append(bdLocation.address?.street ?: ""
                    ).toString()
            )
            // Posted before the saves below, but observers get it later on the main thread.
            location.postValue(
                LocationInfo(
                    latitude = it.latitude,
                    longitude = it.longitude,
                    adCode = it.adCode,
                    address = it.address,
                    direction = it.direction,
                    radius = it.radius
                )
            )
            LocationUtil.saveLocation(bdLocation.latitude, bdLocation.longitude)
            GlobalInfoManager.getInstance().saveLocation(bdLocation)
        }
    }

    /**
     * Posts fixed coordinates without touching the location service, so latLng still returns (0,0)
     * until a real fix arrives.
     */
    fun setDefaultLocation() {
        location.postValue(
            LocationInfo(
                latitude = 39.914492,
                longitude = 116.404269
            )
        )
    }

    /**
     * 获取一次定位
     */
    fun requestOneLocation(lifecycleOwner: LifecycleOwner, callback: () -> Unit) {
        // A failed locate runs the callback at once, without waiting for a location.
        BaiduMapUtil.instance.locate(null) {
            if (it) {
                // Fires once, then removes itself. A new active observer is handed any value
                // already held; that value is skipped, so the callback waits for the fresh fix.
                val staleLocation = DataCenter.instant.location.location.value
                // Declared before it is assigned so the lambda can refer to itself and unregister.
                var oneShotObserver: Observer<LocationInfo>? = null
                oneShotObserver = Observer {
                    // An identity check, not equality: a fresh fix with the same coordinates still
                    // counts. With no earlier value, the first delivery counts.
                    if (staleLocation != null && it === staleLocation) return@Observer
                    callback()
                    oneShotObserver?.let { observer ->
                        DataCenter.instant.location.location.removeObserver(observer)
                    }
                }
                locationObserver = oneShotObserver
                // Bound to the lifecycle, so if the owner is destroyed before a fix arrives, the
                // callback never runs.
                oneShotObserver?.let { observer ->
                    DataCenter.instant.location.location.observe(lifecycleOwner, observer)
                }
            } else {
                callback()
            }
        }
    }

    fun hasLocation(): Boolean {
        // False when no location service is registered.
        return ServiceManager.instant.LocationService?.hasLocation() ?: false
    }

    fun getCityAddress(): String {
        if (ServiceManager.instant.LocationService?.hasLocation() != true) {
            // Fixed message when there is no fix. An empty string is returned when the detail
            // address is null.
            return "暂无定位信息"
        }
        return ServiceManager.instant.LocationService?.locateCityDetailAddress ?: ""
    }

    val latLng: LatLng
        get() {
        val latitude = location.value?.latitude
        val longitude = location.value?.longitude
        // Needs both a service-side fix and a posted value; otherwise it returns (0,0).
        return if (!hasLocation() || latitude == null || longitude == null) {
            LatLng(0.0, 0.0)
        } else {
            LatLng(
                latitude,
                longitude
            )
        }

    }

    fun getLocationInfo(): LocationInfo? {
        return location.value
    }

    fun getMyLocationData(): MyLocationData {
        // Reads the service's last stored coordinates rather than the LiveData, with 0.0 for a
        // missing service.
        val latLng = LatLng(
            ServiceManager.instant.LocationService?.getLastLocationLat() ?: 0.0,
            ServiceManager.instant.LocationService?.getLastLocationLng() ?: 0.0
        )
        //设置当前位置--经度和纬度
        val locData = MyLocationData.Builder()
            .latitude(latLng.latitude)
            .longitude(latLng.longitude)
            .build()
        return locData
    }

    fun getDistance(lat: Double, lng: Double): String {
        val locationInfo = getLocationInfo()

        // Empty when location services are off, when there is no fix, or when either target
        // coordinate is exactly 0.
        return if (!GPSUtil.isLocServiceEnable(DataCenter.instant.application) || !hasLocation() || lat == 0.0 || lng == 0.0) {
            ""
        } else {
            val distance: Double = DistanceUtil.getDistance(
                locationInfo?.longitude ?: 0.0, locationInfo?.latitude ?: 0.0, lng, lat)
            when {
                distance < 1000 -> {
                    // Rounds to two decimals, then prints whole values with no decimals and others
                    // with one: 523.456 gives 523.46, shown as "523.5m".
                    val round = (100 * distance).roundToInt() / 100.0
                    if (round % 1.0 == 0.0 || round == 0.0) NumberUtils.format(
                        round,
                        0
                    ) + "m" else NumberUtils.format(round, 1) + "m"
                }
                distance >= 1000 && distance < 200000 -> {
                    // Converts to kilometres first: 1500 gives "1.5km" and 2000 gives "2km".
                    // 200000 or more gives an empty string.
                    val round = (100 * (distance / 1000)).roundToInt() / 100.0
                    if (round % 1.0 == 0.0 || round == 0.0) NumberUtils.format(
                        round,
                        0
                    ) + "km" else NumberUtils.format(round, 1) + "km"
                }
                else -> ""
            }
        }

    }

    fun getDistance(distanceKm: Double?): String {
        return if (distanceKm == null || !GPSUtil.isLocServiceEnable(DataCenter.instant.application) || !hasLocation()) {
            ""
        } else {
            when {
                // The input is in kilometres. Under 100 m it is shown in metres without rounding
                // first: 0.05 gives "50m" and 0.0456 gives "45.6m".
                distanceKm * 1000 < 100 -> {
                    if ((distanceKm * 1000) % 1.0 == 0.0 || (distanceKm * 1000) == 0.0) NumberUtils.format(
                        (distanceKm * 1000),
                        0
                    ) + "m" else NumberUtils.format((distanceKm * 1000), 1) + "m"
                }
                // From 100 m up to below 200 km it is shown in kilometres: 3.0 gives "3km" and
                // 12.5 gives "12.5km". Larger values give an empty string.
                distanceKm * 1000 >= 100 && distanceKm < 200 -> {
                    if (distanceKm % 1.0 == 0.0 || distanceKm == 0.0) NumberUtils.format(
                        distanceKm,
                        0
                    ) + "km" else NumberUtils.format(distanceKm, 1) + "km"
                }
                else -> ""
            }
        }
    }
}

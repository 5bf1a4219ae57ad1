/*
 * Keeps the user's chosen city, area and coordinates, the last device fix and the located city in
 * a SharedPreferences store named after the class, with in-memory caches in front of some keys.
 * Reads fall back in layers: the cache, then the stored string, then the configured area list,
 * then a fixed default code or 0.0. requestLocationCallback calls initMapSDK first, attaches one
 * shared observer to the location LiveData held by DataCenter, and starts a locate. That observer
 * stores each new fix and the located city before it passes them to the stored callback, while
 * update and observer give listeners a separate timestamp signal.
 */
package com.module.basemvvm.impl

import android.app.Application
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.baidu.location.LocationClient
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.MapView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILocationService
import com.base.component.service.interfaces.ISystemConfigService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.seldenia.base.manager.Infos
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.data.data.Location
import com.module.basemvvm.ktx.appContext
import com.module.basemvvm.util.BaiduMapUtil
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class LocationService : ILocationService {

    /**
     * Carries only a timestamp: update posts the current Date, and observer turns each change into
     * a call of the given block, so it works as a plain change signal.
     */
    private val location = MutableLiveData<Date>()

    private var cachedSelectedCityName: String? = null
    private var cachedSelectedAreaName: String? = null
    private var cachedSelectedCityAreaCode: String? = null

    /**
     * Replaced on each requestLocationCallback call, so only the most recent caller receives fixes
     * from the shared observer.
     */
    private var callback: ILocationService.LocationCallBack? = null

    // City code is the first four digits of the area code followed by "00"; falls back to Shanghai
    private fun getCityAreaCode(areaCode: String?): String {
        if (areaCode.isNullOrEmpty() || areaCode.length <= 4) {
            return "310100"
        }
        // For example "310115" gives "310100"; a five-character code such as "31011" also gives
        // "310100".
        return areaCode.substring(0, 4) + "00"
    }

    /**
     * Two codes count as one city when their first four characters match, as "310115" and "310104"
     * do; a null, empty or short code compares as the fallback city.
     */
    override fun isOneCity(areaCodeA: String, areaCodeB: String?): Boolean {
        return getCityAreaCode(areaCodeA) == getCityAreaCode(areaCodeB)
    }

    /**
     * Matches the located city name against the server-side city list by exact tipsText. On a
     * match it stores that entry as the selected city and passes its name to callback; otherwise
     * callback is not called. Nothing happens when SystemConfigService is null.
     */
    override fun setSelectedCityByLocation(callback: (String) -> Unit) {
        ServiceManager.instant.SystemConfigService?.getBackServiceSelectedCityList(object :
                ISystemConfigService.BackServiceDataCallBack {
            override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                val locateCityName = this@LocationService.locateCityName
                list.find { it.tipsText == locateCityName }?.let {
                    setSelectedCity(it.tipsText, it.value.orEmpty())
                    callback.invoke(it.tipsText)
                }
            }
        })
    }


    private fun storeSelectedLat(lat: Double) {
        this.cachedSelectedLat = lat
        SPUtils.getInstance(LocationService::class.java.simpleName).put("SelectedLat", lat.toString())
    }

    private fun storeSelectedLng(lng: Double) {
        this.cachedSelectedLng = lng
        SPUtils.getInstance(LocationService::class.java.simpleName).put("SelectedLng", lng.toString())
    }

    /**
     * Filled lazily from the stored SelectedLat first, then the latitude of the first configured
     * area in the located city, then the first configured area, then 0.0. Once set, the field is
     * not reloaded from storage, so writes must go through storeSelectedLat to keep cache and
     * storage in step.
     */
    private var cachedSelectedLat: Double? = null
        get() {
            if (field == null) {
                var lat: Double? =
                    SPUtils.getInstance(LocationService::class.java.simpleName).getString("SelectedLat")
                        .toDoubleOrNull()
                if (lat == null) {
                    lat = Infos.getConfigAreaData()
                        .find { isOneCity("${it.areaCode}", locateCityAreaCode) }?.latitude
                    if (lat == null) {
                        lat = Infos.getConfigAreaData().firstOrNull()?.latitude ?: 0.0
                    }
                }
                field = lat
            }
            return field
        }

    /**
     * Uses the same fallback chain as cachedSelectedLat, with longitudes and the SelectedLng key.
     */
    private var cachedSelectedLng: Double? = null
        get() {
            if (field == null) {
                var lng: Double? =
                    SPUtils.getInstance(LocationService::class.java.simpleName).getString("SelectedLng")
                        .toDoubleOrNull()
                if (lng == null) {
                    lng = Infos.getConfigAreaData().find { isOneCity("${it.areaCode}", locateCityAreaCode) }
                        ?.longitude
                    if (lng == null) {
                        lng = Infos.getConfigAreaData().firstOrNull()?.longitude ?: 0.0
                    }
                }
                field = lng
            }
            return field
        }

    override var selectedLat: Double
        get() = cachedSelectedLat ?: 0.0
        set(lat) = storeSelectedLat(lat)

    override var selectedLng: Double
        get() = cachedSelectedLng ?: 0.0
        set(lng) = storeSelectedLng(lng)

    /**
     * Compares by city, so a selected district inside the located city still counts as the same
     * city.
     */
    override fun selectedIsCurrentLocationCity(): Boolean {
        return getCityAreaCode(locateCityAreaCode) == getCityAreaCode(selectedCityAreaCode)
    }

    /**
     * Read from storage on every call rather than from a cache; an unset name gives an empty
     * string.
     */
    override val selectedCityName: String
        get() {
        val selectedCityName =
            SPUtils.getInstance(LocationService::class.java.simpleName).getString("selectedCityName")
        return selectedCityName ?: ""
    }

    override val selectedAreaName: String
        get() {
        val selectedAreaName =
            SPUtils.getInstance(LocationService::class.java.simpleName).getString("selectedAreaName")
        return selectedAreaName ?: ""
    }

    override fun setSelectedArea(areaName: String, areaCode: String) {
        this.cachedSelectedAreaCode = areaCode
        this.cachedSelectedAreaName = areaName
        SPUtils.getInstance(LocationService::class.java.simpleName).put("selectedAreaCode", areaCode)
        SPUtils.getInstance(LocationService::class.java.simpleName).put("selectedAreaName", areaName)
    }

    /**
     * Also resets the selected area to the city code, so selectedAreaCode equals the city code
     * until setSelectedArea is called.
     */
    override fun setSelectedCity(cityName: String?, cityAreaCode: String) {
        this.cachedSelectedCityName = cityName
        this.cachedSelectedCityAreaCode = cityAreaCode
        this.cachedSelectedAreaCode = cityAreaCode
        SPUtils.getInstance(LocationService::class.java.simpleName).put("selectedCityName", cityName)
        SPUtils.getInstance(LocationService::class.java.simpleName)
            .put("selectedCityAreaCode", cityAreaCode)
        SPUtils.getInstance(LocationService::class.java.simpleName)
            .put("selectedAreaCode", cityAreaCode)
    }

    /**
     * Checks the cache, then the stored code, then the located city code. An empty result, such as
     * a stored empty string, returns the fallback code. The cache is filled once and afterwards
     * changes only through setSelectedCity.
     */
    override val selectedCityAreaCode: String
        get() {
        if (cachedSelectedCityAreaCode == null) {
            cachedSelectedCityAreaCode = SPUtils.getInstance(LocationService::class.java.simpleName)
                .getString("selectedCityAreaCode") ?: locateCityAreaCode
        }
        if (cachedSelectedCityAreaCode.isNullOrEmpty()) {
            return "310100"
        }
        return cachedSelectedCityAreaCode!!
    }

    private var cachedSelectedAreaCode: String? = null

    /**
     * Read from storage each time; when no area code is stored, it falls back to
     * selectedCityAreaCode.
     */
    override val selectedAreaCode: String
        get() {
        return SPUtils.getInstance(LocationService::class.java.simpleName)
            .getString("selectedAreaCode") ?: selectedCityAreaCode
    }

    /**
     * Written only by setLocateCity, which the location observer calls on each new fix.
     */
    override val locateCityAreaCode: String
        get() {
        val locateCity =
            SPUtils.getInstance(LocationService::class.java.simpleName).getString("locateCityAreaCode")
        return locateCity ?: "310100"
    }

    override val locateCityName: String
        get() {
        val locateCity = SPUtils.getInstance(LocationService::class.java.simpleName).getString("locateCityName")
        return if (locateCity.isNullOrEmpty()) "上海市" else locateCity
    }

    override val locateCityDetailAddress: String
        get() {
        return SPUtils.getInstance(LocationService::class.java.simpleName)
            .getString("locateCityDetailAddress") ?: ""
    }

    override fun setLocateCity(cityName: String, cityAreaCode: String, detailAddress: String) {
        SPUtils.getInstance(LocationService::class.java.simpleName).put("locateCityName", cityName)
        SPUtils.getInstance(LocationService::class.java.simpleName)
            .put("locateCityAreaCode", cityAreaCode)
        SPUtils.getInstance(LocationService::class.java.simpleName)
            .put("locateCityDetailAddress", detailAddress)
    }

    /**
     * When the selected city is the located city, the map centres on the last stored fix, which
     * itself falls back to selectedLat when missing or zero; otherwise it centres on the selected
     * coordinates.
     */
    override val mapCenterLocationLat: Double
        get() {
        return if (selectedIsCurrentLocationCity()) {
            getLastLocationLat() ?: selectedLat
        } else {
            selectedLat
        }
    }

    override val mapCenterLocationLng: Double
        get() {
        return if (selectedIsCurrentLocationCity()) {
            getLastLocationLng() ?: selectedLng
        } else {
            selectedLng
        }
    }

    /**
     * The SDK is initialised before every locate; initMapSDK returns at once after its first
     * success.
     */
    public override fun locate() {
        initMapSDK()
        BaiduMapUtil.instance.locate(null)
    }

    override fun setLastLocationLat(lat: Double) {
        SPUtils.getInstance(LocationService::class.java.simpleName).put(
            "LastLocationLat", lat.toString()
        )
    }

    override fun setLastLocationLng(lng: Double) {
        SPUtils.getInstance(LocationService::class.java.simpleName).put("LastLocationLng", lng.toString())
    }

    /**
     * A missing, unparsable, 0.0 or Double.MIN_VALUE value counts as no fix, and selectedLat is
     * returned instead of null.
     */
    override fun getLastLocationLat(): Double? {
        val lastLocationLat = SPUtils.getInstance(LocationService::class.java.simpleName)
            .getString("LastLocationLat")
        val lat = lastLocationLat.toDoubleOrNull()
        if (lat == null || lat == 0.0 || lat == Double.MIN_VALUE) {
            return selectedLat
        }
        return lat
    }

    override fun getLastLocationLng(): Double? {
        val lastLocationLng = SPUtils.getInstance(LocationService::class.java.simpleName)
            .getString("LastLocationLng")
        val lng = lastLocationLng.toDoubleOrNull()
        if (lng == null || lng == 0.0 || lng == Double.MIN_VALUE) {
            return selectedLng
        }
        return lng
    }

    /**
     * Compares the last fix with zero, Double.MIN_VALUE and the selected coordinates. Because
     * getLastLocationLat falls back to selectedLat, a missing fix equals selectedLat and the
     * method returns false.
     */
    override fun hasLocation(): Boolean {
        return getLastLocationLat() != 0.0
                && getLastLocationLng() != 0.0
                && getLastLocationLat().toString() != Double.MIN_VALUE.toString()
                && getLastLocationLat().toString() != Double.MIN_VALUE.toString()
                && getLastLocationLat() != selectedLat
                && getLastLocationLng() != selectedLng
    }

    /**
     * Each delivery on the shared location LiveData reloads the given map view; a view that is not
     * a MapView is ignored.
     */
    override fun reloadCurrentLocation(lifecycleOwner: LifecycleOwner, mapView: View) {
        if (mapView != null && mapView is MapView) {
            DataCenter.instant.location.location.observe(lifecycleOwner) {
                BaiduMapUtil.instance.reloadCurrentLocation(mapView)
            }
        }
    }

    /**
     * Order matters here. The shared observer is removed and then added again so it is registered
     * once. The current LiveData value is recorded as stale before observing, because observe
     * delivers the existing value at once and the observer must skip it.
     */
    override fun requestLocationCallback(
        lifecycleOwner: LifecycleOwner,
        callback: ILocationService.LocationCallBack?
    ) {
        initMapSDK()
        this.callback = callback
        getObs()?.let {
            DataCenter.instant.location.location.removeObserver(it)
            staleLocation = DataCenter.instant.location.location.value
            DataCenter.instant.location.location.observe(lifecycleOwner, it)
        }
        // When the locate lambda receives false, the callback gets the stored fix or the selected
        // coordinates and the selected city and area, not a fresh fix.
        BaiduMapUtil.instance.locate(null) {
            if (!it) {
                this.callback?.getLocationInfo(
                    getLastLocationLat() ?: selectedLat,
                    getLastLocationLng() ?: selectedLng,
                    selectedAreaCode,
                    getCityAreaCode(selectedAreaCode),
                    selectedCityName ?: "暂无地址",
                    selectedCityName + selectedAreaName,
                )
            }
        }
    }

    override fun initSDK(application: Application) {

    }

    /**
     * Created once by getObs and reused, so removeObserver in requestLocationCallback and inside
     * the observer refers to the same instance.
     */
    private var obs: Observer<Location.LocationInfo>? = null
    /**
     * Holds the LiveData value at the start of the latest request; the observer skips a delivery
     * that is that same object, compared by identity.
     */
    private var staleLocation: Location.LocationInfo? = null
    private fun getObs(): Observer<Location.LocationInfo>? {
        if (obs == null) {
            obs = Observer { t ->
                if (staleLocation != null && t === staleLocation) return@Observer
                // The observer removes itself after its first delivery of a new value, even a null one, so each
                // request yields at most one LiveData result; it does so before it hands the fix on,
                // as the callback may ask again and add it back.
                obs?.let { DataCenter.instant.location.location.removeObserver(it) }
                // The fix is stored as the last location and the located city before the callback
                // runs, so the callback already sees the new values when it reads the service.
                if (t != null) {
                    setLastLocationLat(t.latitude)
                    setLastLocationLng(t.longitude)
                    // City falls back to a fixed placeholder name. The detail address joins city,
                    // district and street with no separators and leaves out missing parts.
                    setLocateCity(
                        t.address?.city ?: "未知",
                        t.adCode.orEmpty(),
                        "${t.address?.city ?: ""}${t.address?.district ?: ""}${t.address?.street ?: ""}"
                    )
                    // Reports the raw adCode as the area code, along with its derived city code:
                    // adCode "310115" gives "310115" and "310100".
                    this.callback?.getLocationInfo(
                        t.latitude,
                        t.longitude,
                        t.adCode.orEmpty(),
                        getCityAreaCode(t.adCode),
                        t.address?.city ?: "暂无地址",
                        "${t.address?.city ?: ""}${t.address?.district ?: ""}${t.address?.street ?: ""}"
                    )
                }
            }
        }
        return obs
    }

    /**
     * Set only after initialisation succeeds, so a failed or skipped attempt (null appContext)
     * lets the next call try again.
     */
    private val isInit: AtomicBoolean = AtomicBoolean(false)

    override fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit) {
        location.observe(lifecycleOwner) {
            block.invoke()
        }
    }

    override fun update() {
        location.postValue(Date())
    }

    override fun initMapSDK() {
        if (isInit.get()) {
            return
        }
        try {
            appContext?.let {
                // Both consent flags are set before initialize runs.
                LocationClient.setAgreePrivacy(true)
                SDKInitializer.setAgreePrivacy(it, true)
                SDKInitializer.initialize(it)
                BaiduMapUtil.instance.initRegisterLifecycleCallback(ActivityUtils.getTopActivity().application)
                isInit.set(true)
            }
        } catch (e: Throwable) {
            // Any failure is logged and leaves isInit false, so a later call retries.
            e.printStackTrace()
            isInit.set(false)
        }
    }
}

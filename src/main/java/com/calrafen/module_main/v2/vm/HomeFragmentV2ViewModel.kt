/*
 * Loads service locations for a home map and a promotion list, and exposes both through LiveData.
 * getMapData builds one request map from the last known location and the selected area. Depending
 * on the DataType, it then calls one or all four private query helpers. Each helper sends the map
 * as a JSON body, drops results outside a fixed coordinate box, turns the rest into
 * ExMapView.MapData and appends them to a shared list, which is posted once at the end.
 * queryPromotion is separate and only feeds promotionData.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.bean.PromotionResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.ExMapView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class HomeFragmentV2ViewModel : BaseViewModel() {
    /**
     * Gets a new list on each getMapData call that finishes; for 全部 it holds maintenance shops,
     * then schools, then moving companies, then rescue companies, in that order.
     */
    val showMapData = MutableLiveData<MutableList<ExMapView.MapData>>()
    val promotionData = MutableLiveData<BaseResponse<MutableList<PromotionResult>>>()

    /**
     * 全部 runs all four queries; each other constant runs exactly one helper.
     */
    enum class DataType {
        全部,
        维修,
        驾校,
        搬家,
        救援
    }

    /**
     * 查询地图业务数据
     */
    fun getMapData(type: DataType) {
        // Any exception from a query is only logged by the handler, so it ends this coroutine and showMapData
        // is not posted for that call.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> LogUtils.e(e) }) {
            // Built once and only read by every helper, so all queries in one call send the same
            // page, location and area; latitude and longitude are null when no LocationService is
            // available.
            val map = mutableMapOf<String, Any?>(
                "pageSize" to 300,
                "pageIndex" to 1,
                "latitude" to ServiceManager.instant.LocationService?.getLastLocationLat(),
                "longitude" to ServiceManager.instant.LocationService?.getLastLocationLng(),
                "areaId" to (ServiceManager.instant.LocationService?.selectedCityAreaCode ?: "310100"),
                "orderByType" to "2",
                "matchBrand" to 1
            )

            // Accumulator passed to each helper, which appends in place instead of returning a
            // list.
            val mapList: MutableList<ExMapView.MapData> = mutableListOf()
            when (type) {
                // The helpers run one after another, not in parallel: each awaits its own async
                // inside coroutineScope before returning, so a failure in an earlier query stops
                // the later ones.
                DataType.全部 -> {
                    getMaintainShop(map, mapList)//查询合作维修厂列表
                    getSchoolList(map, mapList)//查询驾校列表
                    getMovingCompanyList(map, mapList)//查询搬家公司列表
                    getRescueCompanyLists(map, mapList)//查询救援列表
                }

                DataType.维修 -> {
                    getMaintainShop(map, mapList)//查询合作维修厂列表
                }

                DataType.驾校 -> {
                    getSchoolList(map, mapList)//查询驾校列表
                }

                DataType.搬家 -> {
                    getMovingCompanyList(map, mapList)//查询搬家公司列表
                }

                DataType.救援 -> {
                    getRescueCompanyLists(map, mapList)//查询救援列表
                }
            }
            showMapData.postValue(mapList)
            LogUtils.d(this.javaClass.simpleName,"设置数据")
        }

    }

    private suspend fun getMaintainShop(map: MutableMap<String, Any?>, mapList: MutableList<ExMapView.MapData>) {
        // 合作维修厂查询
        coroutineScope {
            // The async is awaited right away on the next line, so this acts like a direct call;
            // coroutineScope passes any failure up to getMapData's handler.
            val async = async { ApiServiceManager.apiService.queryMaintainShop(GsonUtils.toJson(map).toRequestBody()) }
            val data = async.await().data
            // Any null level of the response adds nothing. The bounds are strict: a point at
            // latitude 31.2, longitude 121.5 is kept, while one at latitude 0 or at exactly
            // longitude 136 is dropped.
            data?.data?.data?.filter {
                // 只保留国内经纬度范围内的坐标
                it.latitude < 54 && it.latitude > 0 && it.longitude < 136 && it.longitude > 72
            }?.map {
                ExMapView.MapData().apply {
                    sid = it.id.toString()
                    latLng = LatLng(it.latitude, it.longitude)
                    iconType = ExMapView.Icon.维修厂
                    unSelectTitle = ""
                    // Falls back to 暂无名称 when shopName is null; the unselected title is always
                    // empty.
                    selectTitle = "${it.shopName ?: "暂无名称"}"
                }
            }?.let { mapList.addAll(it) }
        }
    }

    private suspend fun getSchoolList(map: MutableMap<String, Any?>, mapList: MutableList<ExMapView.MapData>) {
        // 合作驾校查询
        coroutineScope {
            val async = async { ApiServiceManager.apiService.querySchoolList(GsonUtils.toJson(map).toRequestBody()) }
            val data = async.await().data
            // Same flow as getMaintainShop, but the list sits one level shallower in the response
            // and the coordinates come from companyLatitude and companyLongitude.
            data?.data?.filter {
                // 只保留国内经纬度范围内的坐标
                it.companyLatitude < 54 && it.companyLatitude > 0 && it.companyLongitude < 136 && it.companyLongitude > 72
            }?.map {
                ExMapView.MapData().apply {
                    sid = it.id.toString()
                    latLng = LatLng(it.companyLatitude, it.companyLongitude)
                    iconType = ExMapView.Icon.驾校
                    unSelectTitle = ""
                    selectTitle = "${it.schoolName ?: "暂无名称"}"
                }
            }?.let { mapList.addAll(it) }
        }
    }

    private suspend fun getMovingCompanyList(map: MutableMap<String, Any?>, mapList: MutableList<ExMapView.MapData>) {
        // 搬家公司
        coroutineScope {
            val async = async { ApiServiceManager.apiService.queryMovingCompanyList(GsonUtils.toJson(map).toRequestBody()) }
            val data = async.await().data
            // Same filter and mapping as the other helpers; only the endpoint, the icon type and
            // the name field differ.
            data?.data?.filter {
                // 只保留国内经纬度范围内的坐标
                it.latitude < 54 && it.latitude > 0 && it.longitude < 136 && it.longitude > 72
            }?.map {
                ExMapView.MapData().apply {
                    sid = it.id.toString()
                    latLng = LatLng(it.latitude, it.longitude)
                    iconType = ExMapView.Icon.搬家公司
                    unSelectTitle = ""
                    selectTitle = "${it.name ?: "暂无名称"}"
                }
            }?.let { mapList.addAll(it) }
        }
    }

    private suspend fun getRescueCompanyLists(map: MutableMap<String, Any?>, mapList: MutableList<ExMapView.MapData>) {
        // 救援公司
        coroutineScope {
            val async = async { ApiServiceManager.apiService.getRescueCompanyLists(GsonUtils.toJson(map).toRequestBody()) }
            val data = async.await().data
            // Rescue results use the same bounds, so a point with latitude 54.0 is dropped here as
            // well.
            data?.data?.filter {
                // 只保留国内经纬度范围内的坐标
                it.latitude < 54 && it.latitude > 0 && it.longitude < 136 && it.longitude > 72
            }?.map {
                ExMapView.MapData().apply {
                    sid = it.id.toString()
                    latLng = LatLng(it.latitude, it.longitude)
                    iconType = ExMapView.Icon.救援公司
                    unSelectTitle = ""
                    selectTitle = "${it.name ?: "暂无名称"}"
                }
            }?.let { mapList.addAll(it) }
        }
    }

    fun queryPromotion() {
        launchIO {
            // Both the suspend call and the target LiveData are handed to convertData, which
            // decides how the response reaches promotionData; showMapData is not touched.
            convertData({ ApiServiceManager.apiService.queryInprogressPromotion() }, promotionData)
        }
    }

}

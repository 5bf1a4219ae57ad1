/*
 * Builds JSON request bodies for two endpoints, a paged search for nearby maintenance shops and a
 * booking-order submission, and publishes each response to its own LiveData. Each method fills a
 * HashMap, serializes it with Gson into a request body, calls the API inside viewModelScope, and
 * stores the result for observers. The two methods share no state, and each new call replaces the
 * previous value in its LiveData.
 */
package com.calrafen.module_main.v6.near_by_shop

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.MaintenanceResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NearByShopViewModel : BaseViewModel() {

    /**
     * Holds the latest shop-search response, set from viewModelScope on the main dispatcher; when
     * calls overlap, the last request to finish wins.
     */
    val maintenanceListResult = MutableLiveData<BaseResponse<MaintenanceResult>>()

    fun queryMaintainShop(
        pageIndex: Int,
        pageSize: Int,
        areaId: String?,
        keyword: String?,
        matchBrand: Int?,
        unBrandMatchNum: Int?, // 未匹配品牌的维保
        orderByType: String? = "2", // 排序方式
        isMStation: Boolean? = false, // 是否M站
        carType: List<String>? = null, // 车类型
        maintainItems: List<String>? = null, // 维保项目
        businessScope: String? = null,// 业务范围
        expertiseBrands: List<String>? = null, // 擅长品牌
        is4S: Int? = null, // 是否4S
        isChain: Int? = null, // 是否直营连锁
        isRecommend: Int? = null, // 是否推荐
        isTwoRepair: Boolean? = false, // 是否是二修门店
        // 用1个JSON参数来扩展更多字段，最后在放入body的时候合并到body中
        // 参数重复时，后面的会覆盖前面的
        extraParams: String? = null,
    ) {
        val map = HashMap<String, Any>().apply {
            put("pageIndex", pageIndex)
            put("pageSize", pageSize)
            // Coordinates fall back to 0.0 when the location service is absent or returns null.
            put("latitude", ServiceManager.getInstant().LocationService?.getLastLocationLat() ?: 0.0)
            put("longitude", ServiceManager.getInstant().LocationService?.getLastLocationLng() ?: 0.0)
            (areaId ?: ServiceManager.getInstant().LocationService?.selectedCityAreaCode ?: "")
                .let { put("areaId", it) }
            // Only an explicit false gives 0, so a null isMStation is sent as isMshop = 1.
            put("isMshop", if (isMStation != false) 1 else 0)
            // Null optional values are left out of the body rather than sent as null.
            isRecommend?.let { put("isRecommend", it) }
            orderByType?.let { put("orderByType", it) }
            matchBrand?.let { put("matchBrand", it) }
            unBrandMatchNum?.let { put("unBrandMatchNum", it) }
            // Empty strings and empty lists are skipped as well, so the server never sees blank
            // filters.
            if (!keyword.isNullOrEmpty()) {
                put("keyword", keyword)
            }
            if (!carType.isNullOrEmpty()) {
                put("carType", carType)
            }
            if (!maintainItems.isNullOrEmpty()) {
                put("maintainItems", maintainItems)
            }
            if (!businessScope.isNullOrEmpty()) {
                put("businessScope", businessScope)
            }
            if (!expertiseBrands.isNullOrEmpty()) {
                put("expertiseBrands", expertiseBrands)
            }
            is4S?.let {
                put("is4S", it)
            }
            isChain?.let { put("isChain", it) }
            // Only true adds isSecondaryMaintenance; false and null send nothing.
            if (isTwoRepair == true) {
                put("isSecondaryMaintenance", 1)
            }
            // Extras are merged after every other field, so duplicate keys override them. For
            // example, {"pageSize":50} replaces pageSize, and Gson's untyped map turns 50 into
            // 50.0 in the body.
            if (!extraParams.isNullOrEmpty()) {
                try {
                    val data =
                        GsonUtils.fromJson<Map<String, Any>>(extraParams
                            , object : TypeToken<Map<String, Any>>() {}.type)
                    this.putAll(data)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                    LogUtils.d(
                        "TEST",
                        "extraParams 解析异常",
                        "extraParams = $extraParams"
                    )
                }
            }
        }
        // The launch is cancelled with the ViewModel, and exceptions from the API call are not
        // caught here.
        viewModelScope.launch {
            maintenanceListResult.value =
                ApiServiceManager.apiService.queryMaintainShop(GsonUtils.toJson(map).toRequestBody())
        }
    }

    /**
     * Holds the response to the last booking submission.
     */
    val maintainBookingOrderData = MutableLiveData<BaseResponse<Any>>()
    fun insertMaintainBookingOrder(
        bookingCarInfo: GetCarListResult.DataBean?,
        bookingTime: String,
        maintainShopIds: List<String>,
        name: String,
        phone: String,
        serviceRequire: ConfigInfo,
        serviceRequireText: String
    ) {
        val map = HashMap<String, Any>().apply {
            put("bookingTime", bookingTime)
            // Without car info, every car field is sent as an empty string instead of being
            // omitted.
            put("brandId", bookingCarInfo?.brandId ?: "")
            put("carType", bookingCarInfo?.carType ?: "")
            put("licensePlateNumber", bookingCarInfo?.licensePlateNumber ?: "")
            put("vin", bookingCarInfo?.vin ?: "")
            // The key is singular but carries the whole list of shop ids.
            put("maintainShopId", maintainShopIds)
            put("name", name)
            put("phone", phone)
            put("serviceRequire", serviceRequire.value)
            // The free-text requirement is sent only when the selected option's text is "其他".
            if (TextUtils.equals(serviceRequire.text, "其他")) {
                put("serviceRequireText", serviceRequireText)
            }
        }
        viewModelScope.launch {
            async {
                ApiServiceManager.apiService.insertMaintainBookingOrder(GsonUtils.toJson(map).toRequestBody())
            }.await().let {
                // postValue hands the result to the main thread, so observers see it on a later
                // main-loop pass.
                maintainBookingOrderData.postValue(it)
            }
        }
    }
}

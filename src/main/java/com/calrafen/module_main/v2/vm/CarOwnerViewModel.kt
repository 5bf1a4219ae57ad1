/*
 * Loads car-owner home-screen data from the API service: nearby maintenance shops, a booking
 * order, rescue info, promotions, business-area weather, a hover advertisement and oil adjustment.
 * Each public method starts a coroutine in the view model's scope, awaits one service call and
 * posts the whole BaseResponse into its matching MutableLiveData for observers. Shop search is
 * split in two. queryMaintainShop forwards its filters to queryNearbyShop, which builds the
 * request map, sends it as a JSON body and hands the response to a callback. No call order is
 * required between methods; they share only the service accessor.
 */
package com.calrafen.module_main.v2.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.base.component.service.ServiceManager
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.GetOilAdjustResult
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.bean.PromotionResult
import com.seldenia.base.bean.QueryBusinessAreaWeatherResult
import com.seldenia.base.bean.QueryHoverAdvertisementResult
import com.seldenia.base.bean.RescueInfo
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CarOwnerViewModel : BaseViewModel() {
    val queryBusinessAreaWeatherResult = MutableLiveData<BaseResponse<QueryBusinessAreaWeatherResult>>()
    val maintenanceListResult = MutableLiveData<BaseResponse<MaintenanceResult>>()
    val maintainBookingOrderData = MutableLiveData<BaseResponse<Any>>()
    val rescueCompanyInfo = MutableLiveData<BaseResponse<RescueInfo>>()
    val promotionData = MutableLiveData<BaseResponse<MutableList<PromotionResult>>>()
    val queryHoverAdvertisementResult = MutableLiveData<BaseResponse<QueryHoverAdvertisementResult>>()
    val getoilAdjustResult = MutableLiveData<BaseResponse<GetOilAdjustResult>>()
    val nearByWashShopResult = MutableLiveData<MaintenanceResult.DataDTO.DataListDTO.MaintainItemsDTO>()

    /**
     * @param  matchBrand 是否匹配车辆品牌
     * @param  unBrandMatchNum 门店排序；输入不在服务车型1表示所有车型；输入不在服务车型2表示无法判断车型；0无效；
     * @param  isMStation 是否精选好店
     * @param  isTwoRepair 是否二保
     */

    fun queryMaintainShop(
        pageIndex: Int,
        pageSize: Int,
        areaId: String?,
        keyword: String?,
        matchBrand: Int?,
        unBrandMatchNum: Int?,
        orderByType: String? = "2",
        isMStation: Boolean? = false,
    carType: List<String>? = null,
    maintainItems: List<String>? = null,
    businessScope: String? = null,
    expertiseBrands: List<String>? = null,
    is4S: Int? = null,
    isChain: Int? = null,
    isRecommend: Int? = null,
    isTwoRepair: Boolean? = false){
    // serviceType is not forwarded, so it stays null and no serviceType key is sent; the callback
    // posts the response to maintenanceListResult with postValue.
    queryNearbyShop(pageIndex, pageSize, areaId, keyword,matchBrand,unBrandMatchNum,orderByType,isMStation,carType,maintainItems,businessScope,expertiseBrands,is4S,isChain,isRecommend,isTwoRepair) {
        maintenanceListResult.postValue(
            it
        )
    }
}

    /**
     * The callback gives callers their own response handling instead of maintenanceListResult. It
     * is invoked inside viewModelScope.launch, whose default dispatcher is the main thread.
     */
    fun queryNearbyShop(
        pageIndex: Int,
        pageSize: Int,
        areaId: String?,
        keyword: String?,
        matchBrand: Int?,
        unBrandMatchNum: Int?,
        orderByType: String? = "2",
        isMStation: Boolean? = false,
        carType: List<String>? = null,
        maintainItems: List<String>? = null,
        businessScope: String? = null,
        expertiseBrands: List<String>? = null,
        is4S: Int? = null,
        isChain: Int? = null,
        isRecommend: Int? = null,
        isTwoRepair: Boolean? = false,
        serviceType: String? = null,
        callback: (BaseResponse<MaintenanceResult>) -> Unit
    ) {
        val params = HashMap<String, Any>()
        params["pageIndex"] = pageIndex
        params["pageSize"] = pageSize
        // If LocationService is null, or if it yields null, 0.0 is sent for the coordinate.
        // Latitude and longitude fall back on their own.
        params["latitude"] = ServiceManager.instant.LocationService?.getLastLocationLat() ?: 0.0
        params["longitude"] = ServiceManager.instant.LocationService?.getLastLocationLng() ?: 0.0
        // areaId is always present in the request, as an empty string when the argument is null.
        params["areaId"] = areaId ?: ""
        // Only an explicit false gives 0. Both true and null give 1, so isMStation = null still
        // sends isMshop = 1. The let block only wraps the if-expression.
        params["isMshop"] = let { if (isMStation == false) 0 else 1 }
        // Nullable scalar filters are added only when non-null, so a null argument leaves its key
        // out of the JSON rather than sending null.
        isRecommend?.let { params["isRecommend"] = it }
        orderByType?.let { params["orderByType"] = it }
        matchBrand?.let { params["matchBrand"] = it }
        unBrandMatchNum?.let { params["unBrandMatchNum"] = it }
        serviceType?.let { params["serviceType"] = it }
        // keyword, businessScope and the list filters are added only when non-null and non-empty.
        // An empty list such as carType = emptyList() sends no carType key.
        if (!keyword.isNullOrEmpty()) {
            params["keyword"] = keyword
        }
        if (!carType.isNullOrEmpty()) {
            params["carType"] = carType
        }
        if (!maintainItems.isNullOrEmpty()) {
            params["maintainItems"] = maintainItems
        }
        if (!businessScope.isNullOrEmpty()) {
            params["businessScope"] = businessScope
        }
        if (!expertiseBrands.isNullOrEmpty()) {
            params["expertiseBrands"] = expertiseBrands
        }
        is4S?.let { params["is4S"] = it }
        isChain?.let { params["isChain"] = it }
        // isTwoRepair is renamed to isSecondaryMaintenance and sent as 1 only when true. False and
        // null both omit the key.
        if (isTwoRepair == true) {
            params["isSecondaryMaintenance"] = 1
        }

        viewModelScope.launch {
            // The map is serialized with Gson, and the string becomes the request body via
            // toRequestBody.
            val paramJson = GsonUtils.toJson(params)
            val response = ApiServiceManager.getApiService().queryMaintainShop(paramJson.toRequestBody())
            callback.invoke(response)
        }
    }

    /**
     * Submits a booking for one or more shops and posts the server response to
     * maintainBookingOrderData.
     */
    fun insertMaintainBookingOrder(
        bookingCarInfo: GetCarListResult.DataBean?,
        bookingTime: String,
        maintainShopIds: List<String>,
        name: String,
        phone: String,
        serviceRequire: ConfigInfo,
        serviceRequireText: String
    ) {
        val params = HashMap<String, Any>()
        params["bookingTime"] = bookingTime
        // With no selected car, brandId, carType, licensePlateNumber and vin are each sent as an
        // empty string, so the keys are always present.
        params["brandId"] = bookingCarInfo?.brandId ?: ""
        params["carType"] = bookingCarInfo?.carType ?: ""
        params["licensePlateNumber"] = bookingCarInfo?.licensePlateNumber ?: ""
        params["vin"] = bookingCarInfo?.vin ?: ""
        // The whole id list goes under the singular key maintainShopId.
        params["maintainShopId"] = maintainShopIds
        params["name"] = name
        params["phone"] = phone
        params["serviceRequire"] = serviceRequire.value
        // The free-text requirement is included only when the chosen option's text equals "其他".
        // TextUtils.equals tolerates a null text and then gives false.
        if (TextUtils.equals(serviceRequire.text, "其他")) {
            params["serviceRequireText"] = serviceRequireText
        }
        viewModelScope.launch {
            // async followed straight away by await runs the request sequentially within this
            // coroutine. The awaited response, error responses included, is posted unchanged.
            async {
                val paramJson = GsonUtils.toJson(params)
                ApiServiceManager.getApiService().insertMaintainBookingOrder(paramJson.toRequestBody())
            }.await().let {
                maintainBookingOrderData.postValue(it)
            }
        }
    }

    fun getRescueInfo() {
        viewModelScope.launch {
            async {
                ApiServiceManager.getApiService().getRescueInfo()
            }.await().let {
                rescueCompanyInfo.postValue(it)
            }
        }
    }

    fun queryPromotion() {
        // Unlike the other fetchers, this one goes through launchIO and convertData, passing the
        // request lambda and promotionData as the target.
        launchIO {
            convertData({ ApiServiceManager.getApiService().queryInprogressPromotion() }, promotionData)
        }
    }

    fun queryBusinessAreaWeather() {
        viewModelScope.launch {
            // Same launch/async/await pattern as getRescueInfo, posting to
            // queryBusinessAreaWeatherResult.
            async {
                ApiServiceManager.getApiService().queryBusinessAreaWeather()
            }.await().let {
                queryBusinessAreaWeatherResult.postValue(it)
            }
        }
    }


    fun queryHoverAdvertisement() {
        viewModelScope.launch {
            // Same launch/async/await pattern; the hover-ad response goes to
            // queryHoverAdvertisementResult.
            async {
                ApiServiceManager.getApiService().queryHoverAdvertisement()
            }.await().let {
                queryHoverAdvertisementResult.postValue(it)
            }
        }
    }

    fun getOilAdjust() {
        viewModelScope.launch {
            async {
                // The service method getoilAdjust is posted to getoilAdjustResult with the same
                // launch/async/await pattern.
                ApiServiceManager.getApiService().getoilAdjust()
            }.await().let {
                getoilAdjustResult.postValue(it)
            }
        }
    }
}

/*
 * Fetches a two-level region list, an area lookup by licence plate, and a car valuation, and hands
 * each response to observers through its own LiveData. Each request method launches a coroutine in
 * viewModelScope, runs its cache or network call, and posts the whole BaseResponse, so a screen
 * observes the matching getter and calls the method. The region list is kept across calls through
 * the cache service under AREA_KEY.
 */
package com.calrafen.module_main.v5.used_car.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetAreaByLicensePlateResult
import com.seldenia.base.bean.GetCarValuationResult
import com.seldenia.base.bean.QueryAreaForTwoLevelResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsedCarViewModel : BaseViewModel() {
    /**
     * The same key is used for the read and for the write-back in queryAreaForTwoLevel, so both
     * must stay equal for cached data to be found.
     */
    val AREA_KEY = "area_key"

    private val queryAreaForTwoLevelResult = MutableLiveData<BaseResponse<QueryAreaForTwoLevelResult>>()
    private val getAreaByLicensePlateResult = MutableLiveData<BaseResponse<GetAreaByLicensePlateResult>>()
    private val getCarValuationResult = MutableLiveData<BaseResponse<GetCarValuationResult>>()

    /**
     * These getters hand out the MutableLiveData objects themselves, not read-only views.
     */
    fun getQueryAreaForTwoLevelResult() = queryAreaForTwoLevelResult
    fun getGetAreaByLicensePlateResult() = getAreaByLicensePlateResult
    fun getGetCarValuationResult() = getCarValuationResult


    /**
     * 二级地区数据
     */
    fun queryAreaForTwoLevel() {
        viewModelScope.launch {
            // Prefer the cached response, fall back to the network
            val cacheData = withContext(Dispatchers.IO) {
                ServiceManager.instant.CacheService?.getString(AREA_KEY)
            }
            val result = if (!cacheData.isNullOrEmpty()) {
                // The anonymous TypeToken subclass keeps the full generic type, which a plain
                // class literal would lose to erasure, so the cached JSON is parsed back with its
                // QueryAreaForTwoLevelResult payload.
                GsonUtils.fromJson<BaseResponse<QueryAreaForTwoLevelResult>>(cacheData, object : TypeToken<BaseResponse<QueryAreaForTwoLevelResult>>() {}.type)
            } else {
                ApiServiceManager.apiService.queryAreaForTwoLevel()
            }
            queryAreaForTwoLevelResult.postValue(result)
            // Only a successful response with data is written back, so later calls are served from
            // the cache rather than the network.
            if (result.code == 0 && result.data != null) {
                ServiceManager.instant.CacheService?.set(AREA_KEY, GsonUtils.toJson(result))
            }
        }
    }


    fun getAreaByLicensePlate(licensePlateNumber: String) {

        viewModelScope.launch {
            // LinkedHashMap keeps the keys in insertion order in the serialized JSON body.
            val map = LinkedHashMap<String, Any>()
            map["licensePlateNumber"] = licensePlateNumber

            val result = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.getAreaByLicensePlate(GsonUtils.toJson(map).toRequestBody())
            }

            getAreaByLicensePlateResult.postValue(result)
        }

    }


    fun getCarValuation(carId: String, areaCode: String, mileage: String, date: Long) {
        // The loading popup is shown before the coroutine starts and hidden on both the success
        // path and the catch path, so it is not left open when the call throws.
        ServiceManager.instant.PopupService?.loading(true)
        ServiceManager.instant.MobClickPointService?.make("GUZHI_BUTTON_20201011")
        viewModelScope.launch {
            try {

            val map = LinkedHashMap<String, Any>()
            map["id"] = carId
            map["mileage"] = mileage.toDouble()
            map["areaCode"] = areaCode
            map["onLicensePlateDate"] = date

            val result = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.getCarValuation(GsonUtils.toJson(map).toRequestBody())
            }

            ThreadUtils.runOnUiThread { ServiceManager.instant.PopupService?.loading(false) }

            getCarValuationResult.postValue(result)
            } catch (e: Exception) {
                ThreadUtils.runOnUiThread { ServiceManager.instant.PopupService?.loading(false) }
            }
        }
    }


}

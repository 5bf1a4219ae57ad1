/*
 * Each public method starts a coroutine in viewModelScope, awaits one apiService call and stores
 * the whole response in its own LiveData for observers. The store list and store link requests
 * send a JSON body built from a map that includes the last known latitude and longitude. The type
 * and banner requests take no parameters. Repeated calls can overlap, so each LiveData holds
 * whichever response completed last.
 */
package com.calrafen.module_main.v5.sale_oil.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryOilStoreResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody

import kotlinx.coroutines.launch

class SaleOilViewModel : BaseViewModel() {
    val queryOilStoreResult = MutableLiveData<BaseResponse<QueryOilStoreResult>>()

    val queryOilStoreLinkResult = MutableLiveData<BaseResponse<String>>()

    // 油品类型
    val queryOilTypeResult = MutableLiveData<BaseResponse<MutableMap<String, MutableList<String>>>>()

    // 界面banner
    val queryOilBannerResult = MutableLiveData<BaseResponse<List<String>>>()

    fun queryOilStore(pageIndex: Int, pageSize: Int, oilType: String, sortModel: String) {
        // Coroutines in viewModelScope are cancelled when the ViewModel is cleared, and they run
        // on the main thread. That is why the response can be set through value rather than
        // postValue.
        viewModelScope.launch {
            val params = mutableMapOf<String, Any?>().apply {
                put("pageIndex", pageIndex)
                put("pageSize", pageSize)
                // If LocationService is absent, lat and lon are null entries in the map.
                put("lat", ServiceManager.instant.LocationService?.getLastLocationLat())
                put("lon", ServiceManager.instant.LocationService?.getLastLocationLng())
                put("sortModel", sortModel)
                put("oilType", oilType)
            }
            val resp = ApiServiceManager.apiService.queryOilStore(GsonUtils.toJson(params).toRequestBody())
            queryOilStoreResult.value = resp
        }
    }

    fun queryOilStoreLink(oilType: String, storeId: String) {
        viewModelScope.launch {
            val params = mutableMapOf<String, Any?>().apply {
                put("lat", ServiceManager.instant.LocationService?.getLastLocationLat())
                put("lon", ServiceManager.instant.LocationService?.getLastLocationLng())
                put("oilType", oilType)
                put("storeId", storeId)
            }
            val resp = ApiServiceManager.apiService.queryOilStoreLink(GsonUtils.toJson(params).toRequestBody())
            queryOilStoreLinkResult.value = resp
        }
    }

    fun queryOilType() {
        viewModelScope.launch {
            val resp = ApiServiceManager.apiService.queryOilType()
            queryOilTypeResult.value = resp
        }
    }

    fun queryOilBanner() {
        viewModelScope.launch {
            val resp = ApiServiceManager.apiService.queryOilBanner()
            queryOilBannerResult.value = resp
        }
    }
}

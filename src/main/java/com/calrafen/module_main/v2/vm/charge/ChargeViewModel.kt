/*
 * Builds a paged search for charging car parks near a point and publishes the server response
 * through LiveData. getList collects paging, the selected city area and the user's last known
 * location into an ordered map. It serializes the map to JSON and sends it on the IO dispatcher.
 * It then posts the result to list for observers.
 */
package com.calrafen.module_main.v2.vm.charge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.search.core.PoiInfo
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.CarParkChargeResults
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChargeViewModel : BaseViewModel() {
    val list = MutableLiveData<BaseResponse<CarParkChargeResults>>()
    fun getList(pagerModule: PagerModule, poiInfo: PoiInfo?) {

        viewModelScope.launch {
            // LinkedHashMap keeps insertion order, so the JSON fields come out in the order they
            // are put in below.
            val map = LinkedHashMap<String, Any?>()
            map.apply {
                this["pageIndex"] = pagerModule.pageIndex
                this["pageSize"] = pagerModule.pageSize
                this["areaId"] =
                    ServiceManager.getInstant().LocationService?.selectedCityAreaCode
                this["currentLatitude"] =
                    ServiceManager.getInstant().LocationService?.getLastLocationLat()//纬度
                this["currentLongitude"] =
                    ServiceManager.getInstant().LocationService?.getLastLocationLng()//经度
                // When poiInfo or its location is null, the target falls back to the user's last
                // location, so a search with no chosen point centres on the user.
                this["targetLatitude"] =
                    poiInfo?.location?.latitude ?: ServiceManager.getInstant().LocationService?.getLastLocationLat()//目标地纬度
                this["targetLongitude"] =
                    poiInfo?.location?.longitude ?: ServiceManager.getInstant().LocationService?.getLastLocationLng()//目标经度
                // These two filters are fixed on every call; only paging, area and coordinates
                // vary between requests.
                this["distanceScope"] = 5
                this["isChargePile"] = 1
            }
            withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.queryChargeCarPark(GsonUtils.toJson(map).toRequestBody())
            }.run {
                list.postValue(this)
            }
        }
    }

}

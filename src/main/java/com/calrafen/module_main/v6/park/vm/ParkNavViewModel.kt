/*
 * Runs the nearby car-park search for the parking screen. requestList builds a JSON body from the
 * pager, the location service and the caller's filters, sends it through queryCarPark in
 * viewModelScope, and sets the whole response on carParkResultInfo for observers. Each call
 * replaces the previous value, and paging state stays in the PagerModule the caller passes in.
 */
package com.calrafen.module_main.v6.park.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.CarParkResults
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule

import kotlinx.coroutines.launch

class ParkNavViewModel : BaseViewModel() {
    val carParkResultInfo = MutableLiveData<BaseResponse<CarParkResults>>()

    /** 查询附近停车点
    @param distanceScope 距离范围
    @param type 筛选类型
    @param freeBerthSortDirection 剩余车位数排序方向
     */
    fun requestList(pagerModule: PagerModule, distanceScope: Int?, type: Int?,  freeBerthSortDirection: Int?) {
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["pageIndex"] = pagerModule.pageIndex
        map["pageSize"] = pagerModule.pageSize
        // The fixed fallback code is used both when LocationService is absent and when it has no
        // selected area.
        map["areaId"] = ServiceManager.instant.LocationService?.selectedCityAreaCode ?: "310100"
        map["currentLatitude"] = ServiceManager.instant.LocationService?.getLastLocationLat()
        map["currentLongitude"] = ServiceManager.instant.LocationService?.getLastLocationLng()
        // Target equals current position, so the search centres on the last known location; all
        // four values are null if the service is absent.
        map["targetLatitude"] = ServiceManager.instant.LocationService?.getLastLocationLat()
        map["targetLongitude"] = ServiceManager.instant.LocationService?.getLastLocationLng()
        map["distanceScope"] = distanceScope
        map["type"] = type
        map["freeBerthSortDirection"] = freeBerthSortDirection

        // The coroutine is cancelled with the ViewModel, and the LiveData assignment runs on the
        // main dispatcher that viewModelScope uses.
        viewModelScope.launch {
            carParkResultInfo.value =
                ApiServiceManager.apiService.queryCarPark(GsonUtils.toJson(map).toRequestBody())
        }
    }
}

/*
 * Builds a global-search query from a keyword, coordinates and a tag, sends it as a JSON body on
 * the IO dispatcher, and posts the response to searchData. A blank keyword returns before any
 * request, so searchData stays unchanged.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.ui.global_search.GlobalSearchTagEnum
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.RequestGlobalSearchResultBean
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.launchIO
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 全站搜索 VM
 */
class GlobalSearchViewModel : BaseViewModel() {

    val searchData = MutableLiveData<BaseResponse<MutableList<RequestGlobalSearchResultBean>>>()

    fun requestGlobalSearch(keyWord: String, gste: GlobalSearchTagEnum) {
        if (keyWord.isBlank()) {
            return
        }
        val map = mutableMapOf<String, Any?>()
        map.put("key", keyWord)
        // Prefers the last known location and falls back to the selected one. If LocationService
        // is null, the value stays null.
        map.put(
            "lat",
            ServiceManager.instant.LocationService?.getLastLocationLat()
                ?: ServiceManager.instant.LocationService?.selectedLat
        )
        map.put(
            "lot",
            ServiceManager.instant.LocationService?.getLastLocationLng()
                ?: ServiceManager.instant.LocationService?.selectedLng
        )
        // The 全部 tag caps results at 3 items; every other tag allows 50.
        map.put(
            "maxItem",
            when (gste) {
                GlobalSearchTagEnum.全部 -> 3
                else -> 50
            }
        )
        map.put("searchType", gste.searchType)
        launchIO {
            val data = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.requestGlobalSearch(GsonUtils.toJson(map).toRequestBody())
            }
            // postValue hands the value to the main thread, whatever thread launchIO resumes on.
            searchData.postValue(data)
        }

    }
}

/*
 * Searches maintenance shops through the shared API service, publishing the response in schoolData
 * and the request's progress in loadState.
 */
package com.calrafen.module_comments.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * Describe: 门店列表搜索
 */
class SearchShopViewModel : BaseViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val schoolData = MutableLiveData<BaseResponse<MaintenanceResult>>()

    fun getSchoolData(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result =
                async {
                    ApiServiceManager.apiService.queryMaintainShop(body)
                }
            Log.e("result", result.toString())
            // await suspends until the request finishes; if it throws, the error lambda runs
            // instead, so Success is not set and schoolData keeps its previous value.
            schoolData.value = result.await()

            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取门店列表失败")
        })
    }

}

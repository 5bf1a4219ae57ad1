/*
 * Fetches driving-school details, shops and training grounds from the API and publishes each
 * response to its own LiveData. Every request method follows one pattern: mark loadState as
 * Loading, await the call, store the response, then mark Success, or Fail if the launch error
 * handler receives an exception. All calls share a single loadState, so concurrent requests
 * overwrite each other's status.
 */
package com.calrafen.module_learndrive.viewmodel

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetSchoolDetailResult
import com.seldenia.base.bean.GetServiceShopParam
import com.seldenia.base.bean.GetServiceShopResult
import com.seldenia.base.bean.GetTrainAroundParam
import com.seldenia.base.bean.GetTrainAroundResult
import com.seldenia.base.bean.GetTrainAroundTypeParam
import com.seldenia.base.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class DriveSchoolDetailViewModel : BaseViewModel() {

    /**
     * Observers cannot tell from this state which request it belongs to; the most recent
     * assignment wins.
     */
    val loadState: MutableLiveData<LoadState> = MutableLiveData()
    val schoolDetail = MutableLiveData<BaseResponse<GetSchoolDetailResult?>>()
    val serviceShop = MutableLiveData<BaseResponse<GetServiceShopResult?>>()
    val trainAround = MutableLiveData<BaseResponse<GetTrainAroundResult?>>()

    /**
     * Serializes request parameter objects into the JSON bodies sent by the POST-style calls.
     */
    var gson = Gson()

    fun getSchoolDetail(id: String) {
        launch({
            loadState.value = LoadState.Loading()
            val deferred = async { ApiServiceManager.apiService.getDriverSchoolDetail(id) }
            // The response is stored before loadState becomes Success, so a Success observer can
            // already read schoolDetail.
            schoolDetail.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            // On failure, the exception message is used, or a fixed fallback if it is null;
            // schoolDetail keeps its previous value.
            loadState.value = LoadState.Fail(it.message ?: "获取驾校详情失败")
        })
    }

    fun queryDriverSchoolShopById(param: GetServiceShopParam) {
        // The body is built outside launch, so a serialization exception here bypasses the Fail
        // handler.
        val str = gson.toJson(param)
        val body = str.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            val deferred = async { ApiServiceManager.apiService.queryDriverSchoolShopById(body) }
            serviceShop.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取驾校门店失败")
        })
    }

    fun queryDriverSchoolGround(param: GetTrainAroundParam) {
        val str = gson.toJson(param)
        val body = str.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            val deferred = async { ApiServiceManager.apiService.queryDriverSchoolGround(body) }
            trainAround.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取训练场失败")
        })
    }

    /**
     * Uses the same API method and trainAround LiveData as queryDriverSchoolGround and differs
     * only in parameter type and fallback text, so observers cannot tell which call produced a
     * value.
     */
    fun queryDriverSchoolTypeGround(param: GetTrainAroundTypeParam) {
        val str = gson.toJson(param)
        val body = str.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            val deferred = async { ApiServiceManager.apiService.queryDriverSchoolGround(body) }
            trainAround.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取考场失败")
        })
    }


}

/*
 * Exposes server calls to observers through LiveData: each public method sets loadState to
 * Loading, awaits one ApiServiceManager request inside launch, writes the response to its own
 * LiveData field, then sets Success. The second lambda passed to launch receives the error and
 * sets Fail with the exception message, or a fixed fallback text when the message is null. All
 * four calls share one loadState, so overlapping requests overwrite each other's state.
 */
package com.calrafen.module_main.viewmodel

import android.util.Log
import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.bean.GetCowTokenResult
import com.seldenia.base.bean.GetNewVersionInfoResult
import com.seldenia.base.bean.GetNewVersionParam
import com.seldenia.base.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MainViewModel : BaseViewModel() {

    /**
     * Shared by every request below, so it shows only the state of whichever request wrote it
     * last.
     */
    val loadState = MutableLiveData<LoadState>()
    val getQiNiuYun = MutableLiveData<BaseResponse<GetCowTokenResult>>()
    val getBusinessArea = MutableLiveData<GetAreaResult>()
    val queryConfigByGroups = MutableLiveData<BaseResponse<MutableMap<String, MutableList<ConfigInfo>>>>()
    val versionInfo = MutableLiveData<BaseResponse<GetNewVersionInfoResult>>()
    /**
     * Used only by checkNewVersion to turn its parameter into JSON.
     */
    var gson = Gson()

    fun getToken(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getFileToken(body) }
            // The response is stored before Success is set, so an observer that sees Success can
            // read getQiNiuYun straight away.
            getQiNiuYun.value = result.await()
            loadState.value = LoadState.Success()
        }, { error ->
            loadState.value = LoadState.Fail(error.message ?: "获取七牛云token失败")
        })

    }

    fun getBusinessArea() {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getBusinessArea() }
            getBusinessArea.value = result.await()
            loadState.value = LoadState.Success()
        }, { error ->
            loadState.value = LoadState.Fail(error.message ?: "获取业务区域失败")
            // Logs the exception's cause, which prints "null" when the exception has none.
            Log.e("mvvmerror", "${error.cause}")
        })

    }

    fun queryConfigByGroups() {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.queryConfigByGroups() }
            queryConfigByGroups.value = result.await()
            Log.e("queryConfigByGroups", "queryConfigByGroups: ===${queryConfigByGroups.value}")
            loadState.value = LoadState.Success()
        }, { error ->
            loadState.value = LoadState.Fail(error.message ?: "获取配置接口数据失败")
        })
    }

    fun checkNewVersion(param: GetNewVersionParam) {
        // The version check parameters are sent as a JSON request body
        val requestParam = gson.toJson(param)
        // The body is built outside launch, so an exception from toJson goes to the caller rather
        // than to the error lambda.
        val body =
            requestParam.toRequestBody("application/json;charset=utf-8".toMediaType())

        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.checkNewVersion(body) }
            versionInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, { error ->
            loadState.value = LoadState.Fail(error.message ?: "获取版本更新信息失败")
        })
    }

}

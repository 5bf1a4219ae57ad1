/*
 * Fetches ground images and school images from the API and publishes each result through its own
 * LiveData. Each request turns its parameter object into a JSON body with Gson, then runs inside
 * launch with a work block and a failure block. The shared loadState moves to Loading, then to
 * Success once the data is posted, or to Fail. Both requests write to this one loadState, so
 * observers cannot tell which request a state belongs to.
 */
package com.calrafen.module_learndrive.viewmodel

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetAroundImgParam
import com.seldenia.base.bean.GetAroundImgResult
import com.seldenia.base.bean.GetSchoolImgParam
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class GroundImgViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val aroundImg = MutableLiveData<BaseResponse<GetAroundImgResult>>()
    /**
     * Holds the school result in the same GetAroundImgResult type as the ground images.
     */
    val schoolImg = MutableLiveData<BaseResponse<GetAroundImgResult>>()
    var gson = Gson()

    fun getGroundImg(param: GetAroundImgParam) {
        val content = gson.toJson(param)
        // The body is sent as JSON with an explicit UTF-8 charset.
        val requestBody = content.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            // The async call is awaited right away, so the request effectively runs in sequence
            // before anything is posted.
            val result = async { ApiServiceManager.apiService.queryGroundFile(requestBody) }
            aroundImg.setValue(result.await())
            // Success is set only after aroundImg has a value, so observers reacting to it can
            // read the data.
            loadState.value = LoadState.Success()
        }, {
            // Uses a fixed fallback text when the throwable carries no message.
            loadState.value = LoadState.Fail(it.message ?: "获取场地图片失败")
        })
    }

    fun getSchoolImg(param: GetSchoolImgParam) {
        val content = gson.toJson(param)
        val requestBody = content.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.queryDriverSchoolFile(requestBody) }
            schoolImg.setValue(result.await())
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取门店图片失败")
        })
    }
}

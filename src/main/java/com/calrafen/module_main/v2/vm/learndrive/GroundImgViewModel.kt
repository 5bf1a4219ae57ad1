/*
 * Requests two kinds of image data from the backend and exposes each raw response through its own
 * LiveData. Each method serializes its parameter with the shared Gson instance into a JSON request
 * body and runs the call in a coroutine. It reports progress through the inherited loadState as
 * Loading, then Success or Fail.
 */
package com.calrafen.module_main.v2.vm.learndrive

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetAroundImgParam
import com.seldenia.base.bean.GetAroundImgResult
import com.seldenia.base.bean.GetSchoolImgParam
import com.seldenia.base.bean.QueryDiverSchoolFileResult
import com.module.basemvvm.base.BaseViewModel

import kotlinx.coroutines.async

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class GroundImgViewModel : BaseViewModel() {

    val aroundImg = MutableLiveData<BaseResponse<GetAroundImgResult>>()
    val schoolImg = MutableLiveData<BaseResponse<QueryDiverSchoolFileResult>>()
    var gson=Gson()

    fun getGroundImg(param: GetAroundImgParam) {
        // The body is built before launch, so an exception from Gson is thrown on the caller's
        // thread and not passed to the error handler below.
        val par = gson.toJson(param).toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            // The response is assigned before Success is set, so loadState observers see Success
            // only after aroundImg holds the new value. An exception from the call skips both
            // assignments and goes to the second lambda.
            aroundImg.value = async { ApiServiceManager.getApiService().queryGroundFile(par) }.await()
            loadState.value = LoadState.Success()
        }, {
            // A throwable without a message falls back to the fixed text, so Fail always receives
            // a non-null string.
            loadState.value = LoadState.Fail(it.message ?: "获取场地图片失败")
        })
    }

    fun getSchoolImg(param: GetSchoolImgParam) {
        val par = gson.toJson(param).toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            // Both methods write the same loadState, so overlapping calls can overwrite each
            // other's Loading, Success or Fail states.
            schoolImg.value = async { ApiServiceManager.getApiService().queryDriverSchoolFile(par) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取门店图片失败")
        })
    }

}

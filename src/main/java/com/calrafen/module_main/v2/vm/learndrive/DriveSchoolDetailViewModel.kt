/*
 * Fetches a driving school's detail, its shops and its training or exam grounds for a detail
 * screen, and exposes each response through its own LiveData. Every request follows the same path:
 * post Loading to the shared loadState, send a JSON body through ApiServiceManager, store the
 * awaited response, then post Success. Any error posts Fail instead. Because loadState is shared,
 * overlapping calls overwrite one another's state, so observers see only the latest transition.
 */
package com.calrafen.module_main.v2.vm.learndrive

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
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
     * One progress channel for all four requests; a Fail carries the error message or, when that
     * is null, a fallback text specific to the request.
     */
    val loadState = MutableLiveData<LoadState>()
    val schoolDetail = MutableLiveData<BaseResponse<GetSchoolDetailResult>>()
    val serviceShop = MutableLiveData<BaseResponse<GetServiceShopResult>>()
    val trainAround = MutableLiveData<BaseResponse<GetTrainAroundResult>>()
    /**
     * Serializes the parameters for the three query methods; getSchoolDetail uses GsonUtils
     * instead.
     */
    var gson: Gson = Gson()
    fun getSchoolDetail(id: String) {
        // The response is stored only after await returns, so on failure schoolDetail keeps its
        // previous value.
        launch({
            loadState.value = LoadState.Loading()
            val map = mutableMapOf<String, Any>()
            map["id"] = id
            // The deferred is awaited right away, so the request runs once per call and nothing
            // else overlaps it.
            val deferred = async {
                val json = GsonUtils.toJson(map)
                // Unlike the other methods, this body is built without an explicit media type.
                val body = json.toRequestBody()
                ApiServiceManager.apiService.getDriverSchoolDetail(body)
            }
            schoolDetail.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取驾校详情失败")
        })
    }

    fun queryDriverSchoolShopById(param: GetServiceShopParam) {
        // The body is built before launch, so an error while serializing reaches the caller rather
        // than being reported through loadState.
        val json = gson.toJson(param)
        val body =
            json.toRequestBody(
                "application/json;charset=utf-8".toMediaType(),
            )
        launch({
            loadState.value = LoadState.Loading()
            val deferred = async {
                ApiServiceManager.apiService.queryDriverSchoolShopById(body)
            }
            serviceShop.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取驾校门店失败")
        })
    }

    fun queryDriverSchoolGround(param: GetTrainAroundParam) {
        val json = gson.toJson(param)
        val body =
            json.toRequestBody(
                "application/json;charset=utf-8".toMediaType(),
            )
        launch({
            loadState.value = LoadState.Loading()
            val deferred = async {
                ApiServiceManager.apiService.queryDriverSchoolGround(body)
            }
            trainAround.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取训练场失败")
        })
    }

    /**
     * Uses the same endpoint and the same trainAround LiveData as queryDriverSchoolGround, so
     * whichever of the two finishes last decides what trainAround holds.
     */
    fun queryDriverSchoolTypeGround(param: GetTrainAroundTypeParam) {
        val json = gson.toJson(param)
        val body =
            json.toRequestBody(
                "application/json;charset=utf-8".toMediaType(),
            )
        launch({
            loadState.value = LoadState.Loading()
            val deferred = async {
                ApiServiceManager.apiService.queryDriverSchoolGround(body)
            }
            trainAround.value = deferred.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取考场失败")
        })
    }
}

/*
 * Holds LiveData for a version-update check. checkNewVersion serializes the parameter to JSON and
 * sends it through the shared API service. It publishes the response in versionInfo, while
 * loadState moves from Loading to either Success or Fail.
 */
package com.calrafen.module_addcar.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetNewVersionInfoResult
import com.seldenia.base.bean.GetNewVersionParam
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

class SetViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val versionInfo = MutableLiveData<BaseResponse<GetNewVersionInfoResult>>()
    val downloadInfo = MutableLiveData<BaseResponse<ResponseBody>>()//下载的文件
    var gson = Gson()

    fun checkNewVersion(param: GetNewVersionParam) {
        val strEntity: String = gson.toJson(param)
        // The body is built outside launch, so a Gson serialization error here is not handled by
        // the failure block below.
        val body = strEntity.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            val tempData = async {
                ApiServiceManager.apiService.checkNewVersion(body)
            }
            // versionInfo is set before Success, so loadState observers can already read the new
            // response.
            versionInfo.value = tempData.await()
            loadState.value = LoadState.Success()
        }, {
            // A null message falls back to the fixed failure text.
            loadState.value = LoadState.Fail(it.message ?: "获取版本更新信息失败")
        })
    }


}

/*
 * Fetches the user's car archive list and publishes it to observers, with loadState tracking
 * progress. loadState moves from Loading to either Success or Fail. Success is set only after
 * getCarList holds the response.
 */
package com.calrafen.module_consultation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCarListResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

/*
* 获取我的爱车
* */
class SelectCarModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val getCarList = MutableLiveData<BaseResponse<GetCarListResult>>()

    /**
     * The property getCarList and this function share a name, which Kotlin permits because one is
     * a property and the other a function. The request is awaited straight after async starts, so
     * the steps run in order.
     */
    fun getCarList(stringBody: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val carList =
                    async { ApiServiceManager.apiService.queryCarArchive(stringBody) }
                getCarList.value = carList.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value =
                    LoadState.Fail(it.message ?: "获取爱车档案列表失败")
            }
        )
    }
}

/*
 * Fetches a rescue vehicle's current position using a request body built by the caller, and
 * publishes the response as LiveData. The inherited loadState moves from Loading to Success once
 * the response is stored. If the error block runs, loadState becomes Fail with the exception
 * message or a fallback text.
 */
package com.calrafen.module_main.v2.vm.help

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.RescueCarLocationResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * 救援公司viewmodel
 */
class RescueCompanyInfoViewModel : BaseViewModel() {

    val getRescueCarPositionInfo = MutableLiveData<BaseResponse<RescueCarLocationResult>>()

    /*
    * 实时获取救援车位置
    * **/
    fun getRescueCarPosition(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val getRescueCarPosition = async {
                ApiServiceManager.apiService.getRescueCarPosition(body)
            }
            getRescueCarPositionInfo.value = getRescueCarPosition.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "实时获取救援信息失败~")
        })
    }
}

/*
 * Sends an edited vehicle archive body to the API and exposes the server response and a loading,
 * success or failure state as LiveData for observers.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.async
import okhttp3.RequestBody

class CarFileEditViewModel : ViewModel() {
    //加载状态
    val loadState = MutableLiveData<LoadState>()
    
    //更新车辆信息
    val updateCarInfo = MutableLiveData<BaseResponse<String>>()
    
    /**
     * Loading is set first; Success is set only after the response is stored, so observers
     * reacting to Success already see the new response.
     */
    fun updateCarInfo(stringBody: RequestBody) {
        // The error handler turns the thrown message, or a fixed fallback text when the message is
        // null, into a Fail state.
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result = async {
                    // The async block is awaited at once, so this runs as a single sequential
                    // request.
                    ApiServiceManager.apiService.updateCarArchive(stringBody)
                }
                updateCarInfo.value = result.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "更新车辆信息失败")
            }
        )
    }
}

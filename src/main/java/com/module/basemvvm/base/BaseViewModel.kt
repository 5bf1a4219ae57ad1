/*
 * Runs a response-producing block off the main thread and sorts the result by its code into shared
 * LiveData for load state, success data, connectivity and errors. Subclasses call convertData with
 * a suspend block and a target LiveData, and query does exactly that to fill car.
 */
package com.module.basemvvm.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.CusterException
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetCarListParam
import com.seldenia.base.bean.GetCarListResult
import com.module.basemvvm.ktx.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.RequestBody.Companion.toRequestBody

open class BaseViewModel : ViewModel() {
    open val loadState = MutableLiveData<LoadState>()
    open val networkConnection = MutableLiveData(true)
    open val error = MutableLiveData<Throwable>()
    open val car = MutableLiveData<BaseResponse<GetCarListResult>>()

    /**
     * 查询车辆档案
     */
    fun query() {
        convertData({
            val param = GetCarListParam(1, 100)
            ApiServiceManager.getApiService().queryCarArchive(GsonUtils.toJson(param).toRequestBody())
        }, car)
    }


    /**
     * 数据转换
     */
    fun <T> convertData(block: suspend () -> BaseResponse<T>, successData: MutableLiveData<BaseResponse<T>>, isNeedLogin: Boolean = true
    ) {
        launch({
            loadState.value = LoadState.Loading()
            // The block runs on Dispatchers.IO. A code of 0 publishes the response, 101 logs out
            // only when isNeedLogin is true, and any other code throws CusterException(code,
            // message), which skips the Success update below.
            withContext(Dispatchers.IO) { block() }.run {
                when (code) {
                    0 -> {
                        withContext(Dispatchers.Main) {
                            successData.value = this@run
                        }
                    }
                    // When isNeedLogin is false, code 101 leaves successData unchanged but still
                    // reaches the Success state.
                    101 -> {
                        if (isNeedLogin) {
                            ServiceManager.getInstant().MainAppService?.logout(true)  //退出登录
                        }
                    }
                    else -> throw CusterException(code, message)
                }
            }
            networkConnection.postValue(true)
            loadState.value = LoadState.Success()
        }, {
            it.printStackTrace()
            // Only a CusterException with code -1 marks the network as disconnected, and every
            // failure is still posted to error.
            if (it is CusterException && it.code == -1) {
                networkConnection.postValue(false)
            }
            error.postValue(it)
            loadState.value = LoadState.Fail(it.message ?: "请求数据失败")
        })
    }

}

/*
 * Wraps four car-archive API calls for the UI. Each public method starts a coroutine through
 * launch and puts the awaited BaseResponse into its own MutableLiveData. On error it writes
 * LoadState.Fail into loadState, using the exception message or a fixed fallback text. Only
 * getCarList and unBindCar also post Loading and Success around the request, so loadState shows
 * progress for those two calls alone.
 */
package com.calrafen.module_main.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCarListResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

open class CarFileModel : BaseViewModel() {

    val loadStateUpdate: MutableLiveData<LoadState> = MutableLiveData()

    /**
     * This property shares its name with the getCarList method; observers read this field and
     * callers invoke getCarList(body).
     */
    val getCarList: MutableLiveData<BaseResponse<GetCarListResult>> = MutableLiveData()

    fun getCarList(stringBody: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val resp = async {
                    ApiServiceManager.apiService.queryCarArchive(stringBody)
                }
                getCarList.value = resp.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "获取爱车档案列表失败")
            }
        )
    }


    val unBindCarInfo: MutableLiveData<BaseResponse<String>> = MutableLiveData()

    fun unBindCar(stringBody: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val resp = async {
                    ApiServiceManager.apiService.delectBindCar(stringBody)
                }
                unBindCarInfo.value = resp.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "删除绑定车辆失败")
            }
        )
    }


    val updateCarInfoFrg: MutableLiveData<BaseResponse<String>> = MutableLiveData()

    /**
     * No Loading or Success is posted here; success shows only through updateCarInfoFrg, and
     * failure through loadState.
     */
    fun updateCarInfo(stringBody: RequestBody) {
        launch(
            block = {
                val resp = async {
                    ApiServiceManager.apiService.updateCarArchive(stringBody)
                }
                updateCarInfoFrg.value = resp.await()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "更新车辆信息失败")
            }
        )
    }

    val getDefaultCarVinByI: MutableLiveData<BaseResponse<String>> = MutableLiveData()

    fun getDefaultCarVinByI() {
        launch(
            block = {
                val resp = async {
                    ApiServiceManager.apiService.getDefaultCarVinByI()
                }
                getDefaultCarVinByI.value = resp.await()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "获取失败")
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        Log.e("onCleared", "onCleared")
    }

}

/*
 * Wraps five rescue and shop-consult API calls, each storing its response in its own
 * MutableLiveData while all of them report progress through the shared loadState from
 * BaseViewModel. Every method follows the same order: set Loading, await the API call, store the
 * response, then set Success. Four of them turn a failure into Fail, with a fixed text when the
 * error carries no message. Because loadState is shared, overlapping calls overwrite each other's
 * state, and observers see only the latest change.
 */
package com.module.basemvvm.vm

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.RescueCarLocationResult
import com.seldenia.base.bean.RescueCompanyResults
import com.seldenia.base.bean.RescueInfo
import com.seldenia.base.bean.TechnicalResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.launch
import kotlinx.coroutines.async
import okhttp3.RequestBody

class RescueViewModel : BaseViewModel() {

    //实时拖车信息
    val getRescueCarPositionInfo = MutableLiveData<BaseResponse<RescueCarLocationResult>>()

    //门店咨询
    val maintenanceListResult = MutableLiveData<BaseResponse<List<TechnicalResult>>>()

    //救援车辆列表
    val rescueCompanyList = MutableLiveData<BaseResponse<RescueCompanyResults>>()

    /**
     * 救援车辆信息
     */
    val rescueCompanyInfo = MutableLiveData<BaseResponse<RescueInfo>>()

    /**
     * Holds the server's reply after rescue info is marked as read; only setRescueInfoRead sets
     * it.
     */
    val rescueInfoReadStatus = MutableLiveData<BaseResponse<String>>()

    /**
     * 实时获取救援车辆位置
     * @param body 请求体
     */
    fun getRescueCarPosition(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // The request runs in async and is awaited on the next line, so the steps still happen
            // one after another.
            val result = async { ApiServiceManager.apiService.getRescueCarPosition(body) }
            // The response is stored before Success is set, so an observer reacting to Success
            // already finds the new data.
            getRescueCarPositionInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            // When the failure has no message, this fixed text is used instead.
            loadState.value = LoadState.Fail(it.message ?: "实时获取救援信息失败~")
        })
    }


    fun queryMaintainShop(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.queryMaintainShopConsult(body) }
            maintenanceListResult.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取门店列表失败")
        })
    }

    /**
     * 获取救援拖车公司列表
     */
    fun queryRescueCompanyList(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getRescueCompanyLists(body) }
            rescueCompanyList.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取救援车辆列表失败")
        })
    }

    /**
     * 获取救援车辆信息
     */
    fun queryRescueInfo() {
        // Unlike the other queries, this one sends no request body.
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getRescueInfo() }
            rescueCompanyInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无救援车辆信息~")
        })
    }

    /**
     * 更新救援信息已读状态
     */
    fun setRescueInfoRead() {
        // No failure handler is passed here, so nothing in this method sets Fail if the request
        // throws.
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.setRescueInfoRead() }
            rescueInfoReadStatus.value = result.await()
            loadState.value = LoadState.Success()
        })
    }

}

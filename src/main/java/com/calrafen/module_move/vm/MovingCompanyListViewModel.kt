/*
 * Requests the moving company list with a request body built by the caller and publishes it
 * through LiveData. loadState goes to Loading, then to Success once movingCompanyList holds the
 * response, or to Fail with the error message.
 */
package com.calrafen.module_move.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MovingCompanyListResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * @Description: 搬家公司列表
 */
class MovingCompanyListViewModel:ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val movingCompanyList = MutableLiveData<BaseResponse<MovingCompanyListResult>>()

    /**
     * 搬家公司列表
     */
    fun queryMovingCompanyList(body: RequestBody) {
        launch({
            //开始进入请求发起阶段
            loadState.value = LoadState.Loading()
            //处理网络请求
            val listDataResponse =
                async { ApiServiceManager.apiService.queryMovingCompanyList(body) }
            // This is assigned before loadState becomes Success, so observers can read the list as
            // soon as Success arrives. A failed request leaves the old list in place.
            movingCompanyList.value = listDataResponse.await()
            //请求成功，变为Sucess状态
            loadState.value = LoadState.Success()
        }, {
            //抛出异常，变为Failed状态
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }
}

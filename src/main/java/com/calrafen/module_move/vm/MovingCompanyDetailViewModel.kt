/*
 * Fetches one moving company's detail by id and exposes it through LiveData. The caller invokes
 * queryMovingCompanyList, then observes loadState as it moves through Loading, Success or Fail,
 * and reads movingCompanyDetail for the response.
 */
package com.calrafen.module_move.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MovingCompanyDetailResults
import kotlinx.coroutines.async

/**
 * @Description:搬家公司详情
 */
class MovingCompanyDetailViewModel:ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val movingCompanyDetail = MutableLiveData<BaseResponse<MovingCompanyDetailResults>>()

    /**
     * 搬家公司详情
     */
    fun queryMovingCompanyList(id: Int) {
        launch({
            //开始进入请求发起阶段
            loadState.value = LoadState.Loading()
            //处理网络请求
            val listDataResponse =
                async { ApiServiceManager.apiService.queryMovingCompanyDetail(id) }
            // This is set before Success, so an observer reacting to Success already finds the
            // response here. If the request fails, the previous value stays.
            movingCompanyDetail.value = listDataResponse.await()
            //请求成功，变为Sucess状态
            loadState.value = LoadState.Success()
        }, {
            //抛出异常，变为Failed状态
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }
}

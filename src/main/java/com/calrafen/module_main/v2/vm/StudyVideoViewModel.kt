/*
 * Loads study video data for the view: each method builds a map, serialises it to a JSON request
 * body, and runs the exam API call on the IO dispatcher inside viewModelScope. The coroutine is
 * cancelled when the ViewModel is cleared. The detail response is published through videoDetail.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetAppVideoDetailResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StudyVideoViewModel : BaseViewModel() {

    /**
     * Holds the whole BaseResponse, so observers see the response code along with the detail.
     */
    val videoDetail = MutableLiveData<BaseResponse<GetAppVideoDetailResult>>()

    /**
     * 获取视频详情
     */
    fun getVideoDetail(id: String) {
        viewModelScope.launch {
            val map = mutableMapOf<String, Any>()
            map["id"] = id
            // withContext suspends until the request returns, so postValue below always sees the
            // finished result.
            val result = withContext(Dispatchers.IO) {
                ApiServiceManager.examApiService.getAppVideoPlay(GsonUtils.toJson(map).toRequestBody())
            }
            videoDetail.postValue(result)
        }
    }

    /**
     * 根据科目获取视频列表
     */
    fun getVideoList(carType: Int, subject: Int, pagerModule: PagerModule) {
        viewModelScope.launch {
            val map = mutableMapOf<String, Any>()
            map["carType"] = carType
            // Paging values are read once per call, e.g. pageIndex 2 and pageSize 20 send current
            // 2 and size 20.
            map["current"] = pagerModule.pageIndex
            map["size"] = pagerModule.pageSize
            map["subject"] = subject
            val response = withContext(Dispatchers.IO) {
                ApiServiceManager.examApiService.getAppVideoList(GsonUtils.toJson(map).toRequestBody())
            }
            when (response.code) {

            }
        }
    }
}

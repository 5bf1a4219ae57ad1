/*
 * Loads one moving company's detail and a page of its appraisals, each request running on the IO
 * dispatcher inside viewModelScope and its response going out through LiveData. Both methods show
 * a toast and send no request when the id is missing. Detail failures post nothing, while
 * appraisal failures post a response with code -1.
 */
package com.calrafen.module_main.v3.move

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.MovingCompanyDetailResults
import com.seldenia.base.bean.QueryMovingCompanyAppraiseResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveCompanyViewModel : BaseViewModel() {

    //- 搬家公司评价列表
    val queryMoveCompanyAppraiseResult = MutableLiveData<BaseResponse<QueryMovingCompanyAppraiseResult>>()
    //- 查询搬家公司详情
    val queryMovingCompanyDetailResult = MutableLiveData<BaseResponse<MovingCompanyDetailResults>>()

    fun queryMovingCompanyDetail(companyId: Int?) {
        // Zero counts as missing like null, so id 0 only shows the toast.
        if (companyId == null || companyId == 0) {
            ToastUtils.showShort("公司id不能为空")
            return
        }

        // The coroutine is bound to viewModelScope, so clearing the ViewModel cancels the request
        // before anything is posted.
        viewModelScope.launch {
            val result =
                try {
                withContext(Dispatchers.IO) {
                    ApiServiceManager.getApiService().queryMovingCompanyDetail(companyId)
                }
                } catch (e: Exception) {
                    // No value is posted here, so detail observers keep whatever they last
                    // received.
                    return@launch
                }
            // postValue delivers on the main thread, and if two results arrive before delivery
            // only the latest reaches observers.
            queryMovingCompanyDetailResult.postValue(result)
        }
    }

    fun queryMovingCompanyAppraise(
        companyId: String?,
        pageIndex: Int,
        pageSize: Int
    ) {
        if (companyId.isNullOrEmpty()) {
            ToastUtils.showShort("公司id不能为空")
            return
        }

        viewModelScope.launch {
            // The map becomes the JSON body, e.g. {"companyId":"12","pageIndex":1,"pageSize":20},
            // with companyId kept as a string.
            val params = mutableMapOf<String, Any>("companyId" to companyId, "pageIndex" to pageIndex, "pageSize" to pageSize)
            val result =
                try {
                withContext(Dispatchers.IO) {
                    val requestBody = GsonUtils.toJson(params).toRequestBody()
                    ApiServiceManager.getApiService().queryMovingCompanyAppraise(requestBody)
                }
                } catch (e: Exception) {
                    // A failed page is still posted, so the list ends its refresh or load-more.
                    queryMoveCompanyAppraiseResult.postValue(BaseResponse(-1, e.message))
                    return@launch
                }
            queryMoveCompanyAppraiseResult.postValue(result)
        }
    }
}

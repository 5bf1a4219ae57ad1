/*
 * Issues the store consultation network requests and publishes each response through its own
 * LiveData for the UI to observe. Every public method follows the same steps: set loadState to
 * Loading, make one suspend call on ApiServiceManager.apiService, post the response, then set
 * Success. If the call throws, the error lambda posts Fail with the exception message, or a fixed
 * fallback text when the message is null. The methods do not depend on each other and may be
 * called in any order.
 */
package com.calrafen.module_consultation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCowTokenResult
import com.seldenia.base.bean.GetMyQuestionListResult
import com.seldenia.base.bean.GetQuestionListTypeResult
import com.seldenia.base.bean.TechnicalResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class StoreTechnologyviewmodel : ViewModel() {
    /**
     * Shared by every request, so when calls overlap, a Success or Fail from one request can
     * replace the Loading state of another.
     */
    val loadState: MutableLiveData<LoadState> = MutableLiveData()

    //门店咨询问题列表
    val getShopList: MutableLiveData<BaseResponse<GetMyQuestionListResult>> = MutableLiveData()

    /**
     * Holds the raw result with no BaseResponse wrapper, unlike the other outputs, so there is no
     * response envelope to inspect here.
     */
    val listCarQuestionType: MutableLiveData<GetQuestionListTypeResult> = MutableLiveData()

    val insertQuestionInfo: MutableLiveData<BaseResponse<String>> = MutableLiveData()

    val insertDrQuestionInfo: MutableLiveData<BaseResponse<String>> = MutableLiveData()

    val maintenanceListResult: MutableLiveData<BaseResponse<List<TechnicalResult>>> =
        MutableLiveData()
    /**
     * Receives the upload token response from getToken.
     */
    val getQiNiuYun: MutableLiveData<BaseResponse<GetCowTokenResult>> = MutableLiveData()


    //获取七牛云token
    fun getToken(body: RequestBody) {
        // Starting async and awaiting it at once runs the request one step at a time, the same as
        // calling it directly.
        launch(block = {
            loadState.value = LoadState.Loading()
            val baseResponse = async { ApiServiceManager.apiService.getFileToken(body) }
            getQiNiuYun.value = baseResponse.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取七牛云token失败")
        })
    }

    /**
     * 查询门店列表
     */
    fun queryMaintainShop(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val result =
                async {
                    // The request body is forwarded unchanged; its fields are built by the caller.
                    ApiServiceManager.apiService.queryMaintainShopConsult(body)
                }
            maintenanceListResult.value = result.await()
            loadState.value = LoadState.Success()
        },
            error = {
                it.printStackTrace()
                loadState.value = LoadState.Fail(it.message ?: "获取门店列表失败")
            }
        )
    }

    /**
     * 查询门店咨询问题列表
     */
    fun getShopQuestionList(stringBody: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val request =
                async { ApiServiceManager.apiService.queryShopQuestionList(stringBody) }
            getShopList.value = request.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取门店咨询列表失败")
        })

    }

    /**
     * 查询门店咨询问题类别
     */
    fun listCarQuestionType() {
        // Takes no input, so repeat calls fetch the same categories again and overwrite the
        // previous value.
        launch(block = {
            loadState.value = LoadState.Loading()
            val request =
                async { ApiServiceManager.apiService.listCarQuestionType() }
            listCarQuestionType.value = request.await()
            loadState.value = LoadState.Success()

        }, error = { it ->
            loadState.value = LoadState.Fail(it.message ?: "获取门店咨询问题类别失败")
        })
    }

    /**
     * A non-null message from the exception wins over the fallback text, so the UI may see server
     * or network wording.
     */
    fun insertQuestion(body: RequestBody) {
        launch({
                loadState.value = LoadState.Loading()
                val request = async { ApiServiceManager.apiService.insertCarQuestion(body) }
            insertQuestionInfo.value = request.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "发布门店咨询问题失败")

        })
    }

    /**
     * Mirrors insertQuestion but calls a different endpoint and posts to insertDrQuestionInfo.
     */
    fun insertDrQuestion(body: RequestBody) {
        launch({
                loadState.value = LoadState.Loading()
                val request = async { ApiServiceManager.apiService.insertDrQuestion(body) }
                insertDrQuestionInfo.value = request.await()
            loadState.value = LoadState.Success()

        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取查询门店列表失败")

        })
    }
}

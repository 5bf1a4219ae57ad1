/*
 * A ViewModel that sends message, question, answer, car owner and technician requests on
 * coroutines and publishes each response to its own LiveData. Each request method follows the same
 * order: set loadState to Loading, await the API call, store the response, then set Success. An
 * error goes to the second lambda given to launch, which sets Fail. All methods share one
 * loadState. Callers pass a prebuilt RequestBody, except to getQuestion, which builds its own JSON
 * body.
 */
package com.calrafen.module_msg.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.CarOwnerResult
import com.seldenia.base.bean.GetMessageInfoParam
import com.seldenia.base.bean.MessageResults
import com.seldenia.base.bean.QuestionInfoResult
import com.seldenia.base.bean.TechnicianResult
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MessageInfoViewModel : ViewModel() {

    /**
     * Shared by every request method, so observers see the state of whichever call updated it
     * last.
     */
    val loadState = MutableLiveData<LoadState>()

    val messageInfoList = MutableLiveData<BaseResponse<MessageResults>>()

    val questionInfo = MutableLiveData<BaseResponse<QuestionInfoResult>>()

    val rushToAnswerResult = MutableLiveData<BaseResponse<String>>()

    val carOwnerInfo = MutableLiveData<BaseResponse<List<CarOwnerResult>>>()
    val technicianInfo = MutableLiveData<BaseResponse<List<TechnicianResult>>>()
    /**
     * Only getQuestion uses it, to serialize its parameter object into JSON.
     */
    var gson = Gson()
    fun getMessageInfoList(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // The value is assigned only after await returns, so if the call throws, the previous
            // response stays in place.
            messageInfoList.value = async { ApiServiceManager.getApiService().getMessageInfo(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            // Uses the fixed fallback text when the exception carries no message.
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }
    /**
     * 获取抢单信息
     */
    fun getQuestion() {
        // Built with its default values, so each call sends the same request body.
        val messageInfoParam = GetMessageInfoParam()
        val params = gson.toJson(messageInfoParam)
        // The media type marks the body as UTF-8 JSON for OkHttp.
        val body = params.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            questionInfo.value = async { ApiServiceManager.getApiService().getRushCarQuestion(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    /**
     * 确认抢答
     */
    fun rushToAnswer(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            rushToAnswerResult.value = async { ApiServiceManager.getApiService().confirmRushAnswer(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    fun queryCarOwnerInfo(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // The response wraps a list of owners rather than a single result.
            carOwnerInfo.value = async { ApiServiceManager.getApiService().queryCarOwnerInfo(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    fun queryTechnicianInfo(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            technicianInfo.value = async { ApiServiceManager.getApiService().queryTechnicianInfo(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }


}

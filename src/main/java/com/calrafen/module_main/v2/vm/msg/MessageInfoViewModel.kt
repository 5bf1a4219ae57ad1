/*
 * Runs the message screen's network requests and publishes each response to its own LiveData for
 * observers. Every public method follows the same path: it sets the shared loadState to Loading,
 * calls one ApiServiceManager endpoint inside launch, stores the awaited response, then sets
 * Success. A failure goes to the second lambda, which sets Fail instead. Because all five methods
 * share one loadState, overlapping calls can interleave their Loading, Success and Fail values.
 * Only getQuestion builds its own request body; the others send whatever RequestBody the caller
 * passes.
 */
package com.calrafen.module_main.v2.vm.msg

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.CarOwnerResult
import com.seldenia.base.bean.GetMessageInfoParam
import com.seldenia.base.bean.MessageResults
import com.seldenia.base.bean.QuestionInfoResult
import com.seldenia.base.bean.TechnicianResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MessageInfoViewModel : BaseViewModel() {
    val messageInfoList: MutableLiveData<BaseResponse<MessageResults>> = MutableLiveData()
    val questionInfo: MutableLiveData<BaseResponse<QuestionInfoResult>> = MutableLiveData()
    val rushToAnswerResult: MutableLiveData<BaseResponse<Boolean>> = MutableLiveData()

    /**
     * Used only by getQuestion, to turn its parameter object into JSON.
     */
    var gson: Gson = Gson()

    val carOwnerInfo:MutableLiveData<BaseResponse<List<CarOwnerResult>>> = MutableLiveData()

    val technicianInfo:MutableLiveData<BaseResponse<MutableList<TechnicianResult>>> = MutableLiveData()

    //获取消息列表
    fun getMessageInfoList(body: RequestBody){
        launch({
            // Loading is set before the request so observers can show progress while it runs.
            loadState.value = LoadState.Loading()
            val result = async {

                ApiServiceManager.apiService.getMessageInfo(body)
            }
            // The response is stored before Success is set, so an observer reacting to Success
            // finds the new data already in place.
            messageInfoList.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            // When the error carries no message, a fixed fallback text is used instead.
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    //获取抢车接单数据
    fun getQuestion(){
        // The parameter object is built from its no-argument constructor, so the caller cannot
        // change what this request sends.
        val getMessageInfoParam = GetMessageInfoParam()
        val json = gson.toJson(getMessageInfoParam)
        // The body is sent with a JSON media type and UTF-8 charset.
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        launch({
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.getRushCarQuestion(body)
            }
            questionInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    //抢车接单方法
    fun rushToAnswer(body: RequestBody){
        launch({
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.confirmRushAnswer(body)
            }
            // Holds the whole response wrapper, and observers read the Boolean inside it.
            rushToAnswerResult.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    /**
     * 查询个人详情
     */
    fun queryCarOwnerInfo(body: RequestBody){
        launch({
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.queryCarOwnerInfo(body)
            }
            carOwnerInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }


    /**
     * 查询工程师详情
     */
    fun queryTechnicianInfo(body: RequestBody){
        launch({
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.queryTechnicianInfo(body)
            }
            technicianInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

}

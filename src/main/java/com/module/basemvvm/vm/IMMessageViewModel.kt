/*
 * Wraps the chat-related REST calls for an IM screen and exposes each response through its own
 * LiveData field for the UI to observe. Each method builds or receives a JSON request body and
 * awaits the API call in a coroutine. It then stores the raw BaseResponse without checking its
 * code. The question, answer and profile queries also move the shared loadState through Loading,
 * then Success or Fail. User lookups launch one coroutine per id, refresh the RongIM user cache
 * for each result and publish the collected map once every id has arrived.
 */
package com.module.basemvvm.vm

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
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
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class IMMessageViewModel:BaseViewModel() {

    val technicianMessageInfoList = MutableLiveData<BaseResponse<MessageResults>>()//技师会话列表
    val carOwnerMessageInfoList = MutableLiveData<BaseResponse<MessageResults>>()//车主会话列表
    val questionInfo = MutableLiveData<BaseResponse<QuestionInfoResult>>()//快速回答的问题
    val rushToAnswerResult = MutableLiveData<BaseResponse<Boolean>>()//技师快速回答结果
    val carOwnerInfo = MutableLiveData<BaseResponse<List<CarOwnerResult>>>()//车主信息
    val technicianInfo = MutableLiveData<BaseResponse<MutableList<TechnicianResult>>>()//技师信息

    /**
     * Keyed by user id as a string. Only getUserInfoById sets it, once its map holds as many
     * entries as ids were requested.
     */
    val userInfoList = MutableLiveData<Map<String,UserInfo>>()//用户信息列表

    /**
     * Both conversation-list fetches share this handler, so a failure in either sets Fail on
     * loadState. It uses the exception message, or a fixed fallback text when that message is
     * null.
     */
    private val messageListErrorHandler = CoroutineExceptionHandler { _, e ->
        loadState.value = LoadState.Fail(e.message?:"暂无数据")
    }

    fun getUserInfoByIds(ids:List<Int>) {
        // All lookups launched below share this one map, so the coroutine that completes it is the
        // one that publishes it.
        val userInfoMap = mutableMapOf<String,UserInfo>()
        ids.forEach {
            // Each lookup gets the total count so it can check completion on its own. An empty
            // list launches nothing and posts nothing.
            getUserInfoById(it,userInfoMap,ids.size)
        }

    }

    private fun getUserInfoById(ids:Int,userInfoMap:MutableMap<String,UserInfo>,itemIdsSize:Int) {
        // The empty handler swallows network and parsing failures. A failed lookup therefore
        // neither posts nor reports, and userInfoList is not updated for that batch.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val map = mutableMapOf<String,Any>()
            map["id"] = ids

            val request = async {
                ApiServiceManager.getApiService().getMemberInfoById(GsonUtils.toJson(map).toRequestBody())
            }
            val rawGetUserInfoById = request.await()
                if (rawGetUserInfoById.code == 0) {
                    rawGetUserInfoById.data?.let {
                        // The numeric id becomes the string key under which the user is cached and
                        // collected. The head image URL is parsed into a Uri as given.
                        val userInfo = UserInfo(it.id.toString(),it.nickname, Uri.parse(it.headImageUrl))
                        ThreadUtils.runOnUiThread {
                            RongIM.getInstance().refreshUserInfoCache(userInfo)//刷新单个用户信息到缓存中
                        }
                        userInfoMap[it.id.toString()] = userInfo
                    }
                }
            // 所有请求的用户信息都已收集后再发布
            if (userInfoMap.size == itemIdsSize) {
                userInfoList.postValue(userInfoMap)
            }



        }
    }


    /**
     * 获取车主会话列表
     */
    fun getMessageInfoListByCarOwner() {
        val map = mutableMapOf<String,Any>()
        // Flag 0 asks the shared message endpoint for the car owner's conversations; the
        // technician variant sends 1.
        map["isTechnician"] = 0
        viewModelScope.launch(messageListErrorHandler) {
            val request = async {
                ApiServiceManager.getApiService().getMessageInfo(GsonUtils.toJson(map).toRequestBody())
            }
            // The whole response is posted, including non-zero codes, so observers must check the
            // code themselves.
            carOwnerMessageInfoList.postValue(request.await())
        }
    }

    /**
     * 获取技师的会话列表
     */
    fun getMessageInfoListByTechnician() {
        val map = mutableMapOf<String,Any>()
        map["isTechnician"] = 1
        viewModelScope.launch(messageListErrorHandler) {
            val request = async {
                ApiServiceManager.getApiService().getMessageInfo(GsonUtils.toJson(map).toRequestBody())
            }
            technicianMessageInfoList.postValue(request.await())
        }
    }

    /**
     * 获取快速回答的问题
     */
    fun getQuestion() {
        // A default-constructed param is serialized as the JSON body.
        val param = GetMessageInfoParam()
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val request = async {
                    ApiServiceManager.getApiService().getRushCarQuestion(GsonUtils.toJson(param).toRequestBody())
                }
                questionInfo.value = request.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message?:"暂无数据")
            }
        )
    }

    fun rushToAnswer(body: RequestBody) {
        // The caller builds the JSON body, which is forwarded unchanged.
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val request = async {
                    ApiServiceManager.getApiService().confirmRushAnswer(body)
                }
                rushToAnswerResult.value = request.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message?:"暂无数据")
            }
        )

    }

    fun queryCarOwnerInfo(body: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val request = async {
                    ApiServiceManager.getApiService().queryCarOwnerInfo(body)
                }
                carOwnerInfo.value = request.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message?:"暂无数据")
            }
        )
    }

    fun queryTechnicianInfo(body: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val request = async {
                    ApiServiceManager.getApiService().queryTechnicianInfo(body)
                }
                technicianInfo.value = request.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message?:"暂无数据")
            }
        )
    }

}

/*
 * Backs a group chat screen with four independent actions, each run in viewModelScope: loading a
 * 20-message page of a group conversation's history through RongIMClient, fetching the grid menu
 * list, creating a group, and joining one. History and menu results reach observers through the
 * two LiveData fields, group creation answers through a callback, and joining keeps no result.
 */
package com.calrafen.module_main.v5.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetAutoAnswerOneTypeListResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.launch

class IMChatViewModel : BaseViewModel() {
    val messageList = MutableLiveData<List<Message>>()
    val getAutoAnswerOneTypeListResult =
        MutableLiveData<BaseResponse<GetAutoAnswerOneTypeListResult>>()



    /**
     * A null lastMessageId falls back to -1, the same as the default.
     */
    fun getHistoryMessage(targetId: String, lastMessageId: Int?=-1) {
        viewModelScope.launch {
            //顺序为逆序
            RongIMClient.getInstance().getHistoryMessages(
                Conversation.ConversationType.GROUP,
                targetId,
                lastMessageId?:-1,
                20,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(data: List<Message>?) {
                        if (!data.isNullOrEmpty()) {
                            val listData = arrayListOf<Message>()
                            listData.addAll(data)
                            // Copying into a new list before reversing leaves the callback's list
                            // untouched and publishes the page in the opposite order.
                            listData.reverse()
                            messageList.value = listData
                        } else {
                            // Null or empty data still publishes, as an empty list, replacing any
                            // earlier page.
                            messageList.value = arrayListOf()
                        }

                    }

                    // On failure the error is only logged and messageList keeps its previous
                    // value.
                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        LogUtils.d(
                            "RongIM",
                            "拉取本地历史消息失败",
                            "error = ${GsonUtils.toJson(errorCode)}"
                        )
                    }
                })
        }
    }


    fun requestGridMenu() {
        viewModelScope.launch {
            getAutoAnswerOneTypeListResult.value = ApiServiceManager.getBaiKeIMService().getAutoAnswerOneTypeList()
        }
    }

    fun createIMGroup(callback: (BaseResponse<String>) -> Unit) {
        val jsonObject = LinkedHashMap<String, Any>()
        // The request body serializes to {"type":1}.
        jsonObject.put("type", 1)
        viewModelScope.launch {
            val data = ApiServiceManager.getBaiKeIMService()
                .createRongcloudGroup(GsonUtils.toJson(jsonObject).toRequestBody())
            // The response is handed to the caller unchanged.
            callback.invoke(data)
        }
    }

    fun initJoinGroup(groupId: String?) {
        val jsonObject = LinkedHashMap<String, Any?>()
        jsonObject.put("rongcloudGroupId", groupId)
        viewModelScope.launch {
            // The returned response is discarded.
            ApiServiceManager.getBaiKeIMService()
                .initJoinGroup(GsonUtils.toJson(jsonObject).toRequestBody())
        }
    }
}

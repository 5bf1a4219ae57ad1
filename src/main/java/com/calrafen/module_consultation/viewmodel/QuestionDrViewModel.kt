/*
 * Loads the user's associated-question list through the shared API service and publishes it
 * through two LiveData fields: the response goes to myAssociationQuestion, and the request outcome
 * goes to loadState. The response is set before Success, so a loadState observer can already read
 * the new data.
 */
package com.calrafen.module_consultation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MyAssociationQuestion
import kotlinx.coroutines.async
import okhttp3.RequestBody

class QuestionDrViewModel:ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val myAssociationQuestion = MutableLiveData<BaseResponse<MyAssociationQuestion>>()

    /**
     *
     * 获取我的关联问题列表
     * */
    fun getShopQuestionList(stringBody: RequestBody) {
        // No Loading state is set here. On failure only loadState changes. It carries the
        // throwable's message, or a fixed fallback text if that message is null.
        launch(
            block = {
                val questions =
                    async { ApiServiceManager.apiService.queryMyAssociationQuestion(stringBody) }
                myAssociationQuestion.value = questions.await()
                loadState.value = LoadState.Success()
            },
            //失败回调
            error = {
                loadState.value =
                    LoadState.Fail(it.message ?: "获取车大夫列表失败")
            }
        )
    }

}

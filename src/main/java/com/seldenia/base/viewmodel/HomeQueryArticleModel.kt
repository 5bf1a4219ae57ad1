/*
 * Fetches article data with a caller-supplied request body, publishing progress through loadState
 * and the response through articleResult.
 */
package com.seldenia.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.ArticleResult
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.async
import okhttp3.RequestBody

class HomeQueryArticleModel: ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val articleResult = MutableLiveData<BaseResponse<ArticleResult>>()


    fun selectArticleInfo(body: RequestBody) {
        // The block sets Loading, awaits selectArticle, then posts the response and Success; the
        // error lambda posts Fail with the throwable's message or the fallback text.
        launch(block = {
            loadState.value = LoadState.Loading()
            val deferred = async {
                // Awaited right away, so this call runs in sequence rather than in parallel.
                ApiServiceManager.apiService.selectArticle(body)
            }
            articleResult.value = deferred.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

}

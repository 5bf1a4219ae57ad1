/*
 * Fetches article data for a request body and publishes it through articleResult. Meanwhile
 * loadState moves from Loading to Success, or to Fail when the error lambda given to launch runs.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.ArticleBean
import com.seldenia.base.api.bean.ArticleResult
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.async
import com.module.basemvvm.base.BaseViewModel
import okhttp3.RequestBody

class HomeNewViewModel  : BaseViewModel() {
    val articleResult = MutableLiveData<BaseResponse<ArticleResult>>()
    val list = MutableLiveData<List<ArticleBean>>()

    /**
     * 请求文章信息
     */
    fun selectArticleInfo(body: RequestBody){
        launch({
            loadState.value = LoadState.Loading()
            articleResult.value = async {
                ApiServiceManager.apiService.selectArticle(body)
            }.await()
            // Success is set only after the awaited result is assigned, so an observer reacting to
            // Success finds articleResult already filled.
            loadState.value = LoadState.Success()
        },{
            // An exception without a message falls back to the text 暂无数据 as the failure reason.
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

}

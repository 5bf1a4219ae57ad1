/*
 * Queries articles with the given parameters inside launchIO and passes the response, together
 * with newsData as its target, to dealData.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.ArticleResult
import com.seldenia.base.api.bean.getNewsParam
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.dealData
import com.seldenia.base.viewmodel.BaseViewModel

class HomeNewsViewModel : BaseViewModel() {

    /**
     * 新闻信息
     */
    val newsData = MutableLiveData<ArticleResult>()

    fun getNews(param : getNewsParam) {
        launchIO {
            // The raw response and the LiveData both go to the helper, so filling newsData is left
            // to dealData rather than done here.
            dealData(
                ApiServiceManager.apiService.queryArticle(param),
                newsData
            )
        }

    }

}

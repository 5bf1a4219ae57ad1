/*
 * Loads a paged article list and the car-wiki leaf categories into LiveData for observers. getList
 * builds a JSON body from the PagerModule page index and size, the shared after cursor and an
 * article type taken from the fragment's Type, then sends it through ApiServiceManager. It either
 * replaces list or appends to it. The after field carries state between calls: a refresh sets it
 * from the response, and a load-more sends it. getWikiIndexList posts the categories, or null when
 * the code is non-zero.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.v2.fragment.InformationFragment
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.ArticleBean
import com.seldenia.base.bean.QueryCarWikiLeafCategoryResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class InformationViewModel : BaseViewModel() {

    /**
     * 学车资讯、用车资讯分页的参数
     */
    var after: LongArray? = null

    /**
     * 汽车百科 列表
     */
    val wikiIndexList2 = MutableLiveData<List<QueryCarWikiLeafCategoryResult>>()


    /**
     * 学车资讯 or 用车资讯 列表
     */
    val list = MutableLiveData<List<ArticleBean>>()

    fun getList(type: InformationFragment.Type, pageModule: PagerModule) {
        val map = mutableMapOf<String, Any?>()

        map["pageIndex"] = pageModule.pageIndex
        map["pageSize"] = pageModule.pageSize

        // The cursor is sent only on load-more, so a refresh always starts without it.
        if (pageModule.isLoadMore) {
            // “加载更多”上拉加载
            after?.let { map["after"] = it }
        }

        // Any other Type returns before a request is made, which leaves list and after unchanged.
        when (type) {
            InformationFragment.Type.学车资讯 -> {
                map["articleType"] = 1
            }
            InformationFragment.Type.用车资讯 -> {
                map["articleType"] = 2
            }
            else -> {
                return
            }
        }

        viewModelScope.launch {
            val result = async {
                ApiServiceManager.apiService.selectArticle(GsonUtils.toJson(map).toRequestBody())
            }.await()
            if (result.code == 0) {
                if (pageModule.isLoadMore) {

                    // A null or empty cursor keeps the previous one, so the next load-more sends
                    // it again.
                    result.data?.after?.let {
                        if (it.isNotEmpty()) {
                            this@InformationViewModel.after = it
                        }
                    }

                    result.data?.data?.let { array ->
                        val current = list.value ?: mutableListOf()
                        list.postValue((current + array).toMutableList())
                    }
                } else {
                    // A refresh takes the cursor from its response for the first load-more after it.
                    after = result.data?.after
                    list.postValue(result.data?.data?.toMutableList())
                }
            } else {
                // Any non-zero code clears the cursor and posts null, even on load-more, which
                // drops the items already loaded.
                after = null
                list.postValue(null)
            }
        }
    }

    fun getWikiIndexList() {
        viewModelScope.launch {
            val result = async {
                ApiServiceManager.apiService.getCarWikiLeafCategory()
            }.await()
            when (result.code) {
                0 -> {
                    wikiIndexList2.postValue(result.data)
                }
                else -> {
                    wikiIndexList2.postValue(null)
                }
            }
        }
    }


}

/*
 * Keeps per-key search history as a JSON-encoded `SearchHistory` in the cache service. The newest
 * keyword comes first and the list is capped at ten entries. `saveHistory` reads the current list
 * through `getHistoryList`, changes it, and writes it back. `cleanHistory` clears the key.
 */
package com.calrafen.module_main.impl

import android.app.Application
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ISearchService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils

class SearchService : ISearchService {

    override fun saveHistory(key: String, keyword: String?) {
        // Null or blank keywords are ignored and never stored.
        if (keyword.isNullOrBlank()) return
        val list = getHistoryList(key).toMutableList()
        // Removing an existing copy first moves a repeated keyword to the front instead of storing
        // it twice.
        if (list.contains(keyword)) {
            list.remove(keyword)
        }
        if (list.size > 0) list.add(0, keyword) else list.add(keyword)
        // keep only the 10 most recent entries
        val drop = list.chunked(10).firstOrNull()?.toMutableList() ?: mutableListOf<String>()
        LogUtils.d(
            javaClass.simpleName,
            "saveHistory list = ${GsonUtils.toJson(drop)} , keyword = $keyword"
        )
        ServiceManager.instant.CacheService
            ?.set(key, GsonUtils.toJson(ISearchService.SearchHistory(drop)))
    }

    override fun cleanHistory(key: String) {
        // Storing null for the key clears it, so `getHistoryList` then returns an empty list.
        ServiceManager.instant.CacheService?.set(key, null)
    }

    override fun getHistoryList(key: String): MutableList<String> {
        val str = ServiceManager.instant.CacheService?.getString(key)
        val list = mutableListOf<String>()
        // A missing, blank or unparsable value yields an empty list instead of an error.
        if (!str.isNullOrBlank()) {
            try {
                GsonUtils
                    .fromJson(str, ISearchService.SearchHistory::class.java)
                    ?.list
                    ?.run {
                        list.addAll(this)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtils.d(
            javaClass.simpleName,
            "key = $key",
            "getHistoryList ${GsonUtils.toJson(list)}"
        )
        return list
    }

    override fun initSDK(application: Application) {

    }
}

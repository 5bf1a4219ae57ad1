package com.calrafen.module_main.v5.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class SearchViewModel : BaseViewModel() {
    val searchHistory = MutableLiveData<List<String>>()

    /**
     * History is saved before the request starts, so a keyword is recorded even if the request
     * fails. Without a SearchService, saving is skipped but the search still runs. A failed request
     * calls onError instead of callback.
     */
    fun <T> search(key: String, keyword: String, builder: suspend () -> T, callback: (T) -> Unit, onError: () -> Unit = {}) {
        ServiceManager.instant.SearchService?.saveHistory(key, keyword)
        viewModelScope.launch {
            val result = try {
                builder()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError()
                return@launch
            }
            callback(result)
        }
    }

    fun refreshSearchHistory(key: String) {
        // A missing service yields an empty list, so observers always receive a non-null value.
        val list = ServiceManager.instant.SearchService?.getHistoryList(key) ?: arrayListOf()
        searchHistory.postValue(list)
    }

    fun cleanSearchHistory(key: String) {
        ServiceManager.instant.SearchService?.cleanHistory(key)
        refreshSearchHistory(key)
    }
}

/*
 * Runs a keyword school search and keeps the search history as JSON in SharedPreferences under
 * "SearchList". search saves the keyword into that history, reloads historyList from storage, and
 * then queries schools near the last known location, posting id and name pairs to searchList.
 * cleanHistoryData deletes the stored entry and reloads, which posts an empty history.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.calrafen.module_main.v2.adapter.SearchListAdapter
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.MyFlexBoxLayout
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SearchViewModel:BaseViewModel() {
    val historyList: MutableLiveData<MutableList<MyFlexBoxLayout.Item>> = MutableLiveData()
    val searchList:MutableLiveData<MutableList<SearchListAdapter.SearchListItem>> = MutableLiveData()
    fun search(text: String) {
        // The history is rebuilt from the current historyList value, not read from storage. The
        // keyword is appended only if absent, so [a,b] stays [a,b] after "b" and becomes [a,b,c]
        // after "c".
        val data=SearchHistory().also {
            val list = historyList.value?.map {
                SearchHistory.Item(it.text)
            }?.toMutableList() ?: mutableListOf()
            it.list.addAll(list)
            val find = list.find { text == it.text }
            if(find==null){
                it.list.add(SearchHistory.Item(text))
            }
        }
        SPUtils.getInstance().put("SearchList", GsonUtils.toJson(data))
        getHistoryData()
        val params= mutableMapOf<String,Any?>()
        // One fixed page of up to 100 results is requested; there is no paging.
        params["pageSize"]=100
        params["pageIndex"]=1
        // Without a location service both coordinates are sent as 0.0.
        params["longitude"]=ServiceManager.instant.LocationService?.getLastLocationLng() ?: 0.0
        params["latitude"]=ServiceManager.instant.LocationService?.getLastLocationLat() ?: 0.0
        // A null LocationService sends an empty areaId.
        params["areaId"]=ServiceManager.instant.LocationService?.selectedCityAreaCode ?: ""
        params["keyword"]=text
        viewModelScope.launch {
            val execute = async { ApiServiceManager.apiService.querySchoolList(GsonUtils.toJson(params).toRequestBody()) }.await()
            if(execute.code==0){
                // Null inner data posts null rather than an empty list.
                val list =execute.data?.data?.map {
                    SearchListAdapter.SearchListItem(it.id,it.schoolName)
                }?.toMutableList()
                searchList.postValue(list)
            }else{
                searchList.postValue(mutableListOf())
            }
        }
    }

    fun getHistoryData() {
        val data = SPUtils.getInstance().getString("SearchList")
        // A missing key or an empty stored string both post an empty history.
        if(data.isNullOrEmpty()){
            historyList.postValue(mutableListOf())
        }else{
            // If parsing yields null or the stored list is null, nothing is posted and historyList
            // keeps its value.
            GsonUtils.fromJson(data,SearchHistory::class.java)?.let {
                it.list?.let {
                    historyList.postValue(it.map {
                        MyFlexBoxLayout.Item(it.text,MyFlexBoxLayout.TextColor.Black, MyFlexBoxLayout.BackgroundColor.GrayCirCleALL)
                    }.toMutableList())
                }
            }
        }
    }

    fun cleanHistoryData() {
        // Passing true commits the removal synchronously, so the reload that follows reads the
        // cleared key.
        SPUtils.getInstance().remove("SearchList",true)
        getHistoryData()
    }

    /**
     * Stored shape of the history: an object whose list holds items that carry only the search
     * text.
     */
    class SearchHistory {
            var list:MutableList<Item> = mutableListOf()
            class Item(val text:String)
    }
}

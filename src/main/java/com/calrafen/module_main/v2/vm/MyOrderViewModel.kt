/*
 * Loads a paged order list filtered by pay status and exposes a single order rebuilt from a JSON
 * string. getList reads the page index, size and load-more flag from the pager, then either
 * appends the fetched records to the current list value or replaces it. getOrderDetail feeds
 * orderDetail on its own.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.bean.LearnDriveGetOrderListResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MyOrderViewModel:BaseViewModel() {
    var after: LongArray?=null
    val list: MutableLiveData<List<LearnDriveGetOrderListResult.Record>> = MutableLiveData()
    val orderDetail: MutableLiveData<LearnDriveGetOrderListResult.Record> = MutableLiveData()
    /**
     * Each constant carries the payStatus value put into the request; 全部 puts null under that key.
     */
    enum class Type(var payStatus:Int?){
        全部(null),
        待付款(1),
        已付款(2),
        已取消(4)
    }
    fun getList(type:Type,pageModule:PagerModule){
        val params= mutableMapOf<String,Any?>()
        params["current"]=pageModule.pageIndex
        params["size"]=pageModule.pageSize
        params["payStatus"]=type.payStatus
        viewModelScope.launch {
            val res = async {
                ApiServiceManager.apiService.getOrderList(GsonUtils.toJson(params).toRequestBody())
            }.await()
            // A non-zero code replaces the list with an empty one, also during load-more, so
            // earlier pages are cleared.
            if(res.code==0){
                if(pageModule.isLoadMore){
                    // During load-more, missing data or records ends the coroutine without
                    // posting, so the list keeps its current value.
                    val data =res.data ?: return@launch
                    val records = data.records ?: return@launch
                    val currentList = mutableListOf<LearnDriveGetOrderListResult.Record>()
                    // The new list copies the current value and then the new records, e.g. 20
                    // shown plus 20 fetched posts 40.
                    list.value?.let {
                        currentList.addAll(it)
                    }
                    currentList.addAll(records)
                    list.postValue(currentList)
                }else{
                    // The first page replaces the list; null records posts null.
                    list.postValue(res.data?.records?.toMutableList())
                }
            }else{
                list.postValue(mutableListOf())
            }
        }
    }

    /**
     * Null input does nothing. A parse failure is printed and leaves orderDetail unchanged.
     */
    fun getOrderDetail(originData: String?) {
        if(originData!=null){
            try {
                val data = GsonUtils.fromJson(originData, LearnDriveGetOrderListResult.Record::class.java)
                orderDetail.postValue(data)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

}

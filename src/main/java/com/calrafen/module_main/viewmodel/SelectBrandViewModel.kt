/*
 * Loads every brand once, then filters that stored response locally for keyword searches.
 * getAllBrand has to finish first, because getBrandListBySearch only reads getAllBrandList. Until
 * a successful response is held there, every search posts an empty list.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState.Fail
import com.seldenia.base.api.vm.LoadState.Loading
import com.seldenia.base.api.vm.LoadState.Success
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetAllBrandResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async

class SelectBrandViewModel : BaseViewModel() {
    val getBrandListBySearch = MutableLiveData<MutableList<GetAllBrandResult.DataBean>?>()
    val getAllBrandList = MutableLiveData<BaseResponse<GetAllBrandResult>>()

    fun getAllBrand() {
        launch({
            //得到result表示成功了；如果抛出异常，则表示失败了
            loadState.value = Loading()
            val result =
                async {
                    ApiServiceManager.apiService.queryAllBrand()

                }

            getAllBrandList.value = result.await()

            loadState.value = Success()

        }, {
            //其实这里的it就是产生的异常
            loadState.value = Fail(it.message ?: "获取品牌列表失败")
        })

    }

    fun getBrandListBySearch(keyword: String) {
        // A match list is built only when the stored response has code 0 and a non-empty inner
        // data list. In every other case observers get an empty list.
        if (getAllBrandList.value?.code == 0
            && getAllBrandList.value?.data?.data.isNullOrEmpty().not()
        ) {
            //通过搜索关键字搜索到的内容
            getBrandListBySearch.postValue(
                getAllBrandList.value?.data?.data?.filter {
                    // Matching is case-sensitive, and brands with a null name never match. For
                    // example, "Au" keeps "Audi" but not "audi", and an empty keyword keeps every
                    // brand that has a name.
                    it.name?.contains(keyword) ?: false
                }?.toMutableList() ?: ArrayList()

            )
        } else {//服务器没有数据的时候
            getBrandListBySearch.postValue(ArrayList())
        }

    }

}

/*
 * Sets up paging for BaseQuickAdapter. bind enables load-more and observes a list LiveData.
 * setData replaces the list on the first page and diffs it in on any other page.
 */
package com.module.basemvvm.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule

fun BaseQuickAdapter<*, *>.setLoadMoreConfig(): BaseLoadMoreModule {
    return this.addLoadMoreModule(this).apply {
        enableLoadMoreIfNotFullPage = false
        preLoadNumber = 10
    }
}

fun <T> BaseQuickAdapter<T, *>.setData(pageIndex: Int, newList: MutableList<T>?, startIndex: Int = 1) {
    // With the default startIndex of 1, pageIndex 1 resets the list and pageIndex 2 goes through
    // setDiffNewData.
    if (pageIndex == startIndex) {
        setNewInstance(newList)
    } else {
        setDiffNewData(newList)
    }
}

fun <T> BaseQuickAdapter<T, *>.bind(
    context: LifecycleOwner,
    pageIndex: Int,
    liveData: MutableLiveData<MutableList<T>>?,
    startIndex: Int = 1
) {
    this.setLoadMoreConfig()
    // pageIndex is captured once at bind time, so every emission is handled as that same page.
    liveData?.observe(context) {
        it?.let {
            setData(pageIndex, it, startIndex)
        }
    }
}

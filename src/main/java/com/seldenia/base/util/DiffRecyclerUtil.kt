/*
 * clone appends every old item onto the new list and does nothing if either list is null.
 * diffNotifyDataChanged computes a diff with move detection and sends the resulting notifications
 * to the adapter.
 */
package com.seldenia.base.util

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

// 对象clone
fun <T> clone(mOldDatas: List<T>?, mNewDatas: MutableList<T>?) {
    if (mOldDatas != null) {
        for (item in mOldDatas) {
            mNewDatas?.add(item)
        }
    }
}
// 对比新旧数据并局部刷新
fun <T> RecyclerView.Adapter<out RecyclerView.ViewHolder>.diffNotifyDataChanged(
    mOldDatas: List<T>?, mNewDatas: List<T>?,
    diffCondition: (T, T) -> Boolean
) {
    DiffUtil.calculateDiff(
        DiffCallBack<T>(
            mOldDatas, mNewDatas, diffCondition
        ), true
    ).dispatchUpdatesTo(this)
}

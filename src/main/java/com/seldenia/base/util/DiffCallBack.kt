/*
 * Adapts two nullable lists to DiffUtil and treats a null list as empty. One caller-supplied
 * predicate both matches items and compares their contents, so matched items are not reported as
 * changed.
 */
package com.seldenia.base.util

import androidx.recyclerview.widget.DiffUtil

class DiffCallBack<T>(
    val mOldDatas: List<T>?, val mNewDatas: List<T>?,
    val diffCondition: (T, T) -> Boolean
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldDatas?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return mNewDatas?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return diffCondition(mOldDatas?.get(oldItemPosition) as T, mNewDatas?.get(newItemPosition) as T)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return diffCondition(mOldDatas?.get(oldItemPosition) as T, mNewDatas?.get(newItemPosition) as T)
    }
}

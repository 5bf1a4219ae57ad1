/*
 * Binds each rating row's title and star bar. The star bar is editable only when isPost is true,
 * and a star change then stores the new grade in the row's item and forwards it to the shared
 * callback.
 */
package com.calrafen.module_main.v3.car_beauty.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.widget.StarBar

class CarBeautyEvaluateAppraiseListAdapter(
    private val isPost: Boolean,
    private val callback: StarBar.OnStarChangeListener
) : BaseQuickAdapter<CarBeautyEvaluateAppraiseListAdapter.ListItem, BaseViewHolder>(R.layout.item_car_beauty_evaluate_appraise_list_v3, null) {
    /**
     * grade is mutable so a star change is written back into the item and shown again when the row
     * is rebound.
     */
    data class ListItem(
        val title: String,
        val appraiseId: String,
        var grade: Float
    )

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        holder.setText(R.id.tvTitle, item.title)
            .getViewOrNull<StarBar>(R.id.mStarBar)?.apply {
                setStarEnable(isPost)
                setStarMode(0)
                setStarMark(item.grade)
                setOnStarChangeListener {
                    if (isPost) {
                        item.grade = it
                        callback.onStarChange(it)
                    }
                }
            }
    }
}

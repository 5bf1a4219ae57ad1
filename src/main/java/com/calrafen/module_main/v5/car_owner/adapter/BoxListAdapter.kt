/*
 * Shows a list of images where each item is an Int drawable resource ID set straight onto the
 * row's itemImage view.
 */
package com.calrafen.module_main.v5.car_owner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

class BoxListAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_car_owner_home_pager_box_list_v5) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.itemImage,item)
    }
}

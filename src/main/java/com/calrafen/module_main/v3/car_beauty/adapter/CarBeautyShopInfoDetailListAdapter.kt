/*
 * Binds a shop-info row made of a title, optional text content and optional tag chips. Whichever
 * optional part is null or empty is hidden.
 */
package com.calrafen.module_main.v3.car_beauty.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.module.basemvvm.widget.MyFlexBoxLayout

class CarBeautyShopInfoDetailListAdapter :
    BaseQuickAdapter<CarBeautyShopInfoDetailListAdapter.ListItem, BaseViewHolder>(R.layout.item_car_beauty_shop_info_detail_list_v3, null) {
    data class ListItem(
        val title: String,
        val content: String? = null,
        val tags: List<MyFlexBoxLayout.Item>? = null
    )

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvContent, item.content.orEmpty())
            .setGone(R.id.tvContent, item.content.isNullOrEmpty())
            .getViewOrNull<MyFlexBoxLayout>(R.id.mFlexBoxLayout)?.apply {
                // Both branches set visibility, so a recycled holder that showed tags for one item
                // hides them for the next item that has none.
                if (!item.tags.isNullOrEmpty()) {
                    setData(item.tags)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
    }
}

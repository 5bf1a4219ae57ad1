/*
 * Shows brand images from URL strings, one per cell. Each cell's FrameLayout width comes from
 * itemWidth, or wrap content when it is unset, so callers must set the width before rows bind for
 * it to apply.
 */
package com.calrafen.module_main.v5.maintenance.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

class BrandGoodAtAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_beauty_shop_detail_brand_list) {

    /**
     * Null until setItemWidth is called.
     */
    var itemWidth: Int? = null

    override fun convert(holder: BaseViewHolder, item: String) {


        holder.getViewOrNull<FrameLayout>(R.id.itemLayout)?.apply {

            // 设置itemLayout的宽度
            layoutParams = layoutParams?.apply {
                // If the view has no layoutParams, apply is skipped and null is assigned back.
                width = itemWidth ?: ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        holder.getViewOrNull<ImageView>(R.id.ivBrand)?.apply {
            Glide.with(this@BrandGoodAtAdapter.context)
                .load(item)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(this)
        }

    }

    /**
     * Does not refresh rows already bound, so they keep their old width until they are bound
     * again.
     */
    fun setItemWidth(width: Int) {
        this.itemWidth = width
    }

}

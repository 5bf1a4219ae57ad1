/*
 * Binds one SKU row of an order detail. It shows the names, a price that falls back to 0.0, a
 * struck-through market price, and the first product image loaded with Glide from a posted
 * runnable.
 */
package com.calrafen.module_main.v3.car_beauty.adapter

import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.SkuResult
import com.module.basemvvm.widget.RoundImageView

class CarBeautyOrderDetailSkuListAdapter :
    BaseQuickAdapter<SkuResult, BaseViewHolder>(R.layout.item_order_detail_car_beauty_sku_list_v3, null) {
    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        holder.setText(R.id.tvSpuName, item.spuName.orEmpty())
            .setText(R.id.tvSkuName, item.skuName.orEmpty())
            .setText(R.id.tvPrice, "￥${item.price ?: 0.0}")
            .getViewOrNull<TextView>(R.id.tvSubPrice)?.apply {
                // SpanUtils builds a strikethrough span over the whole label, and create() applies
                // it to this TextView.
                SpanUtils.with(this)
                    .append("门市价￥${item.marketPrice}")
                    .setStrikethrough()
                    .create()
            }

        try {
            holder.getViewOrNull<RoundImageView>(R.id.ivImg)?.apply {
                // The Glide load runs later from the view's message queue rather than inside
                // convert. img_placeholder is shown while loading and again if the load fails.
                post {
                    Glide.with(this@CarBeautyOrderDetailSkuListAdapter.context)
                        .asDrawable()
                        .load(item.productImgList?.firstOrNull())
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .centerCrop()
                        .into(this@apply)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Binds each SkuResult row of a used-car exact valuation order. Each row shows the order's
 * creation time, which is shared by all rows and passed in at construction. It also shows the SKU
 * name, with a fixed fallback label, and loads the first product image through Glide. Tapping a
 * row calls performClick on rootView, so the enclosing order item handles the tap.
 */
package com.calrafen.module_main.v3.order.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.SkuResult
import java.util.Date

class UsedCarExactSkuListAdapter(
    val createdTime: Long?,
    val rootView: View
) :
    BaseQuickAdapter<SkuResult, BaseViewHolder>(R.layout.item_my_order_list_type_used_car_exact_sku) {
    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        // Null and 0 both mean no time is known, so the label ends with a dash instead of
        // formatting the epoch start.
        if (createdTime == null || createdTime == 0L) {
            holder.setText(R.id.tvCreateTime, "下单时间：-")
        } else {
            holder.setText(
                R.id.tvCreateTime,
                "下单时间：${TimeUtils.date2String(Date(createdTime), "yyyy.MM.dd HH:mm:ss") ?: "-"}"
            )
        }
        holder.setText(R.id.tvSpuName, item.skuName ?: "车辆精准估值")

        holder.getViewOrNull<ImageView>(R.id.ivImg)?.apply {
            Glide.with(this@UsedCarExactSkuListAdapter.context)
                .asDrawable()
                .load(item.productImgList?.firstOrNull() ?: "")
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(this)
        }
        holder.itemView.setOnClickListener {
            rootView.performClick()
        }
    }
}

/*
 * Renders each SkuResult of a move-car QR order with only the order time and the first product
 * image; every row forwards clicks to the required rootView.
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

/**
 * 挪车码订单内SKU列表项数据适配器
 */
class MoveCarQRSkuListAdapter(
    val createdTime: Long?,
    val rootView: View,
) : BaseQuickAdapter<SkuResult, BaseViewHolder>(R.layout.item_my_order_list_type_move_car_qr_sku) {

    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        // Copying the property to a local lets the null check smart-cast it for Date(time).
        val time = createdTime
        // Null or 0 shows a dash instead of formatting the epoch.
        if (time == null || time == 0L) {
            holder.setText(R.id.tvCreateTime, "下单时间：-")
        } else {
            // If date2String yields null the dash is used too.
            holder.setText(R.id.tvCreateTime, "下单时间：${TimeUtils.date2String(Date(time), "yyyy.MM.dd HH:mm:ss") ?: "-"}")
        }
        holder.getViewOrNull<ImageView>(R.id.ivImg)?.let {
            Glide.with(context).asDrawable()
                .load(item.productImgList?.firstOrNull() ?: "")
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(it)
        }
        holder.itemView.setOnClickListener {
            rootView.performClick()
        }
    }
}

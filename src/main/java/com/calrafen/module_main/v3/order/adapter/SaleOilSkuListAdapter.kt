/*
 * Builds each row of a fuel-sale order from a SkuResult: order time, a name-and-volume line, the
 * order's pay amount and the first product image. payAmount and createdTime belong to the adapter,
 * so every row shows the same price and time, and a click on a row clicks rootView.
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
 * 售油服务订单内SKU列表项数据适配器
 */
class SaleOilSkuListAdapter(
    val payAmount: String?,
    val createdTime: Long?,
    val rootView: View,
) : BaseQuickAdapter<SkuResult, BaseViewHolder>(R.layout.item_my_order_list_type_sale_oil_sku) {

    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        val time = createdTime
        if (time == null || time == 0L) {
            holder.setText(R.id.tvCreateTime, "下单时间：-")
        } else {
            holder.setText(R.id.tvCreateTime, "下单时间：${TimeUtils.date2String(Date(time), "yyyy.MM.dd HH:mm:ss") ?: "-"}")
        }
        // The name and oilNum are joined with three spaces and an L suffix; with both null the
        // text is "   0.0L".
        holder.setText(R.id.tvSpuName, "${item.skuName ?: ""}   ${item.oilNum ?: "0.0"}L")
            .setText(R.id.tvPrice, "￥${payAmount ?: 0.0}")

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

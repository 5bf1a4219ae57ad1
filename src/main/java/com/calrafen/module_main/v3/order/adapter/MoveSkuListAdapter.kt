/*
 * Shows each SkuResult of a car-use order with its SKU name, the use time and the start and end
 * addresses, all three of which come from the constructor and so repeat on every row. The first
 * product image is loaded by Glide and clicks are forwarded to rootView.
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
 * 用车服务订单内SKU列表项数据适配器
 */
class MoveSkuListAdapter(
    val useCarTime: Long?,
    val startAddress: String?,
    val endAddress: String?,
    val rootView: View,
) : BaseQuickAdapter<SkuResult, BaseViewHolder>(R.layout.item_my_order_list_type_move_sku) {

    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        holder.setText(R.id.tvSpuName, item.skuName)
            .setText(R.id.tvUseCarTime, "用车时间 ${TimeUtils.date2String(Date(useCarTime ?: 0), "yyyy.MM.dd HH:mm:ss")}")
            .setText(R.id.tvStartAddress, "起点：${startAddress ?: "-"}")
            .setText(R.id.tvEndAddress, "终点：${endAddress ?: "-"}")
        val ivImg: ImageView? = holder.getViewOrNull(R.id.ivImg)
        ivImg?.let {
            Glide.with(context).asDrawable()
                .load(item.productImgList?.firstOrNull() ?: "")
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(ivImg)
        }
        holder.itemView.setOnClickListener {
            rootView.performClick()
        }
    }
}

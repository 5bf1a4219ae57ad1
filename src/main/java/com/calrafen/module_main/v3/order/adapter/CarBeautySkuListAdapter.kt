/*
 * Fills the same service-order row layout as the big-data adapter for each SkuResult, but the
 * second text line shows the item's productDetail instead of a fixed plate label. Order time and
 * price visibility are fixed for the whole list, and a tap on any row triggers rootView's click.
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
 * 车美容服务订单内SKU列表项数据适配器
 */
class CarBeautySkuListAdapter(
    val createdTime: Long?,
    val showSubPrice: Boolean,
    val rootView: View? = null
) : BaseQuickAdapter<SkuResult, BaseViewHolder>(R.layout.item_my_order_list_type_server_sku) {

    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        holder.setText(R.id.tvSkuPrice, "￥${item.price ?: 0.0}")
            .setGone(R.id.tvSkuPrice, !showSubPrice)
            .setText(R.id.tvSpuName, item.spuName ?: "")
            .setText(R.id.tvSkuName, item.productDetail ?: "")
            .setText(R.id.tvCreateTime, "下单时间 ${TimeUtils.date2String(Date(createdTime ?: 0), "yyyy.MM.dd HH:mm:ss")}")
        // getViewOrNull lets the layout omit ivImg; the first image URL, or an empty string, goes
        // to Glide, which shows the placeholder on error.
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
            rootView?.performClick()
        }
    }
}

/*
 * Binds each SkuResult of an order into a shared service-order row layout, taking order time,
 * price visibility and the plate text from constructor values shared by every row. Price, SPU name
 * and image come from each item; Glide loads the first product image when the view exists, and a
 * row click is passed on to rootView.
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
 * 大数据服务订单内SKU列表项数据适配器
 */
class BigDataSkuListAdapter(
    val createdTime: Long?,
    val showSubPrice: Boolean,
    val skuName: String?,
    val rootView: View? = null
) : BaseQuickAdapter<SkuResult, BaseViewHolder>(R.layout.item_my_order_list_type_server_sku) {


    /**
     * A null price shows as ￥0.0, and a null createdTime becomes Date(0), so the epoch instant is
     * formatted rather than a dash.
     */
    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        holder
            .setText(R.id.tvSkuPrice, "￥${item.price ?: 0.0}")
            .setGone(R.id.tvSkuPrice, !showSubPrice)
            .setText(R.id.tvSpuName, item.spuName ?: "")
            .setText(R.id.tvSkuName, "车牌：${skuName ?: ""}")
            .setText(R.id.tvCreateTime, "下单时间 ${TimeUtils.date2String(Date(createdTime ?: 0), "yyyy.MM.dd HH:mm:ss")}")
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

/*
 * Binds a shop's purchasable items into rows of the item_car_beauty_shop_detail_list_v3 layout,
 * showing each item's name, detail, price, struck-through market price and a Glide-loaded image.
 * Each row's buy button builds a one-unit CarBeautyBuyManager.Spu from that row's ListItem and the
 * adapter's companyId, then passes it to pay on the shared CarBeautyBuyManager instance.
 */
package com.calrafen.module_main.v5.maintenance.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.module.basemvvm.widget.RoundImageView

/**
 * companyId is fixed for the whole adapter and goes into every purchase request made from its
 * rows.
 */
class MaintenanceShopSkuListAdapter(val companyId: String) :
    BaseQuickAdapter<MaintenanceShopSkuListAdapter.ListItem, BaseViewHolder>(R.layout.item_car_beauty_shop_detail_list_v3) {
    override fun convert(holder: BaseViewHolder, item: ListItem) {
        holder.setText(R.id.tvSkuName, item.spuName)
            .setText(R.id.tvSkuDetail, item.spuDetail)
            .setText(R.id.tvPrice, "￥${item.spuPrice}")
            .getViewOrNull<RoundImageView>(R.id.ivImg)?.let {
                // The placeholder drawable shows both while the image loads and when loading
                // fails, and centerCrop fills the rounded view without distortion.
                Glide.with(context)
                    .asDrawable()
                    .load(item.spuPicUrl)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .centerCrop()
                    .into(it)
            }


        holder.getViewOrNull<TextView>(R.id.tvSubPrice)?.let {
            // The market price is built as a span with strikethrough so it reads as the
            // crossed-out original next to tvPrice.
            SpanUtils.with(it).append("门市价￥${item.spuMarketPrice}").setStrikethrough().create()
        }


        // Single debouncing collapses rapid repeat taps into one pay call, and the count is always
        // 1 per tap.
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvBuy)) {
            CarBeautyBuyManager.getInstance().pay(
                CarBeautyBuyManager.Spu(
                    companyId,
                    item.spuId,
                    count = 1,
                    spuName = item.spuName,
                    spuDetail = item.spuDetail,
                    spuImgUrl = item.spuPicUrl,
                    invoiceInfo = item.invoiceInfo,
                    refundTimeLimit = item.refundTimeLimit,
                    usageMode = item.usageMode
                )
            )
        }

    }

    /**
     * The nullable fields hold values that may be absent from the data source.
     */
    data class ListItem(
        val spuCompanyId: String,
        val spuId: String,
        val spuName: String,
        val spuDetail: String,
        val spuPrice: String?,
        val spuMarketPrice: String?,
        val spuPicUrl: String,
        val spuNum: Int?,
        val invoiceInfo: String?,
        val refundTimeLimit: String?,
        val usageMode: String?
    )
}

/*
 * Shows each SKU of a car beauty service as a list row with its name, price and struck-through
 * market price. Tapping the row's buy button passes that SKU to the shared CarBeautyBuyManager
 * instance. The adapter holds no state, and each click handler captures the Sku it was bound with.
 */
package com.calrafen.module_main.v3.car_beauty.adapter

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager

/**
 * <pre>
 *     desc   : 汽车美容服务详情页 sku 规格列表
 * </pre>
 */
class CarBeautyShopSkuListAdapter : BaseQuickAdapter<CarBeautyShopSkuListAdapter.Sku, BaseViewHolder>(R.layout.item_activity_car_beauty_shop_sku_list_v3) {

    override fun convert(holder: BaseViewHolder, item: Sku) {
        holder.setText(R.id.tvSkuName, item.skuName)
            .setText(R.id.tvPrice, "￥${item.skuPrice}")
            .getViewOrNull<TextView>(R.id.tvSubPrice)?.run {
                SpanUtils.with(this)
                    .append("门市价￥${item.skuMarketPrice}")
                    .setStrikethrough()
                    .create()
            }
        // Repeated taps within the debounce window are ignored, so a quick double tap starts one
        // payment, not two.
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvBuy)) {
            // Quantity is fixed at 1, and the first six arguments are positional, so they must
            // follow Spu's parameter order.
            CarBeautyBuyManager.getInstance().pay(
                CarBeautyBuyManager.Spu(
                    item.companyId,
                    item.skuId,
                    1,
                    item.skuName,
                    item.spuDetail,
                    item.spuImgUrl,
                    skuPrice = item.skuPrice,
                    invoiceInfo =  item.invoiceInfo,
                    refundTimeLimit = item.refundTimeLimit,
                    usageMode = item.usageMode,
                )
            )
        }
    }

    /**
     * Prices are Doubles shown by string templates, so 99.0 displays as "￥99.0".
     */
    data class Sku(
        val spuImgUrl: String?,
        val companyId: String,
        val skuId: String,
        val skuName: String,
        val skuPrice: Double,
        val skuMarketPrice: Double,
        val spuDetail: String?,
        val invoiceInfo: String?,//发票信息
        val refundTimeLimit: String?,
        val usageMode: String?,
    )
}

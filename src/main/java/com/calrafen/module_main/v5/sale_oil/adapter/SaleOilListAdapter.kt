/*
 * Binds each oil store item to a list row: name, address, distance from the stored location, brand
 * and member price. When the member price is below the store price, the row also shows a
 * struck-through store price and a discount tag. The store logo loads through Glide, using the
 * same drawable while loading and on failure.
 */
package com.calrafen.module_main.v5.sale_oil.adapter

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.QueryOilStoreResult.QueryOilStoreResultItem
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.widget.RoundImageView

class SaleOilListAdapter :
    BaseQuickAdapter<QueryOilStoreResultItem, BaseViewHolder>(R.layout.item_activity_sale_oil_list) {

    override fun convert(
        holder: BaseViewHolder,
        item: QueryOilStoreResultItem
    ) {
        // Both prices are divided by 100 before use, and a missing price counts as 0; a vipPrice
        // of 750 becomes 7.50.
        val currentPrice = (item.priceDto?.vipPrice ?: 0.0) / 100.0
        val originalPrice = (item.priceDto?.storePrice ?: 0.0) / 100.0
        val locationData = DataCenter.instant.location
        holder.setText(R.id.tvName, item.storeName ?: "")
            .setText(R.id.tvAddress, item.address ?: "")
            .setText(R.id.tvDistance, locationData.getDistance(item.location?.lat ?: 0.0, item.location?.lon ?: 0.0))
            .setText(R.id.tvSalePrice, String.format("%.2f", currentPrice))
            .setText(R.id.tvBrandName, item.brandName ?: "")
            .setGone(R.id.tvBrandName, item.brandName.isNullOrEmpty())

        holder.getViewOrNull<TextView>(R.id.tvOriginPrice)?.apply {
            if (currentPrice < originalPrice) {
                visibility = View.VISIBLE
                // SpanUtils builds the struck-through text and sets it on this TextView when
                // create() is called.
                SpanUtils.with(this)
                    .append("￥" + String.format("%.2f", originalPrice))
                    .setStrikethrough()
                    .create()
            } else {
                visibility = View.GONE
            }
        }

        holder.getViewOrNull<TextView>(R.id.tvSaleTag)?.apply {
            if (currentPrice < originalPrice) {
                visibility = View.VISIBLE
                // The per-unit discount is scaled by how many units 200 buys at the store price. A
                // store price of 8.00 and member price of 7.50 give 200 / 8 * 0.5 = 12.5, shown as
                // 12.5. The price check above means originalPrice is greater than currentPrice
                // here.
                val oilNum = (200 / originalPrice) * (originalPrice - currentPrice)
                text = "加200元立减${String.format("%.1f", oilNum)}元"
            } else {
                visibility = View.GONE
            }
        }

        holder.getViewOrNull<RoundImageView>(R.id.ivLogo)?.apply {
            Glide.with(this@SaleOilListAdapter.context)
                .load(item.storeLogo)
                .placeholder(R.drawable.img_placeholder_sale_oil)
                .error(R.drawable.img_placeholder_sale_oil)
                .centerCrop()
                .into(this)
        }
    }
}

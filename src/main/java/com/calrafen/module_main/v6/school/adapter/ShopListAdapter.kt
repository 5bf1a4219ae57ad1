/*
 * Binds service-shop results into shop rows, mapping each bean's photo, name, address and
 * coordinates onto the row's views.
 */
package com.calrafen.module_main.v6.school.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.GetServiceShopResult
import com.module.basemvvm.data.DataCenter

class ShopListAdapter : BaseQuickAdapter<GetServiceShopResult.DataBean, BaseViewHolder>(
    R.layout.item_activity_drive_school_shop_v6, null
) {
    override fun convert(holder: BaseViewHolder, item: GetServiceShopResult.DataBean) {
        // The same placeholder shows while the photo loads and when the load fails.
        Glide.with(this.context)
            .load(item.shopPhotoUrl)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(holder.getView<ImageView>(R.id.ivLogo))

        // Null text fields become empty strings. A null latitude or longitude is sent to
        // getDistance as 0.0 instead of being skipped.
        holder.setText(R.id.tvShopName, item.shopName ?: "")
            .setText(R.id.tvAddress, item.address ?: "")
            .setText(
                R.id.tvDistance, DataCenter.instant.location.getDistance(
                    item.latitude ?: 0.0,
                    item.longitude ?: 0.0
                )
            )
    }
}

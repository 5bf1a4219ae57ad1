/*
 * Shows a store logo and name for each StoreInfo and, on tap, opens the maintenance detail page
 * with the same route and detailId key as NearbyStoresAdapter.
 */
package com.calrafen.module_main.v2.adapter.help

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.therouter.TheRouter

class SpeedRescueInfoAdapter: BaseQuickAdapter<SpeedRescueInfoAdapter.StoreInfo, BaseViewHolder>(R.layout.item_speed_rescue){
    override fun convert(holder: BaseViewHolder, item: StoreInfo) {
        Glide.with(context)
            .load(item.storeImage)
            .into(holder.getView<ImageView>(R.id.iv_store_log))
        holder.setText(R.id.tv_store,item.storeName)

        holder.itemView.setOnClickListener {
            TheRouter.build("/maintenance/detail")
                .withString("detailId", item.id.toString())
                .navigation()
        }
    }

    /**
     * All fields are non-null, and the Long id is sent to the route as its decimal string.
     */
    data class StoreInfo(val storeName:String,val storeImage:String,val id:Long)
}

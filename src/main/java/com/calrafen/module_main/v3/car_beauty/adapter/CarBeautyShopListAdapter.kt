/*
 * Binds a shop card with its logo, name, city, formatted distance, service types joined into one
 * line, orange tag chips and a nested SKU list. Tapping the card opens the shop detail screen for
 * its sid.
 */
package com.calrafen.module_main.v3.car_beauty.adapter

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.maintenance.ui.MaintenanceShopDetailActivity
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.RoundImageView

class CarBeautyShopListAdapter : BaseQuickAdapter<CarBeautyShopListAdapter.ListItem, BaseViewHolder>(
    R.layout.item_activity_car_beauty_shop_list_v3, null
) {
    data class ListItem(
        val sid: String,
        val companyId: String,
        val shopName: String,
        val shopLogoUrl: String,
        val cityInfo: String,
        val distance: Double,
        val serviceTypeList: List<String>,
        val tags: List<String>,
        val skuList: List<CarBeautyShopSkuListAdapter.Sku>
    )

    /**
     * For serviceTypeList ["Wash","Wax"], the JSON ["Wash","Wax"] loses its brackets, each comma
     * becomes " | " and the quotes vanish, giving Wash | Wax. Any bracket, comma or quote inside a
     * name is changed the same way.
     */
    override fun convert(holder: BaseViewHolder, item: ListItem) {

        holder.getViewOrNull<RoundImageView>(R.id.ivShopLogo)?.apply {
            Glide.with(this@CarBeautyShopListAdapter.context)
                .asDrawable()
                .load(item.shopLogoUrl)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(this)

        }
        // Service types are shown as the JSON array stripped down to "a | b | c"
        holder.setText(R.id.tvShopName, item.shopName)
            .setText(R.id.tvCityInfo, item.cityInfo)
            .setText(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance))
            .setGone(R.id.tvService, item.serviceTypeList.isEmpty())
            .setText(R.id.tvService, GsonUtils.toJson(item.serviceTypeList)
                .replace("[", "").replace("]", "").replace(",", " | ").replace("\"", "") )
            .getViewOrNull<MyFlexBoxLayout>(R.id.flexLayout)
            ?.setData( item.tags.map {
                // Every tag becomes an orange chip on a translucent orange background with 12f. An
                // empty tags list passes an empty list to setData.
                MyFlexBoxLayout.Item( it, MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.OrangeAlpha, 12f )
            }.toMutableList() )


        /**
         * A fresh nested adapter is built on each bind, so a recycled row never keeps the previous
         * shop's SKUs. setNewInstance fills it with this item's skuList.
         */
        val adapter = CarBeautyShopSkuListAdapter()
        holder.getViewOrNull<ListRecyclerView>(R.id.mRecyclerView)?.apply {
            setAdapter(adapter)
            adapter.setNewInstance(item.skuList.toMutableList())
        }

        holder.itemView
            .setOnClickListener {
                MaintenanceShopDetailActivity.openActivity(item.sid)
            }
    }
}

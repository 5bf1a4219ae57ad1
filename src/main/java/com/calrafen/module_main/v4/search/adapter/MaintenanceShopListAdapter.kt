/*
 * Binds one search result row per ListItem. A recommended item gets the badge image and a
 * highlighted background. The logo, name, city and formatted distance are filled in, tags become
 * orange chips, and the item's SKUs go into a nested list. The brand logos are then rebuilt, and a
 * tap opens the shop detail screen by its sid. The lazy drawable, sizes and layout params are
 * created on first use and then shared by every row the adapter binds.
 */
package com.calrafen.module_main.v4.search.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopSkuListAdapter
import com.calrafen.module_main.v5.maintenance.ui.MaintenanceShopDetailActivity
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.RoundImageView

/*
每一条搜索结果的item
 */
class MaintenanceShopListAdapter :
    BaseQuickAdapter<MaintenanceShopListAdapter.ListItem, BaseViewHolder>
        (R.layout.item_search_maintenance_shop_list_v4) {

    /**
     * Built once and reused for every recommended row instead of being loaded again on each bind.
     */
    private val recommendTipsDrawable: Drawable by lazy {
        context.resources.getDrawable(
            R.drawable.img_search_maintenance_shop_item_recommend_tip
        ).build()!!
    }
    private val dp8: Int by lazy {
        // Converts 8dp to pixels for the current screen density, so on a 3x screen this is about
        // 24px.
        SizeUtils.dp2px(8f)
    }
    private val dp28: Int by lazy {
        SizeUtils.dp2px(28f)
    }
    /**
     * A 28dp square logo with an 8dp gap on its right. This same params object is assigned to
     * every brand logo view.
     */
    private val logoLayoutParams: LinearLayout.LayoutParams by lazy {
        LinearLayout.LayoutParams(dp28, dp28).apply {
            setMargins(0, 0, dp8, 0)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        //是否推荐项
        holder.getViewOrNull<ImageView>(R.id.ivRecommendTips)?.apply {
            // Both branches set the image and visibility because rows are recycled. A
            // non-recommended item must clear a badge left by an earlier recommended one.
            if (item.isRecommend) {
                setImageDrawable(recommendTipsDrawable)
                visibility = View.VISIBLE
            } else {
                setImageDrawable(null)
                visibility = View.GONE
            }
        }

        holder.getViewOrNull<LinearLayout>(R.id.layoutRootView)?.apply {
            if (item.isRecommend) {
                setBackgroundResource(R.drawable.drawable_search_maintenance_shop_result_list_item_bg)
            } else {
                // Clears the highlight a recycled row may still have from a recommended item.
                background = null
            }
        }

        //logo
        holder.getViewOrNull<RoundImageView>(R.id.ivShopLogo)?.apply {
            Glide.with(this@MaintenanceShopListAdapter.context).asDrawable()
                .load(item.shopLogoUrl)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(this)
        }
        //店名
        //城市信息
        //与当前位置的距离
        holder.setText(R.id.tvShopName, item.shopName)
            .setText(R.id.tvCityInfo, item.cityInfo)
            .setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.distance)
            )

        //标签
        holder.getViewOrNull<MyFlexBoxLayout>(R.id.flexLayout)?.apply {
            // Every tag gets the same orange text, orange-alpha background and size 12f. An empty
            // tag list passes an empty list.
            setData(
                item.tags.map {
                    MyFlexBoxLayout.Item(
                        it,
                        MyFlexBoxLayout.TextColor.Orange,
                        MyFlexBoxLayout.BackgroundColor.OrangeAlpha,
                        12f
                    )
                }.toMutableList()
            )
        }

        //设置sku list adapter
        CarBeautyShopSkuListAdapter().also {
            // A new SKU adapter is made on every bind. If the row has no mRecyclerView, the
            // adapter is never attached.
            holder.getViewOrNull<ListRecyclerView>(R.id.mRecyclerView)?.apply {
                adapter = it
                //加载数据
                it.setNewInstance(item.skuList)
            }
        }

        holder.getViewOrNull<LinearLayout>(R.id.bandsLayout)?.apply {
            // Recycled rows still hold the logo views of the item they last showed. Without this,
            // logos would pile up across binds.
            if (childCount > 0) {
                removeAllViews()
            }
            if (item.brandsList.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // The map result is discarded. It is used only to create and add one ImageView per
                // brand URL, in list order.
                item.brandsList.map {
                    ImageView(this@MaintenanceShopListAdapter.context).apply {
                        layoutParams = logoLayoutParams
                        addView(this)
                        Glide.with(this@MaintenanceShopListAdapter.context).load(it)
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .into(this)
                    }
                }
            }
        }

        holder.itemView.setOnClickListener {
            // Replacing the listener on each bind makes a recycled row open the current item's
            // sid.
            MaintenanceShopDetailActivity.openActivity(item.sid)
        }
    }

    /**
     * Row data, where distance is formatted by DataCenter's location object before display.
     */
    data class ListItem(

        val sid: String,
        val companyId:String,
        val shopName: String,
        val shopLogoUrl: String,
        val cityInfo: String,
        val distance: Double,
        val tags: MutableList<String>,
        val skuList: MutableList<CarBeautyShopSkuListAdapter.Sku>,
        val brandsList: MutableList<String>,
        val isRecommend: Boolean
    )
}

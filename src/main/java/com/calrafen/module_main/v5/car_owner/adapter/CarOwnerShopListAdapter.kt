/*
 * Binds each shop record from a maintenance result into one list row: text fields, header image,
 * 4S or chain badge, a resumption tag, a flex box of service tags, a strip of brand logos and a
 * click that routes to the detail page. The dp sizes and the logo LayoutParams are computed lazily
 * once and then shared by every row. Rows are recycled, so each branch sets visibility both ways
 * and the logo strip is emptied before it is refilled.
 */
package com.calrafen.module_main.v5.car_owner.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.MaintenanceResult
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.therouter.TheRouter
import kotlin.LazyThreadSafetyMode

/**
 * @describe 车主端列表
 */
class CarOwnerShopListAdapter :
    BaseQuickAdapter<MaintenanceResult.DataDTO.DataListDTO, BaseViewHolder>(R.layout.item_car_owner_shop_list_v5) {

    private val dp8 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SizeUtils.dp2px(8f)
    }
    private val dp28 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SizeUtils.dp2px(28f)
    }
    /**
     * One LayoutParams object (28dp square with an 8dp right margin) is assigned to every brand
     * logo ImageView in every row, so changing it changes all logos.
     */
    private val logoLayoutParams by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LinearLayout.LayoutParams(dp28, dp28).apply {
            setMargins(0, 0, dp8, 0)
        }
    }

    override fun convert(holder: BaseViewHolder, item: MaintenanceResult.DataDTO.DataListDTO) {
        // The apply receiver is the tag flex box, so the bare visibility and setData calls further
        // down act on tagFlowLayout and not on the row.
        holder.getView<MyFlexBoxLayout>(R.id.tagFlowLayout).apply {
            // serviceTypeList is turned into JSON, then brackets and quotes are removed and commas
            // become " | ". For example, ["A","B"] becomes "A","B", then "A" | "B", then A | B. A
            // null districtIdText shows empty text and hides the address layout.
            holder.setText(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance))
                .setText(R.id.tvShopName, item.shopName)
                .setText(R.id.tvAddress, item.districtIdText ?: "")
                .setGone(R.id.layoutAddress, item.districtIdText.isNullOrEmpty())
                .setGone(R.id.tvAppoint, item.isBooking == 0)
                .setVisible(R.id.layoutAbnormal, item.isAnomalous)
                .setGone(R.id.tvService, item.serviceTypeList.isEmpty())
                .setText(
                    R.id.tvService,
                    GsonUtils.toJson(item.serviceTypeList).replace("[", "")
                        .replace("]", "")
                        .replace(",", " | ").replace("\"", "")
                )

            // The placeholder is used both while loading and when the load fails.
            holder.getView<ImageView>(R.id.ivLogo).apply {
                // Glide 异步加载门店头图
                Glide.with(this@CarOwnerShopListAdapter.context)
                    .asDrawable() // 适配 GIF
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .load(item.maintainShopHeaderImgUrl)
                    .into(this)
            }


            // A 4S shop always shows the 4S icon and hides the chain icon, even when isChain is 1.
            // Otherwise, the chain icon shows only when isChain is exactly 1.
            if (item.is4S == 1) {
                holder
                    .setGone(R.id.ivChain, true)
                    .setGone(R.id.iv4s, false)
            } else {
                holder
                    .setGone(R.id.ivChain, item.isChain != 1)
                    .setGone(R.id.iv4s, true)
            }

            // The view may be absent from the layout, in which case it is skipped. The tag shows
            // only when control is true and resumptionEnterprise is 1 or 2. A null or false
            // control, or any other value, hides it.
            holder.getViewOrNull<RoundTextView>(R.id.tvResumptionTag)?.apply {
                if (item.control == true) {
                    visibility = View.VISIBLE
                    when (item.resumptionEnterprise) {
                        1 -> {
                            text = "复工"
                            // Only the left drawable is set. The background color goes through the
                            // RoundTextView delegate.
                            setCompoundDrawablesWithIntrinsicBounds(
                                ResourceUtils.getDrawable(com.module.basemvvm.R.drawable.ic_resumption_enterprise_tag_v3),
                                null,
                                null,
                                null
                            )
                            delegate.setBackgroundColor(Color.parseColor("#FF0997F8"))
                        }

                        2 -> {
                            text = "待复工"
                            setCompoundDrawablesWithIntrinsicBounds(
                                ResourceUtils.getDrawable(com.module.basemvvm.R.drawable.ic_resumption_enterprise_tag_wait_v3),
                                null,
                                null,
                                null
                            )
                            delegate.setBackgroundColor(Color.parseColor("#FFACACAC"))
                        }

                        else -> {
                            visibility = View.GONE
                        }
                    }
                } else {
                    visibility = View.GONE
                }
            }

            // Partner stores (partnerStores == 1) use serviceTagList as it is. Other stores use
            // the text of each maintainItem, with a null text becoming "". A null list becomes an
            // empty list.
            val tagList: MutableList<String> =
                if (item.partnerStores == 1) {
                    item.serviceTagList ?: ArrayList()
                } else {
                    item.maintainItems?.map { it.text ?: "" }?.toMutableList() ?: ArrayList()
                }

            if (tagList.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Empty strings are skipped here, so a list holding only "" entries still shows
                // the box, but with no items.
                setData(ArrayList<MyFlexBoxLayout.Item>().apply {
                    tagList.forEach {
                        if (!TextUtils.isEmpty(it)) {
                            add(
                                MyFlexBoxLayout.Item(
                                    it,
                                    MyFlexBoxLayout.TextColor.Orange,
                                    MyFlexBoxLayout.BackgroundColor.OrangeAlpha,
                                    12f,
                                    4f
                                )
                            )
                        }
                    }
                })
            }
        }

        // 品牌 logo 列表
        holder.getViewOrNull<LinearLayout>(R.id.bandsLayout)?.apply {
            // Rows are reused, so logos from an earlier bind are removed first. Without this,
            // logos would pile up across binds.
            if (childCount > 0) {
                removeAllViews()
            }
            if (!item.expertBands.isNullOrEmpty()) {
                visibility = View.VISIBLE
                item.expertBands.forEach { band ->
                    ImageView(this@CarOwnerShopListAdapter.context).apply {
                        layoutParams = logoLayoutParams
                        addView(this)
                        Glide.with(this@CarOwnerShopListAdapter.context).load(band.logoUrl)
                            .placeholder(R.drawable.img_placeholder)
                            .error(R.drawable.img_placeholder)
                            .into(this)
                    }
                }
            } else {
                visibility = View.GONE
            }

        }

        // The listener is replaced on every bind, so the click always uses the id of the item
        // currently bound to this row.
        holder.itemView.setOnClickListener {
            TheRouter.build("/maintenance/detail")
                .withString("detailId", item.id.toString())
                .navigation()
        }
    }
}

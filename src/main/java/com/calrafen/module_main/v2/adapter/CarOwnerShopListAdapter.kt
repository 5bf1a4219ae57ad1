/*
 * Binds each maintenance-shop entry from MaintenanceResult to an item_car_owner_shop_list row.
 * convert fills text and visibility through the holder, loads the logo with Glide, then builds two
 * chip lists for MyFlexBoxLayout views: store badges (integrity, business class, free
 * disinfection) and maintenance items. Rows are recycled, so each branch sets its view's
 * visibility explicitly and no state carries over from the previously bound item. Tapping a row
 * routes to the maintenance detail page with the item id.
 */
package com.calrafen.module_main.v2.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ResourceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.MaintenanceResult
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.CreditGradeView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.OneStarView
import com.therouter.TheRouter

class CarOwnerShopListAdapter : BaseQuickAdapter<MaintenanceResult.DataDTO.DataListDTO, BaseViewHolder>(R.layout.item_car_owner_shop_list) {
    override fun convert(holder: BaseViewHolder, item: MaintenanceResult.DataDTO.DataListDTO) {

        val storeFlowLayout = holder.getView<MyFlexBoxLayout>(R.id.storeFlowLayout)
        val tagFlowLayout = holder.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
        val mCreditGradeView = holder.getView<CreditGradeView>(R.id.mCreditGradeView)

        // The address row hides when the address is null or empty, and the no-appointment label
        // hides only when isBooking equals 1, so any other value shows it. layoutAbnormal uses
        // setVisible, which in this adapter library switches between VISIBLE and INVISIBLE, so its
        // space stays reserved when hidden.
        holder.setText(R.id.tvDistance, DataCenter.instant.location.getDistance(item.distance))
            .setText(R.id.tvShopName, item.shopName)
            .setText(R.id.tvAddress, item.comopanyAddress ?: "")
            .setGone(R.id.layoutAddress, item.comopanyAddress.isNullOrEmpty())

            .setGone(R.id.tvNoAppoint, item.isBooking == 1)
            .setVisible(R.id.layoutAbnormal, item.isAnomalous)

        // score is stored tenfold: a score of 45 gives 4.5 stars.
        holder.getView<OneStarView>(R.id.tvStar).setStarMark((item.score / 10.0F).toFloat())
        mCreditGradeView.setData(item.grade)

        val ivLogo = holder.getView<ImageView>(R.id.ivLogo)
        // The request is bound to ivLogo, so when a row is recycled Glide replaces that view's
        // pending load with the new one.
        Glide.with(context).run {
            asDrawable()
                .load(item.maintainShopHeaderImgUrl)
                .into(ivLogo)
        }
        // Badges appear in insertion order: integrity, then business class, then free
        // disinfection.
        val storeFlowList = mutableListOf<MyFlexBoxLayout.Item>()
        if (item.isSincerity == 1) {
            storeFlowList += MyFlexBoxLayout.Item(
                "全国诚信",
                MyFlexBoxLayout.TextColor.Orange,
                MyFlexBoxLayout.BackgroundColor.Orange
            )
        }
        val businessClassifyText = item.businessClassifyText
        // A null or empty business class text adds no badge.
        if (!TextUtils.isEmpty(businessClassifyText)) {
            storeFlowList += MyFlexBoxLayout.Item(
                businessClassifyText,
                MyFlexBoxLayout.TextColor.Orange,
                MyFlexBoxLayout.BackgroundColor.Orange
            )
        }
        // 4S takes priority over chain. With is4S == 1 only the 4S icon shows. Otherwise the 4S
        // icon stays hidden and the chain icon shows only when isChain == 1.
        if (item.is4S == 1) {
            holder.setGone(R.id.ivChain, true).setGone(R.id.iv4s, false)
        } else {
            holder.setGone(R.id.ivChain, item.isChain != 1).setGone(R.id.iv4s, true)
        }

        // 免费消杀区域
        if (item.caringEnterprise == true) {
            // This badge carries a leading drawable built from the resource. Only a true
            // caringEnterprise adds it; null counts as false.
            storeFlowList += MyFlexBoxLayout.Item(
                "免费消杀",
                MyFlexBoxLayout.TextColor.Orange,
                MyFlexBoxLayout.BackgroundColor.Orange,
                ResourceUtils.getDrawable(R.drawable.ic_flex_box_caring_enterprise_v3).build()
            )
        }

        // 复工
        holder.getViewOrNull<RoundTextView>(R.id.tvResumptionTag)?.run {
            // The tag view is optional in the layout. When present, it shows only if control is
            // true and resumptionEnterprise is 1 (resumed) or 2 (awaiting resumption), each with
            // its own icon and background colour. Any other value, or a false or null control,
            // hides it.
            if (item.control == true) {
                visibility = View.VISIBLE
                when (item.resumptionEnterprise) {
                    1 -> {
                        text = "复工"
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

        // storeFlowLayout is always given the list, even an empty one, rather than being hidden
        // the way tagFlowLayout is.
        storeFlowLayout.setData(storeFlowList)
        // A null maintainItems counts as size 0 and hides the tag row. Items with blank text are
        // skipped, so a list holding only blank texts still shows the row, with no chips.
        if (item.maintainItems?.size ?: 0 > 0) {
            tagFlowLayout.visibility = View.VISIBLE
            val tagList = mutableListOf<MyFlexBoxLayout.Item>()
            item.maintainItems?.forEach {
                val text = it.text
                if (!TextUtils.isEmpty(text)) {
                    tagList += MyFlexBoxLayout.Item(
                        text,
                        MyFlexBoxLayout.TextColor.Black,
                        MyFlexBoxLayout.BackgroundColor.GrayALL
                    )
                }
            }
            tagFlowLayout.setData(tagList)
        } else {
            tagFlowLayout.visibility = View.GONE
        }

        // The listener is reassigned on every bind, so it captures the current item. The id is
        // passed as a string extra named detailId.
        holder.itemView.setOnClickListener {
            TheRouter.build("/maintenance/detail")
                .withString("detailId", "${item.id}")
                .navigation()
        }
    }

}

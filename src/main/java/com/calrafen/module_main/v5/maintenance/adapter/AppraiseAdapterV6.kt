/*
 * Binds appraisal rows for the v6 layout. Each row gets the avatar, the name, the date, the review
 * and the source, with fixed fallbacks when the name or the review is missing. The source line is
 * hidden when empty. Each row also holds two nested grids, score items and photos, each filled by
 * a fresh inner adapter on every bind. A grid is hidden whenever its list is null or empty.
 */
package com.calrafen.module_main.v5.maintenance.adapter

import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.MaintainAppraiseData
import com.seldenia.base.util.FormatUtil
import com.seldenia.base.util.ShowBigPhoto
import com.module.basemvvm.widget.GridRecyclerView
import com.module.basemvvm.widget.RoundImageView

class AppraiseAdapterV6 :
    BaseQuickAdapter<MaintainAppraiseData.DataDTO, BaseViewHolder>(R.layout.item_maintenance_appraise_list_v6) {
    override fun convert(holder: BaseViewHolder, item: MaintainAppraiseData.DataDTO) {

        // Unlike the photo grid, the avatar load has no placeholder.
        holder.getViewOrNull<ImageView>(R.id.ivPicture)?.apply {
            Glide.with(this@AppraiseAdapterV6.context)
                .load(item.headImageUrl)
                .into(this)
        }

        // 昵称
        holder.setText(R.id.tvName, item.nickname ?: "\u533f\u540d\u7528\u6237")
            // 时间
            .setText(R.id.tvTime, FormatUtil.formatTimestamp(item.createdTime, "yyyy.MM.dd"))
            // 评价
            .setText(R.id.tvEvaluate, if(item.description.isNullOrBlank()) "\u6b64\u7528\u6237\u6ca1\u6709\u586b\u5199\u8bc4\u4ef7\u3002" else item.description)
            // 评价来源
            .setText(R.id.tvSource, "评价来源：${item.sourceText ?: ""}")
            .setGone(R.id.tvSource, item.sourceText.isNullOrEmpty())


        // 评分项列表
        holder.getViewOrNull<GridRecyclerView>(R.id.gridRecyclerView)?.apply {

            // Null and empty lists both end in GONE. A new GridGradeAdapter is made on each bind,
            // so a recycled row never shows the previous record's items.
            item.appraiseItems?.let {
                if (it.isNotEmpty()) {
                    visibility = View.VISIBLE
                    val mAdapter = GridGradeAdapter()
                    this.adapter = mAdapter
                    mAdapter.setNewInstance(item.appraiseItems)
                } else {
                    visibility = View.GONE
                }
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }

        holder.getViewOrNull<GridRecyclerView>(R.id.gridImgListRecyclerView)?.apply {

            // Three columns are set on every bind, before the visibility check.
            setSpanCount(3)
            item.imgList?.let {
                if (it.isNotEmpty()) {
                    visibility = View.VISIBLE
                    val mAdapter = GridImgAdapter()
                    this.adapter = mAdapter
                    // Passes the same list that was just checked.
                    mAdapter.setNewInstance(item.imgList)
                } else {
                    visibility = View.GONE
                }
            } ?: kotlin.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * Shows each score item as its name followed by a full-width colon. The grade is formatted to
     * one decimal, so 4.5 gives "4.5" and a null grade gives "0.0".
     */
    inner class GridGradeAdapter :
        BaseQuickAdapter<MaintainAppraiseData.DataDTO.AppraiseItems, BaseViewHolder>(R.layout.item_maintenance_appraise_list_grade_v6) {
        override fun convert(holder: BaseViewHolder, item: MaintainAppraiseData.DataDTO.AppraiseItems) {

            holder.setText(R.id.tvAppraise, "${item.appraiseName ?: ""}：")
                .setText(R.id.tvGrade, String.format("%.1f", item.grade ?: 0f))

        }
    }

    /**
     * Shows each photo URL as a rounded image. The same placeholder covers both loading and
     * failure.
     */
    inner class GridImgAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_maintenance_appraise_list_img_v6) {
        override fun convert(holder: BaseViewHolder, item: String) {

            holder.getViewOrNull<RoundImageView>(R.id.ivImg)?.apply {

                // Debouncing drops repeat taps, so one tap opens a single enlarged view of this
                // URL.
                ClickUtils.applySingleDebouncing(this) {
                    ShowBigPhoto.getInstance().showDetailPhoto(this@GridImgAdapter.context, item)
                }
                Glide.with(this@GridImgAdapter.context)
                    .load(item)
                    .placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_placeholder)
                    .into(this)
            }
        }
    }

}

/*
 * Fills one appraisal row: a circular avatar with a placeholder for loading and errors, the title
 * and content, a grade shown both as text and on a star bar, and the date. Missing text fields
 * become empty text, and a missing grade counts as 5.
 */
package com.calrafen.module_main.v3.move.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.util.DateUtil
import com.seldenia.base.widget.StarBar

class AppraiseListAdapter : BaseQuickAdapter<AppraiseListAdapter.ListItem, BaseViewHolder>(R.layout.item_activity_appraise_list) {

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // getViewOrNull lets a layout without this view skip the image load instead of failing.
        holder.getViewOrNull<ImageView>(R.id.ivHeadImg)?.let {
            Glide.with(context)
                .asDrawable()
                .load(item.headImg)
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(it)
        }

        // The stored grade is in tenths, so 45 becomes 4.5 and a missing grade becomes 0.5.
        val grade: Float = ((item.grade ?: 5).toFloat()) / 10.toFloat()
        holder
            .setText(R.id.tvTitle, item.title ?: "")
            .setText(R.id.tvContent, item.content ?: "")
            .setText(R.id.tvStar, "$grade")
        holder.getViewOrNull<StarBar>(R.id.starBar)?.setStarMark(grade)
        holder.getViewOrNull<TextView>(R.id.tvTime)?.let {
            // Clearing the text matters because rows are recycled and would otherwise keep an
            // earlier row's date.
            if (item.time == null) {
                it.text = ""
            } else {
                it.text = DateUtil.format(item.time, "yyyy.MM.dd")
            }
        }
    }

    /**
     * All fields are nullable because rows are built straight from response entries that may lack
     * any value.
     */
    data class ListItem(
            val id: String?,
            val headImg: String?,
            val title: String?,
            val content: String?,
            val time: Long?,
            val grade: Int?
    )

}

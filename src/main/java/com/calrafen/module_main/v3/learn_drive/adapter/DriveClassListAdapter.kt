/*
 * Binds driving-class list rows: each ListItem fills tags, a cover image, a title and two prices
 * in the item layout. BaseQuickAdapter calls convert once per bound row, and the login check runs
 * on every bind, so a recycled row follows the current login state.
 */
package com.calrafen.module_main.v3.learn_drive.adapter

import com.base.component.service.ServiceManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.RoundImageView

import android.graphics.Paint
import android.view.View
import android.widget.TextView

class DriveClassListAdapter :
    BaseQuickAdapter<DriveClassListAdapter.ListItem, BaseViewHolder>(R.layout.item_activity_driving_class_list) {

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        // When there are no tags the layout becomes INVISIBLE rather than gone, so it still takes
        // space; setData still gets the empty list, clearing tags from a recycled row.
        holder.getViewOrNull<MyFlexBoxLayout>(R.id.tagFlexBoxLayout)?.let {
            if (item.tags.isNotEmpty()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
            }
            it.setData(item.tags)

        }
        holder.getViewOrNull<RoundImageView>(R.id.ivHeadImg)?.let {
            // The placeholder and error drawables are the same, so a failed load looks like a
            // pending one.
            Glide.with(context).asDrawable()
                .load(item.imgUrl)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(it)
        }
        holder.setText(R.id.tvTitle, item.title)

            .setText(R.id.tvDiscount, item.discount)

        // OR-ing the flag is idempotent, so rebinding a recycled view is harmless.
        holder.getViewOrNull<TextView>(R.id.tvOriginal)?.let {
            it.text = item.original
            // Strike through the original price
            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Prices are only shown to logged-in users
        if (ServiceManager.instant.AccountService?.isLogin() == true) {
            // setGone(false) makes the price visible; the else branch hides both prices.
            holder.setGone(R.id.tvDiscount, false)
            holder.setGone(R.id.tvOriginal, false)
        } else {
            holder.setGone(R.id.tvDiscount, true)
            holder.setGone(R.id.tvOriginal, true)
        }
    }

    /**
     * convert reads only title, imgUrl, tags, discount and original.
     */
    data class ListItem(
        val sid: String,
        val cid: String,
        val schoolName: String,
        val title: String,
        val detail: String,
        val imgUrl: String,
        val tags: MutableList<MyFlexBoxLayout.Item>,
        val className: String,
        val discount: String,
        val original: String,
        val telphone: String,
        val canBooking: Boolean


    )

}

/*
 * Binds video list rows: Glide loads the cover and shows the same placeholder while loading and on
 * failure, and the title, time, view count and like count are set as given.
 */
package com.calrafen.module_main.v2.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

class StudyVideoListAdapter : BaseQuickAdapter<StudyVideoListAdapter.StudyVideoListItem, BaseViewHolder>(R.layout.widget_study_video_list_item) {


    data class StudyVideoListItem(
        val id: String,
        val title: String,
        val coverUrl: String,
        val time: String,
        val eyes: String,
        val like: String
    )

    override fun convert(holder: BaseViewHolder, item: StudyVideoListItem) {
        val imgVideoCover = holder.getView<ImageView>(R.id.ivVideoCover)
        Glide.with(context)
            .load(item.coverUrl)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(imgVideoCover)
        holder.setText(R.id.tvTime, item.time)
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvEyes, item.eyes)
        holder.setText(R.id.tvLike, item.like)
        /**
         * The bound item is kept as the tag of the row's layout, so code that handles a click on
         * itemView can tell which video it was.
         */
        holder.getView<LinearLayout>(R.id.itemView).tag = item
    }
}

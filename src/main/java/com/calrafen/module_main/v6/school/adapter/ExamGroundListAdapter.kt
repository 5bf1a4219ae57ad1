/*
 * Binds exam-ground rows: each ListItem fills the row's logo, name, address and distance.
 */
package com.calrafen.module_main.v6.school.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.module.basemvvm.data.DataCenter

class ExamGroundListAdapter :
    BaseQuickAdapter<ExamGroundListAdapter.ListItem, BaseViewHolder>(R.layout.item_activity_drive_school_exam_ground_v6, null) {

    data class ListItem(
        val photoUrl: String?,
        val name: String?,
        val address: String?,
        val lat: Double?,
        val lon: Double?,
        val tagList: List<String>,
    )

    /**
     * A missing name or address shows as empty text instead of "null". Missing coordinates are
     * passed to getDistance as 0.0, and its result becomes the tvDistance text.
     */
    override fun convert(holder: BaseViewHolder, item: ListItem) {
        /**
         * The same placeholder image shows while loading and when the load fails.
         */
        Glide.with(this.context)
            .load(item.photoUrl)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(holder.getView<ImageView>(R.id.ivLogo))

        holder.setText(R.id.tvShopName, item.name ?: "")
            .setText(R.id.tvAddress, item.address ?: "")
            .setText(
                R.id.tvDistance, DataCenter.instant.location.getDistance(
                    item.lat ?: 0.0,
                    item.lon ?: 0.0
                )
            )
    }
}

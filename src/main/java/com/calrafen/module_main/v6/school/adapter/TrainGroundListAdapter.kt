/*
 * Binds training-ground rows. Each ListItem gives a logo, name, address and distance, plus a row
 * of orange tags that MyFlexBoxLayout draws from tagList.
 */
package com.calrafen.module_main.v6.school.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.widget.MyFlexBoxLayout

class TrainGroundListAdapter :
    BaseQuickAdapter<TrainGroundListAdapter.ListItem, BaseViewHolder>(R.layout.item_activity_drive_school_train_ground_v6, null) {

    data class ListItem(
        val photoUrl: String?,
        val name: String?,
        val address: String?,
        val lat: Double?,
        val lon: Double?,
        val tagList: List<String>,
    )

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        Glide.with(this.context)
            .load(item.photoUrl)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(holder.getView<ImageView>(R.id.ivLogo))

        /**
         * A null name or address shows as empty text. Null coordinates go to getDistance as 0.0.
         */
        holder.setText(R.id.tvSchoolName, item.name ?: "")
            .setText(R.id.tvAddress, item.address ?: "")
            .setText(
                R.id.tvDistance, DataCenter.instant.location.getDistance(
                    item.lat ?: 0.0,
                    item.lon ?: 0.0
                )
            )
        val fl = holder.getView<MyFlexBoxLayout>(R.id.flexLayout)
        /**
         * INVISIBLE rather than GONE keeps the tag row's space in the layout when there are no
         * tags.
         */
        if (item.tagList.isNotEmpty()) {
            fl.visibility = View.VISIBLE
        } else {
            fl.visibility = View.INVISIBLE
        }
        /**
         * setData runs in both branches, so a recycled holder always gets this item's list, even
         * an empty one. Each tag text becomes an Item with orange text on an orange-alpha
         * background at size 12.
         */
        fl.setData(item.tagList.map {
            MyFlexBoxLayout.Item(
                it,
                textColor = MyFlexBoxLayout.TextColor.Orange,
                backgroundColor = MyFlexBoxLayout.BackgroundColor.OrangeAlpha,
                textSize = 12F,
            )
        }.toMutableList())
    }
}

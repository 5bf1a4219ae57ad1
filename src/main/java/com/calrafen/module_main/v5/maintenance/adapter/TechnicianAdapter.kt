/*
 * Shows technicians in rows of the item_car_beauty_shop_detail_technician_list layout, each with a
 * head image loaded by Glide plus name and position text from a TechnicianData.DataDTO.
 */
package com.calrafen.module_main.v5.maintenance.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.TechnicianData

class TechnicianAdapter : BaseQuickAdapter<TechnicianData.DataDTO, BaseViewHolder>(R.layout.item_car_beauty_shop_detail_technician_list) {
    override fun convert(holder: BaseViewHolder, item: TechnicianData.DataDTO) {
        // The image loads only if the layout has ivPicture, and the placeholder covers both
        // loading and a failed load.
        holder.getViewOrNull<ImageView>(R.id.ivPicture)?.let {
            Glide.with(context)
                .load(item.headImageUrl)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(it)
        }
        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvLevel, item.positionText)
    }
}

/*
 * Binds maintenance manual entries: each row shows the entry's byxmName as title and remake as
 * details, and tints its label icon with the colour last given to setTintColor.
 */
package com.calrafen.module_main.v5.car_file.adapter

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.QueryCarMaintenanceManualResult

class ManualAdapter: BaseQuickAdapter<QueryCarMaintenanceManualResult.QueryCarMaintenanceManualResultItem.ItemDto, BaseViewHolder>(
    R.layout.item_car_file_maintance_manual_list
) {
    private var color: ColorStateList? = null

    /**
     * This does not refresh rows that are already bound; only rows bound afterwards use the new
     * colour.
     */
    fun setTintColor(@ColorInt color: Int) {
        this.color = ColorStateList.valueOf(color)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: QueryCarMaintenanceManualResult.QueryCarMaintenanceManualResultItem.ItemDto
    ) {
        holder
            .setText(R.id.tvTitle, item.byxmName.orEmpty())
            .setText(R.id.tvDetails, item.remake.orEmpty())
            .getViewOrNull<ImageView>(R.id.ivLabel)?.let {
                // Before setTintColor is called, color is null, so the icon gets no tint list.
                it.imageTintList = color
            }
    }
}

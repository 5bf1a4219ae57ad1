/*
 * Binds each ConfigInfo to a rounded tag that shows its description, and highlights the row whose
 * position equals currentIndex. Changing currentIndex only recolours rows when they are bound
 * again.
 */
package com.calrafen.module_main.v6.near_by_shop.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.ConfigInfo
import java.util.concurrent.atomic.AtomicInteger

class TagListAdapter : BaseQuickAdapter<ConfigInfo, BaseViewHolder>(R.layout.item_near_by_shop_tag_list_v6) {

    /**
     * Index of the selected tag, starting at the first row. convert compares each row's adapter
     * position against it.
     */
    val currentIndex = AtomicInteger(0)

    private val selectedBgColor by lazy { Color.parseColor("#FFFFF2EE")}
    private val unSelectedBgColor by lazy { Color.WHITE }

    /**
     * Lazy, so the colour resource is first read from the adapter's context while a row is being
     * bound.
     */
    private val selectedTextColor by lazy { context.resources.getColor(R.color.cl_fd5b20)}
    private val unSelectedTextColor by lazy { Color.parseColor("#333333")}

    override fun convert(holder: BaseViewHolder, item: ConfigInfo) {
        holder.getViewOrNull<RoundTextView>(R.id.tvTag)?.run {
            // A null description shows as empty text rather than the previous row's text.
            text = item.description ?: ""
            if (holder.adapterPosition == currentIndex.get()) {
                delegate.backgroundColor = selectedBgColor
                setTextColor(selectedTextColor)
            } else {
                delegate.backgroundColor = unSelectedBgColor
                setTextColor(unSelectedTextColor)
            }
        }
    }

}

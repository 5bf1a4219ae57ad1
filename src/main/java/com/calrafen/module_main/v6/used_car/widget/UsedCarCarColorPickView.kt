/*
 * Shows a bottom popup with a five-column grid of colour swatches built from the config list under
 * key "10133". The user highlights one swatch, and on confirm the matching ConfigInfo and its
 * index go to the caller. The grid adapter owns the selection as an index that starts at -1. A tap
 * stores the tapped position and redraws every cell, and the confirm button reads that index back
 * once the popup has closed. The caller-supplied colour tints the confirm button and the selected
 * cell's border and label.
 */
package com.calrafen.module_main.v6.used_car.widget

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.module.basemvvm.widget.GridRecyclerView
import java.util.concurrent.atomic.AtomicInteger

class UsedCarCarColorPickView(
    context: Context,
    val color: Int,
    val callback: (item: ConfigInfo, index: Int) -> Unit,
) : BottomPopupView(context) {
    companion object {
        /**
         * Builds the popup against the current top activity; isDestroyOnDismiss(false) keeps the
         * view, with its adapter and selection, alive after it is dismissed.
         */
        fun build(
            color: Int,
            callback: (item: ConfigInfo, index: Int) -> Unit,
        ): BasePopupView {
            return XPopup.Builder(ActivityUtils.getTopActivity())
                .isDestroyOnDismiss(false)
                .hasStatusBarShadow(false)
                .asCustom(
                    UsedCarCarColorPickView(ActivityUtils.getTopActivity(), color, callback)
                )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_used_car_car_color_pick_view_v6
    }

    /**
     * Created on first access in onCreate; the colour passed in marks the selected cell.
     */
    private val adapter by lazy {
        GridLayoutAdapter(color)
    }

    override fun onCreate() {
        super.onCreate()
        val gridRecyclerView = findViewById<GridRecyclerView>(R.id.gridRecyclerView)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val tvConfirm = findViewById<RoundTextView>(R.id.tvConfirm)
        gridRecyclerView.setSpanCount(5)
        gridRecyclerView.setAdapter(adapter)
        // Each config entry becomes a ColorItem in the same order, so a grid position equals the
        // index into the config list that confirm reads later; a missing key yields an empty grid.
        adapter.setNewInstance(
            Infos.getConfigAllData()?.get("10133")
                ?.map {
                    ColorItem(colorName = it.text, color = it.value)
                }?.toMutableList() ?: mutableListOf()
        )

        ivClose.setOnClickListener {
            dismiss()
        }

        tvConfirm.delegate.setBackgroundColor(color)
        tvConfirm.delegate.setBackgroundPressColor(color)
        tvConfirm.setOnClickListener {
            // The callback runs only after the dismiss finishes, and only when a cell was picked;
            // with the index still at -1 the popup just closes.
            dismissWith {
                if (adapter.currentIndex.get() > -1) {
                    Infos.getConfigAllData()?.get("10133")?.get(adapter.currentIndex.get())?.let {
                        callback.invoke(it, adapter.currentIndex.get())
                    }
                }
            }
        }
    }

    private class GridLayoutAdapter(
        val color: Int
    ): BaseQuickAdapter<ColorItem, BaseViewHolder>(
        R.layout.widget_used_car_car_color_pick_view_grid_item, null
    ) {
        /**
         * Selected grid position, -1 until the first tap.
         */
        val currentIndex = AtomicInteger(-1)

        override fun convert(holder: BaseViewHolder, item: ColorItem) {
            holder.setText(R.id.tvColorName, item.colorName)
            holder.getView<RoundFrameLayout>(R.id.layoutTint).apply {
                // item.color must be a string Color.parseColor accepts, such as "#RRGGBB"; it
                // throws otherwise.
                delegate.setBackgroundColor(Color.parseColor(item.color))
                delegate.setBackgroundPressColor(Color.parseColor(item.color))
            }

            holder.getView<RoundFrameLayout>(R.id.layoutGroup).apply {
                // Only the selected position gets the accent border and text, and every other cell
                // is reset to the default colours, because recycled view holders would otherwise
                // keep an old highlight.
                if (holder.adapterPosition == currentIndex.get()) {
                    delegate.setStrokeColor(color)
                    delegate.setStrokePressColor(color)
                    holder.setTextColor(R.id.tvColorName, color)
                } else {
                    delegate.setStrokeColor(Color.parseColor("#E4E4E4"))
                    delegate.setStrokePressColor(Color.parseColor("#E4E4E4"))
                    holder.setTextColor(R.id.tvColorName, Color.parseColor("#333333"))
                }
            }

            holder.itemView.setOnClickListener {
                // Example: tapping the third cell stores 2, and notifyDataSetChanged redraws all
                // cells so the previous highlight is cleared and the new one drawn.
                currentIndex.set(holder.adapterPosition)
                notifyDataSetChanged()
            }
        }
    }

    data class ColorItem(
        val colorName: String,
        val color: String,
        val value: String? = null
    )
}

/*
 * Shows a bottom popup listing the config entries under a caller-given code, and returns the index
 * of the row the user taps. Each row shows its text and a tag, and the tag is tinted from the
 * config list under "10140". An optional default index preselects a row. Tapping a row first
 * closes the popup, then records the index, redraws and invokes the callback with it. Cancel
 * closes without calling back, and the popup is released on dismiss.
 */
package com.calrafen.module_main.v6.used_car.widget

import android.content.Context
import android.graphics.Color
import android.widget.TextView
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
import com.module.basemvvm.widget.ListRecyclerView
import java.util.concurrent.atomic.AtomicInteger

class UsedCarCarStatePickView(
    context: Context,
    val code: String,
    val defaultIndex: Int? = -1,
    val callback: (index: Int) -> Unit,
) : BottomPopupView(context) {
    companion object {
        fun build(
            code: String,
            defaultIndex: Int?,
            callback: (index: Int) -> Unit,
        ): BasePopupView {
            return XPopup.Builder(ActivityUtils.getTopActivity())
                .isDestroyOnDismiss(true)
                .hasStatusBarShadow(false)
                .asCustom(
                    UsedCarCarStatePickView(ActivityUtils.getTopActivity(), code, defaultIndex, callback)
                )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_used_car_car_state_pick_view_v6
    }

    private val adapter by lazy {
        ListAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<ListRecyclerView>(R.id.recyclerView)

        recyclerView.setAdapter(adapter)
        // The row layout is registered as a child click view, and the item click listener also
        // checks view.id against it; i is the tapped row's adapter position.
        adapter.addChildClickViewIds(R.id.layoutItem)
        adapter.setOnItemClickListener { _, view, i ->
            if (view.id == R.id.layoutItem) {
                // The selection, redraw and callback run inside dismissWith, so they happen only
                // after the popup has finished closing.
                dismissWith {
                    adapter.currentIndex.set(i)
                    adapter.notifyDataSetChanged()
                    callback.invoke(adapter.currentIndex.get())
                }
            }
        }
        // A missing code gives an empty list, so no rows show, and any default other than -1 or
        // null fails the range check below.
        val list = Infos.getConfigAllData()[code] ?: mutableListOf()
        // Applies the default only when it is null or at least -1 and below the list size; 2 with
        // five rows preselects the third row, 7 leaves the index at -1, and null is stored as -1.
        if ((defaultIndex == null || -1 <= defaultIndex) && (defaultIndex ?: -1) < list.size) {
            adapter.currentIndex.set(defaultIndex ?: -1)
        }
        adapter.setNewInstance(
            list
        )

        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    class ListAdapter: BaseQuickAdapter<ConfigInfo, BaseViewHolder>(
        R.layout.widget_used_car_car_state_pick_view_list_item, null
    ) {
        /**
         * Tag colour table, read once on first bind; a missing key gives an empty table.
         */
        private val colors by lazy {
            Infos.getConfigAllData()["10140"] ?: mutableListOf()
        }

        val currentIndex = AtomicInteger(-1)

        override fun convert(holder: BaseViewHolder, item: ConfigInfo) {
            holder.setText(R.id.tvContent, item.text).setText(R.id.tvTag, item.value)
            val tvTag = holder.getView<RoundTextView>(R.id.tvTag)
            // Finds the colour entry whose text equals this row's value and parses that entry's
            // value as the tag background; no match, or a value Color.parseColor rejects, falls
            // back to "#FAFAFA".
            val tagTextColor = try {
                colors.find {
                    it.text.equals(item.value)
                }.let {
                    Color.parseColor(it?.value ?: "#FAFAFA")
                }
            } catch (e: Exception) {
                Color.parseColor("#FAFAFA")
            }
            tvTag.delegate.setBackgroundColor(tagTextColor)
            tvTag.delegate.setBackgroundPressColor(tagTextColor)
            val layoutItem = holder.getView<RoundFrameLayout>(R.id.layoutItem)
            // The selected row gets the highlight stroke and background, while other rows get the
            // plain stroke and a background of 0, which is fully transparent, so recycled rows
            // drop an old highlight.
            val stroke = if (currentIndex.get() == holder.adapterPosition) {
                Color.parseColor("#E69806")
            } else {
                Color.parseColor("#E4E4E4")
            }
            val bg = if (currentIndex.get() == holder.adapterPosition) {
                Color.parseColor("#FFFAF0")
            } else {
                0
            }
            layoutItem.delegate.setStrokeColor(stroke)
            layoutItem.delegate.setStrokePressColor(stroke)
            layoutItem.delegate.setBackgroundColor(bg)
            layoutItem.delegate.setBackgroundPressColor(bg)
        }
    }
}

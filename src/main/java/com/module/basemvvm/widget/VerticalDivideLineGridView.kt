/*
 * A RelativeLayout that hosts a three-column GridRecyclerView bound to a string adapter.
 * setNewData replaces the list. Each cell shows a vertical divider unless it ends a row or is the
 * last item. Each cell's layout carries its string as a tag, so the click callback receives the
 * item's text.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.basemvvm.R

class VerticalDivideLineGridView : RelativeLayout {
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView()
    }

    private fun initView() {
        createGridRecyclerView()
    }

    private fun createGridRecyclerView() {
        addView(GridRecyclerView(context).apply {
            this.setSpanCount(3)
            this.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Reading the lazy adapter here creates it, so the grid and the public methods share
            // one instance.
            this.adapter = this@VerticalDivideLineGridView.adapter
        })
    }

    private val adapter by lazy {
        ListAdapter()
    }

    fun setNewData(newList: List<String>) {
        // The list is copied into a new mutable list, so later changes to the caller's list do not
        // reach the grid.
        adapter.setNewInstance(newList.toMutableList())
    }

    /**
     * Each call replaces the listener, so only the latest callback is used.
     */
    fun setOnTagClickCallback(callback: (tag: String) -> Unit) {
        adapter.addChildClickViewIds(R.id.layoutItem)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.layoutItem -> {
                    // The tag is the item string set in convert.
                    callback(view.tag as String)
                }
            }
        }
    }

    private class ListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.widget_module_base_mvvm_vertical_divide_line_grid_view_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvContent, item)
            LogUtils.d(
                "Grid",
                "holder.adapterPosition = ${holder.adapterPosition},%3 = ${(holder.adapterPosition + 1) % 3} , data.lastIndex = ${data.lastIndex}"
            )
            // With seven items, (p+1)%3 is 0 at positions 2 and 5, and 6 is the last index.
            // Dividers therefore show only at positions 0, 1, 3 and 4. The log line above records
            // these values on every bind.
            holder.setVisible(R.id.line, (holder.adapterPosition + 1) % 3 != 0 && holder.adapterPosition != data.lastIndex)
            holder.getView<LinearLayout>(R.id.layoutItem).tag = item
        }
    }
}

package com.module.basemvvm.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.basemvvm.R

open class DetailContentViewListAdapter : BaseQuickAdapter<DetailContentViewListAdapter.DataBean, BaseViewHolder>(R.layout.widget_module_base_mvvm_detail_content_view_list_item) {
	private var titleTextSize = 13f
	/**
	 * content is a ready-made View placed under the title instead of text.
	 */
	class DataBean(val title: String, val content: View)

	override fun convert(holder: BaseViewHolder, item: DataBean) {
		holder.getView<TextView>(R.id.tvTitle).apply {
			this.setTextSize(titleTextSize)
			this.setText(item.title)
		}
		holder.getView<LinearLayout>(R.id.layoutItem).apply {
			// A recycled row drops the content of its earlier item, and item.content leaves the
			// row that held it before, so addView never meets a view that has a parent.
			this.removeViews(1, this.childCount - 1)
			(item.content.parent as? ViewGroup)?.removeView(item.content)
			this.addView(item.content)
		}
	}
}

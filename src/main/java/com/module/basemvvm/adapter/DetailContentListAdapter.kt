/*
 * Binds title/content string pairs to rows of one item layout and applies adapter-wide font sizes
 * to both text views each time a row is bound.
 */
package com.module.basemvvm.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.basemvvm.R

open class DetailContentListAdapter : BaseQuickAdapter<DetailContentListAdapter.DataBean, BaseViewHolder>(R.layout.widget_module_base_mvvm_detail_content_list_item) {
	/**
	 * Both sizes start at 13 and go to TextView.setTextSize(float), which reads them as sp.
	 */
	private var titleTextSize = 13f
	private var contentTextSize = 13f
	class DataBean(val title: String, val content: String)

	override fun convert(holder: BaseViewHolder, item: DataBean) {
		holder.getView<TextView>(R.id.tvTitle).apply {
			this.setTextSize(titleTextSize)
			this.setText(item.title)
		}
		holder.getView< TextView>(R.id.tvContent).apply {
			this.setTextSize(contentTextSize)
			this.setText(item.content)
		}
	}

	/**
	 * Only stores the size, with no notify call, so rows already on screen keep the old size until
	 * convert binds them again.
	 */
	fun setTitleFontSize(textSize: Float) {
		this.titleTextSize = textSize
	}

	fun setContentFontSize(textSize: Float) {
		this.contentTextSize = textSize
	}
}

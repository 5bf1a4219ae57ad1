/*
 * Lists car wiki categories by title and opens the linked article in WebViewActivity on tap.
 */
package com.calrafen.module_main.v2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.QueryCarWikiLeafCategoryResult
import com.module.basemvvm.ui.WebViewActivity

class InformationWikiListAdapter :
    BaseQuickAdapter<QueryCarWikiLeafCategoryResult.CarWikiCategoryDto?, BaseViewHolder>(R.layout.item_information_wiki_list_v2) {
    override fun convert(
        holder: BaseViewHolder,
        item: QueryCarWikiLeafCategoryResult.CarWikiCategoryDto?
    ) {
        // Hides the divider on the last row.
        holder.setGone(R.id.line, holder.adapterPosition == data.lastIndex)
        // Items may be null; a null item or title shows 暂无标题.
        holder.setText(R.id.tvTitle, item?.categoryTitle ?: "暂无标题")
        // source is fixed to 2, and a null item puts the text null into the id parameter.
        holder.itemView.setOnClickListener {
            WebViewActivity.startActivity(
                URLConstant.articleUrl
                        + "?id=${item?.articleId}"
                        + "&source=2",
                item?.categoryTitle
            )
        }
    }

}

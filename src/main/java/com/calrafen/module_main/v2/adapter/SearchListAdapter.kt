/*
 * Lists search results and highlights each occurrence of keyWord in a title by wrapping it in an
 * orange font tag, then renders the title as HTML. keyWord must be set before the rows are bound.
 */
package com.calrafen.module_main.v2.adapter

import android.text.Html
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

class SearchListAdapter : BaseQuickAdapter<SearchListAdapter.SearchListItem, BaseViewHolder>(R.layout.item_search_list_v2) {

    class SearchListItem(
        val id: Int,
        val title: String
    )

    var keyWord: String = ""


    override fun convert(holder: BaseViewHolder, item: SearchListItem) {
        holder.getView<TextView>(R.id.tvTitle).text = Html.fromHtml(item.title.replace(keyWord, "<font color='#fd5b20'>$keyWord</font>"))
        // The item is stored as the tag so a click handler can read it.
        holder.getView<RelativeLayout>(R.id.layoutRoot).tag = item
        addChildClickViewIds(R.id.rootView)
    }
}

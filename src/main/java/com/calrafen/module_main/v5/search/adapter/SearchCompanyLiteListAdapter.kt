/*
 * Renders company-name rows, colouring each occurrence of the stored keyword orange by wrapping it
 * in an HTML font tag. Rows bound before setNewKeyWord keep the old highlight until they are bound
 * again.
 */
package com.calrafen.module_main.v5.search.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

class SearchCompanyLiteListAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_company_lite_list) {

    private var keyWord: String = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvCompanyName = holder.getViewOrNull<TextView>(R.id.tvCompanyName)
        // Highlights the search keyword inside the company name
        val tvTitle = item.replace(keyWord, "<font color='#fd5b20'>$keyWord</font>")
        tvCompanyName?.text = Html.fromHtml(tvTitle)
    }

    fun setNewKeyWord(keyWord: String?) {
        // A null keyword becomes an empty string, so convert never gets a null keyword.
        this.keyWord = keyWord ?: ""
    }
}

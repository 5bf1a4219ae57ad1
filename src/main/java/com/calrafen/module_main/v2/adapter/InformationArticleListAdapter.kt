/*
 * Binds article rows with thumbnail, title, publish date and read count, and pages through
 * BaseQuickAdapter's load-more module. Tapping a row opens the article page in WebViewActivity.
 */
package com.calrafen.module_main.v2.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.api.bean.ArticleBean
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.util.DateUtil
import com.module.basemvvm.ui.WebViewActivity

class InformationArticleListAdapter :
    BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_information_article_list_v2), LoadMoreModule {

    /**
     * Load more fires once scrolling comes within 10 rows of the end, and stays off while the
     * first page does not fill the screen.
     */
    init {
        loadMoreModule.apply {
            preLoadNumber = 10
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        // Hides the divider only on the last row.
        holder.setGone(R.id.line, holder.adapterPosition == data.lastIndex)
        Glide.with(context)
            .load(item.thumbUrl)
            .into(holder.getView<ImageView>(R.id.ivImg))
        holder.setText(R.id.tvTitle, item.title)
        // A null publishTime shows an empty date.
        holder.setText(R.id.tvDate, item.publishTime?.let {
            DateUtil.format(it, "yyyy/MM/dd")
        } ?: "")
        // A null readNum shows 0.
        holder.setText(R.id.tvSee, "${item.readNum ?: 0}")
        // The URL carries the article's id and source as query parameters.
        holder.itemView.setOnClickListener {
            WebViewActivity.startActivity(
                URLConstant.articleUrl
                        + "?id=${item.id}"
                        + "&source=${item.source}",
                item.title
            )
        }
    }
}

/*
 * Binds article beans into item_car rows with thumbnail, title, type text and read count, and
 * opens the article in WebViewActivity on tap.
 */
package com.calrafen.module_main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.api.bean.ArticleBean
import com.seldenia.base.api.url.URLConstant
import com.module.basemvvm.ui.WebViewActivity

class CarAdapter : BaseQuickAdapter<ArticleBean, BaseViewHolder>(R.layout.item_car) {

    override fun convert(holder: BaseViewHolder, item: ArticleBean) {
        val iv = holder.getView<ImageView>(R.id.iv)
        Glide.with(context).load(item.thumbUrl).into(iv)
        holder.setText(R.id.tvInfo, item.title)
        holder.setText(R.id.tvUseType, item.articleTypeText)
        // toString is needed because the Int overload of setText treats its argument as a string
        // resource id.
        holder.setText(R.id.tvAmount, item.readNum.toString())

        holder.itemView.setOnClickListener {
            // The query holds id, then source: id 7 with source 2 gives articleUrl?id=7&source=2;
            // the title is passed to the page as well.
            WebViewActivity.startActivity(
                URLConstant.articleUrl + "?id=" + item.id + "&source=" + item.source,
                item.title
            )
        }
    }

}

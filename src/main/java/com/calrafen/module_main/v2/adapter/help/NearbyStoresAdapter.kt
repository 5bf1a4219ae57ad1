/*
 * Binds TechnicalResult items to repair-shop rows with a Glide-loaded header image, name, brand
 * list, question count, average response minutes and certification marks. Tapping a row routes to
 * the maintenance detail page keyed by the item's id.
 */
package com.calrafen.module_main.v2.adapter.help

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.TechnicalResult
import com.therouter.TheRouter

class NearbyStoresAdapter : BaseQuickAdapter<TechnicalResult, BaseViewHolder>(R.layout.item_nearby_stores) {
    override fun convert(holder: BaseViewHolder, item: TechnicalResult) {
        Glide.with(context)
            .load(item.maintainShopHeaderImgUrl)
            .into(holder.getView<ImageView>(R.id.ivImg))
        // The two replacements run in order, so "A,null,B" becomes "A,B" but "null,A" becomes
        // ",A"; any isAuthentication value other than 1 hides both the logo and the certified
        // label.
        holder.setText(R.id.tvShopName, item.shopName.orEmpty())
            // strip literal "null" text from the brand list
            .setText(R.id.tvGoodBrand, "擅长品牌:" + item.bufferGoodAtBrand.replace(",null", "").replace("null", ""))
            .setText(R.id.tvAsk, "提问:${item.questionNum}")
            .setText(R.id.tvAverageTime, "平均解决:${item.respondTime}分钟")
            .setGone(R.id.ivLogo, item.isAuthentication != 1)
            .setGone(R.id.tvCertifiedStores, item.isAuthentication != 1)

        holder.itemView.setOnClickListener {
            TheRouter.build("/maintenance/detail")
                .withString("detailId", item.id.toString())
                .navigation()
        }
    }

}

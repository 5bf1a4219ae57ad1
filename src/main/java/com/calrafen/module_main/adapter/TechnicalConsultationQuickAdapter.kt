/*
 * Binds repair shop entries into item_shop rows: header image, shop name, a comma-joined list of
 * expertise brands, question count, average response minutes and certification badges. Tapping a
 * row routes to the maintenance detail page with the shop id.
 */
package com.calrafen.module_main.adapter

import android.util.Log
import android.widget.ImageView
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.TechnicalResult
import com.therouter.TheRouter

class TechnicalConsultationQuickAdapter :
    BaseQuickAdapter<TechnicalResult, BaseViewHolder>(R.layout.item_shop) {
    override fun convert(holder: BaseViewHolder, item: TechnicalResult) {
        // A null or empty header URL loads the default avatar drawable instead.
        Glide.with(context).load(if (item.maintainShopHeaderImgUrl == "" || item.maintainShopHeaderImgUrl == null) R.drawable.iv_default_avator else item.maintainShopHeaderImgUrl)
            .into(holder.getView<ImageView>(R.id.ivImg))
        holder.setText(R.id.tvShopName, item.shopName)
        val ls = item.expertiseBrands //过滤掉 null 和 "null" 项

        val goodAt = ArrayList<String>()
        // Null entries and the literal string "null" are skipped.
        for (i in ls!!.indices) {
            if (ls[i] == null || ls[i] == "null") {
            } else {
                goodAt.add(ls[i])
            }
        }
        // The list is serialised to JSON, and then brackets and quotes are stripped, so ["X","Y"]
        // becomes X,Y. An empty list leaves an empty string, which hides the label.
        var goodAtBrand = GsonUtils.toJson(goodAt)
        goodAtBrand = goodAtBrand?.replace("[", "")
        goodAtBrand = goodAtBrand?.replace("]", "")
        goodAtBrand = goodAtBrand?.replace("\"", "")
        holder.setGone(R.id.tvGoodAtBrand, goodAtBrand?.length == 0)
        holder.setText(R.id.tvGoodAtBrand, "擅长品牌:$goodAtBrand")
        holder.setText(R.id.tvAsk, "提问:" + item.questionNum)
        holder.setText(R.id.tvAnswer, "${item.questionNum}")
        holder.setText(R.id.tvAverageTime, "平均解决:" + item.respondTime + "分钟")
        // The logo and certified-store label appear only when isAuthentication is 1.
        holder.setGone(R.id.ivLogo, item.isAuthentication != 1)
        holder.setGone(R.id.tvCertifiedStores, item.isAuthentication != 1)
        holder.itemView.setOnClickListener {
            // The id is passed to the route as a string under detailId.
            TheRouter.build("/maintenance/detail")
                .withString("detailId", item.id.toString())
                .navigation()
            Log.e("distance", item.distance.toString())
        }
    }
}

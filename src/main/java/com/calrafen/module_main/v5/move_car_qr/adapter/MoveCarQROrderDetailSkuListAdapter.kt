/*
 * Binds each SkuResult to a row of an order-detail list, showing its name, its price and the first
 * product image.
 */
package com.calrafen.module_main.v5.move_car_qr.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.SkuResult
import com.module.basemvvm.widget.RoundImageView

class MoveCarQROrderDetailSkuListAdapter : BaseQuickAdapter<SkuResult, BaseViewHolder>(
    R.layout.item_order_detail_move_car_qr_sku_list_v5
) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SkuResult) {
        holder.setText(R.id.tvSpuName, item.spuName ?: "")
            .setText(R.id.tvPrice, "￥${item.price ?: 0.0}")
        try {
            holder.getViewOrNull<RoundImageView>(R.id.ivImg)?.let { ivImg ->
                ivImg.post {
                    Glide.with(context).asDrawable()
                        .load(item.productImgList?.firstOrNull())
                        .placeholder(R.drawable.img_placeholder)
                        .error(R.drawable.img_placeholder)
                        .centerCrop()
                        .into(ivImg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

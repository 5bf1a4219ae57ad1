/*
 * Shows each image URL with Glide and, on tap, opens ImagePreviewActivity with the whole list and
 * the tapped position.
 */
package com.calrafen.module_main.v2.adapter.learndrive

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.ui.imagepreview.ImagePreviewActivity

class TrainImgAdapterV2 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_img) {

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.ivImg))
        // The list is copied when the row is bound, but the position is read only at tap time.
        val imgs = arrayListOf<String>().apply { addAll(data) }
        holder.itemView.setOnClickListener {
            ImagePreviewActivity.ImagePre.startActivity(context, imgs, holder.adapterPosition)
        }
    }
}

/*
 * Binds one appraisal record to each row of item_maintenance_appraise_list_v5. It loads the avatar
 * with Glide and fills in the name, the date and the review text. The grade is shown both as text
 * and on a StarBar.
 */
package com.calrafen.module_main.v5.maintenance.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.MaintainAppraiseData
import com.seldenia.base.util.FormatUtil
import com.seldenia.base.widget.StarBar

class AppraiseAdapter :
    BaseQuickAdapter<MaintainAppraiseData.DataDTO, BaseViewHolder>(R.layout.item_maintenance_appraise_list_v5) {
    override fun convert(holder: BaseViewHolder, item: MaintainAppraiseData.DataDTO) {

        // getViewOrNull skips the avatar load if the layout has no ivPicture.
        holder.getViewOrNull<ImageView>(R.id.ivPicture)?.apply {
            Glide.with(this@AppraiseAdapter.context)
                .load(item.headImageUrl)
                .into(this)
        }

        // tvBrand is always blanked. The grade is divided by 10, so 45 shows as "4.5" and sets 4.5
        // stars. The dates come out as, for example, 2023.05.01. If starBar is missing, the safe
        // call ends the chain quietly.
        holder.setText(R.id.tvName, item.nickname)
            .setText(R.id.tvBrand, "")
            .setText(R.id.tvTime, FormatUtil.formatTimestamp(item.createdTime, "yyyy.MM.dd"))


            .setText(R.id.tvLevel, "${item.grade / 10f}")
            .setText(R.id.tvEvaluate, item.otherReason)
            .getViewOrNull<StarBar>(R.id.starBar)
            ?.setStarMark(item.grade / 10f)


    }

}

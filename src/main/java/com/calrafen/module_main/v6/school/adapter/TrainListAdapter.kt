/*
 * Binds coach entries from a school's detail result into teacher rows showing the name, years of
 * teaching and a round avatar.
 */
package com.calrafen.module_main.v6.school.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.GetSchoolDetailResult

/**
 * @Description 教练列表适配器
 */
class TrainListAdapter :
    BaseQuickAdapter<GetSchoolDetailResult.DriverSchoolCoachBean, BaseViewHolder>(R.layout.item_teacher, null) {
    override fun convert(holder: BaseViewHolder, item: GetSchoolDetailResult.DriverSchoolCoachBean) {
        // The description appends a fixed suffix to the years, so a teachDuration of 5 shows as
        // 5年教龄.
        holder.setText(R.id.teacher_name, item.name)
            .setText(R.id.teacher_desc, "${item.teachDuration}年教龄")

        // CircleCrop crops the photo to a circle. The default avatar shows while loading and when
        // the load fails.
        Glide.with(this.context)
            .load(item.photoUrl)
            .placeholder(R.drawable.iv_default_avator)
            .error(R.drawable.iv_default_avator)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder.getView<ImageView>(R.id.teacher_img))
    }
}

/*
 * Binds question items into rows of item_new_question_list, filling title and time text, loading
 * the head image through Glide and passing row clicks to an optional listener.
 */
package com.calrafen.module_main.v2.adapter.msg

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R

class NewQuestionListAdapter : BaseQuickAdapter<NewQuestionListAdapter.NewQuestion, BaseViewHolder>(R.layout.item_new_question_list) {

    var listener: OnNewQuestionClickListener? = null

    override fun convert(holder: BaseViewHolder, item: NewQuestion) {
        holder.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvTime, item.time.toString())

        // If Glide fails to load headImgUrl, the row shows the ic_avator drawable instead.
        Glide.with(context)
            .load(item.headImgUrl)
            .error(R.drawable.ic_avator)
            .into(holder.getView<ImageView>(R.id.ivHeadImg))

        // The listener is read when the click happens, so it can be set after rows are bound;
        // while it is null, clicks do nothing.
        holder.itemView.setOnClickListener {
            listener?.onClick(item)
        }
    }

    interface OnNewQuestionClickListener {
        fun onClick(item: NewQuestion)
    }

    class NewQuestion(

        val targetId: String?,
        val title: String?,
        val headImgUrl: String?,
        val questionId: String?,
        val time: Long?

    )

}

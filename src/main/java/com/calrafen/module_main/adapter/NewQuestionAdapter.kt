/*
 * Binds expert entries into item_question rows: avatar with a default image, name, optional
 * professor title, company and speciality text. Item clicks go to the OnItemClickListener given
 * through setOnItemClickListener, with the position counted within the data list.
 */
package com.calrafen.module_main.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.GetDrResultList

class NewQuestionAdapter :
    BaseQuickAdapter<GetDrResultList.DataBean, BaseViewHolder>(R.layout.item_question) {
    /**
     * The default avatar shows while the image loads and when the load fails.
     */
    private var options: BaseRequestOptions<*> = RequestOptions()
        .placeholder(R.drawable.iv_default_avator)
        .error(R.drawable.iv_default_avator)

    override fun convert(holder: BaseViewHolder, item: GetDrResultList.DataBean) {
        Glide.with(context).load(item.photo).apply(options).into(holder.getView<ImageView>(R.id.ivImg))
        holder.setText(R.id.tvName, item.name)
        // The title label and its value are both hidden when professor is null or empty.
        holder.setGone(R.id.tvSeniorTitle, item.professor.isNullOrEmpty())
        holder.setGone(R.id.tvSenior, item.professor.isNullOrEmpty())
        holder.setText(R.id.tvSenior, item.professor ?: "")
        holder.setText(R.id.tvCompany, item.companyName ?: "")
        holder.setText(R.id.tvInfo, "专业擅长：" + (item.goodAt ?: ""))
        // The click handler is attached only if a listener was set before the row was bound;
        // subtracting headerLayoutCount turns adapter position 3 with one header into data index
        // 2.
        mOnItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                listener.onItemClick(it, holder.adapterPosition - headerLayoutCount)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }
}

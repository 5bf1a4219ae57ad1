/*
 * Binds system message rows and opens the detail screen when a row is tapped. The tap first marks
 * the message as read, so its red dot is hidden when the row is bound again.
 */
package com.calrafen.module_main.v2.adapter

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.ui.MessageDetailActivity
import com.seldenia.base.util.DateUtil

class SysMessageListAdapter :
    BaseQuickAdapter<SysMessageListAdapter.DataBean, BaseViewHolder>(R.layout.item_sys_message_list) {


    class DataBean(
        val id: Int?,
        val title: String?,
        val content: String?,
        var isRead: Boolean?,
        val time: Long?,
    )

    override fun convert(holder: BaseViewHolder, item: DataBean) {

        holder.setText(R.id.tvTitle, item.title ?: "")
            .setText(R.id.tvContent, item.content ?: "")
            .setGone(R.id.redPoint, item.isRead ?: false)
            .setGone(R.id.tvTime, item.time == null || item.time == 0L)
            .setText(R.id.tvTime,
                when {
                    item.time == null -> {
                        ""
                    }
                    item.time == 0L -> {
                        ""
                    }
                    else -> {
                        DateUtil.stampToTimeMills(item.time.toString())
                    }
                })
        holder.itemView.setOnClickListener {
            item.isRead = true
            // Rebinding this position runs convert again, which now hides the red dot because
            // isRead is true.
            notifyItemChanged(holder.adapterPosition)
            val intent = Intent()
            intent.setClass(context, MessageDetailActivity::class.java)
            // The detail screen receives the message id under the key id.
            intent.putExtra("id", item.id)
            ActivityUtils.startActivity(intent)
        }
    }
}

/*
 * Binds traffic-violation records to rows of a list using the item_activity_violation_inquiry_list
 * layout. Each ListItem's fields fill the row's text views, with "-" shown for any missing value.
 * The optional title view gets a styled line showing points and fine.
 */
package com.calrafen.module_main.v3.violation_inquiry.adapter

import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import java.util.Date

class ViolationListAdapter :
        BaseQuickAdapter<ViolationListAdapter.ListItem, BaseViewHolder>(R.layout.item_activity_violation_inquiry_list) {
    /**
     * Looked up once, on the first row that uses it, and reused for every later row.
     */
    private val textColor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { context.resources.getColor(R.color.cl_fd5b20) }

    override fun convert(holder: BaseViewHolder, item: ListItem) {
        holder.setText(R.id.tvContent, "违章内容：${item.content ?: "-"}")
                .setText(R.id.tvAddress, "违章地址：${item.address ?: "-"}")
                .setText(R.id.tvCode, "违章代码${item.code ?: "-"}")
                .setText(R.id.tvCity, "[${item.city ?: "-"}]")
                .setText(R.id.tvTime,
                        if (item.time != null && item.time > 0) {
                            TimeUtils.date2String(Date(item.time), "yyyy-MM-dd HH:mm")
                        } else "-"
                )

        // A row layout without tvTitle simply skips the penalty line.
        holder.getViewOrNull<TextView>(R.id.tvTitle)?.let {
            // Each setForegroundColor colours only the segment just appended, so grade "3" renders
            // "扣分：3分" with only "3分" highlighted.
            SpanUtils.with(it)
                    .append("扣分：")
                    .append("${item.grade ?: "-"}分")
                    .setForegroundColor(textColor)
                    .appendSpace(SizeUtils.dp2px(12f))
                    .append("罚款：")
                    .append("${item.money ?: "-"}元")
                    .setForegroundColor(textColor)
                    .create()
        }
    }

    data class ListItem(
            val id: String?,
            val grade: String?,//扣分
            val money: String?,//罚款
            val time: Long?,//时间
            val content: String?,//违章内容
            val address: String?,//违章地址
            val code: String?,//违章代码
            val city: String?,//城市
    )
}

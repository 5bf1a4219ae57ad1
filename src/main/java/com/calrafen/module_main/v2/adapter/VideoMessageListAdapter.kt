/*
 * Binds video inspection records: each row shows whether the call was connected, how long the
 * inspection lasted and when it was hung up, all taken from the record's fields.
 */
package com.calrafen.module_main.v2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.bean.QueryInspectionRecordResult

class VideoMessageListAdapter :
    BaseQuickAdapter<QueryInspectionRecordResult.DataBean, BaseViewHolder>(R.layout.item_video_message_list) {


    override fun convert(
        holder: BaseViewHolder,
        item: QueryInspectionRecordResult.DataBean,
    ) {
        // 0 shows the not-connected label in red, and 1 shows the connected label in green.
        when (item.isConnect) {
            0 -> {
                holder.setText(R.id.tvStatus, "未接通")
                    .setTextColor(R.id.tvStatus,
                        context.resources.getColor(R.color.cl_f00))
            }
            1 -> {
                holder.setText(R.id.tvStatus, "已接通")
                    .setTextColor(R.id.tvStatus,
                        context.resources.getColor(R.color.cl_52d75e))
            }
        }
        // timeDifferenceStr and endTime are inserted as they are, with no formatting.
        holder.setText(R.id.tvContent, "接受视频巡检共持续${item.timeDifferenceStr}")
        holder.setText(R.id.tvCallDownTime, "挂断时间：${item.endTime}")
    }
}

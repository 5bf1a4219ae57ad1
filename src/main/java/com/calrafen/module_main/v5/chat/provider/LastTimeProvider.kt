/*
 * Shows a time-divider row in the chat list. The divider text is the MessageLastTime content
 * string, set as is, with null shown as empty text.
 */
package com.calrafen.module_main.v5.chat.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.message.MessageLastTime

import io.rong.imlib.model.Message

/**
 * 显示时间的消息
 */
class LastTimeProvider : BaseItemProvider<Message>() {
    override val layoutId: Int
        get() = R.layout.widget_custom_message_cl_last_time_item

    override val itemViewType: Int
        get() = -1039726956

    override fun convert(helper: BaseViewHolder, item: Message) {
        val content = item.content as MessageLastTime
        helper.setText(R.id.tvTime, content.content ?: "")
    }
}

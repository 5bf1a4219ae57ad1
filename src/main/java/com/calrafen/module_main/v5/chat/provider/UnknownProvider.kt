/*
 * Fallback row for messages that have no dedicated provider. It never reads the message content,
 * so any message type can be bound without a cast. It shows a fixed notice that this version does
 * not support the message, in a bubble mirrored and colored by sender, and hides both the avatar
 * and the bottom link area.
 */
package com.calrafen.module_main.v5.chat.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundLinearLayout
import com.module.basemvvm.widget.RoundImageView

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class UnknownProvider : BaseItemProvider<Message>() {

    override val layoutId: Int
        get() = R.layout.widget_custom_message_cl_1_item

    /**
     * Distinct from every positive type value used by the other providers shown, so the adapter
     * can route unmatched messages here.
     */
    override val itemViewType: Int
        get() = -1

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Message) {
        // Only the sender id is read, so content of any class is accepted.
        if (RongIMClient.getInstance().currentUserId == item.senderUserId) {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_RTL
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.run {
                setBackgroundColor(Color.parseColor("#fd5b20"))
            }
            helper.getView<TextView>(R.id.tvContent).run {
                // Fixed notice text: this version does not support this message.
                text = "该版本不支持该消息"
                setTextColor(Color.WHITE)
            }
        } else {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_LTR
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.run {
                setBackgroundColor(Color.WHITE)
            }
            helper.getView<TextView>(R.id.tvContent).run {
                text = "该版本不支持该消息"
                setTextColor(Color.parseColor("#999999"))
            }
        }
        helper.setGone(R.id.layoutBottomLink, true)
        // Holders are recycled only within the same view type, so hiding the avatar here does not
        // affect rows bound by the other providers.
        helper.getView<RoundImageView>(R.id.ivUser).visibility = View.GONE
    }

}

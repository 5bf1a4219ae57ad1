/*
 * Binds a plain text chat message into the shared bubble layout. The row is mirrored and colored
 * for own versus received messages, the text is set, the sender avatar is loaded through Glide as
 * a circle, and the bottom link area is hidden. Every property is set in both branches because a
 * recycled view may still hold another message's state.
 */
package com.calrafen.module_main.v5.chat.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundLinearLayout

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

class RCTxtMsgProvider : BaseItemProvider<Message>() {

    override val layoutId: Int
        get() = R.layout.widget_custom_message_cl_1_item

    /**
     * Must stay distinct from the other providers' item types; the adapter picks this provider by
     * matching this value.
     */
    override val itemViewType: Int
        get() = 1076608122

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Message) {
        // Requires TextMessage content; any other content type throws ClassCastException here.
        val messageConfig = (item.content as TextMessage)
        // A missing user info or portrait yields an empty string rather than null.
        val avatar = messageConfig.userInfo?.portraitUri ?: ""
        val data = messageConfig.content
        if (RongIMClient.getInstance().currentUserId == item.senderUserId) {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_RTL
            // The press color equals the normal color, so tapping the bubble shows no pressed
            // highlight.
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.run {
                setBackgroundColor(Color.parseColor("#fd5b20"))
                setBackgroundPressColor(Color.parseColor("#fd5b20"))
            }
            helper.getView<TextView>(R.id.tvContent).run {
                // Null text is shown as empty so a reused row never keeps a previous message's
                // text.
                text = data ?: ""
                setTextColor(Color.WHITE)
            }
        } else {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_LTR
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.run {
                setBackgroundColor(Color.WHITE)
                setBackgroundPressColor(Color.WHITE)
            }
            helper.getView<TextView>(R.id.tvContent).run {
                text = data ?: ""
                setTextColor(Color.parseColor("#333333"))
            }
        }
        Glide.with(context)
            .load(avatar)
            .centerCrop()
            .circleCrop()
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(helper.getView(R.id.ivUser) as ImageView)

        // The shared layout includes a bottom link section, which text messages never show.
        helper.setGone(R.id.layoutBottomLink, true)
    }
}

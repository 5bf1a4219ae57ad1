/*
 * Renders a SendCustomMessage whose content is a JSON string. The string is parsed into a
 * CustomMessageConfig and only its title is shown, using the same bubble layout as the text
 * provider. Direction and colors follow the same sender comparison. The avatar is loaded through
 * Glide, and the bottom link area is hidden. Both branches reset all styling because rows are
 * recycled.
 */
package com.calrafen.module_main.v5.chat.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.content.CustomMessageConfig
import com.calrafen.module_main.v5.chat.message.SendCustomMessage
import com.flyco.roundview.RoundLinearLayout

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendCustomMessageProvider : BaseItemProvider<Message>() {

    override val layoutId: Int
        get() = R.layout.widget_custom_message_cl_1_item

    /**
     * The adapter selects this provider by this type value, so it must not collide with the other
     * providers' types.
     */
    override val itemViewType: Int
        get() = 2070883

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Message) {
        // The cast throws ClassCastException unless the content is a SendCustomMessage.
        val messageConfig = (item.content as SendCustomMessage)
        val avatar = messageConfig.userInfo?.portraitUri ?: ""
        // Null content parses as "{}", which gives an object with a null title that displays as
        // empty. Malformed JSON makes Gson throw during binding.
        val dataRecord = GsonUtils.fromJson(
            messageConfig.content ?: "{}",
            CustomMessageConfig::class.java
        )
        // The user's own message is mirrored to RTL and gets the orange bubble with white text.
        if (RongIMClient.getInstance().currentUserId == item.senderUserId) {
            // 自己发的
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_RTL
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.run {
                setBackgroundColor(Color.parseColor("#fd5b20"))
                setBackgroundPressColor(Color.parseColor("#fd5b20"))
            }
            helper.getView<TextView>(R.id.tvContent).run {
                text = dataRecord?.title ?: ""
                setTextColor(Color.WHITE)
            }
        } else {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_LTR
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.run {
                setBackgroundColor(Color.WHITE)
                setBackgroundPressColor(Color.WHITE)
            }
            helper.getView<TextView>(R.id.tvContent).run {
                text = dataRecord?.title ?: ""
                // Received titles use #999999 grey, lighter than the #333333 used for received
                // plain text.
                setTextColor(Color.parseColor("#999999"))
            }
        }

        Glide.with(context)
            .load(avatar)
            .centerCrop()
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(helper.getView(R.id.ivUser) as ImageView)

        // The bottom link section of the shared layout is never used for this message kind.
        helper.setGone(R.id.layoutBottomLink, true)
    }
}

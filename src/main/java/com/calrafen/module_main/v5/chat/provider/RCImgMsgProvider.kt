/*
 * Renders a chat image message as a bubble row. The row is mirrored and tinted depending on
 * whether the logged-in user sent it, then Glide loads the thumbnail and the sender's avatar. Rows
 * are recycled, so both branches set direction and color again on every bind instead of relying on
 * layout defaults.
 */
package com.calrafen.module_main.v5.chat.provider

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundLinearLayout

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage

class RCImgMsgProvider : BaseItemProvider<Message>() {

    override val layoutId: Int
        get() = R.layout.widget_custom_message_rc_img_item

    /**
     * The adapter sends a message to this provider when its item type equals this value, so it
     * must differ from the other registered providers' types.
     */
    override val itemViewType: Int
        get() = 751141447

    override fun convert(helper: BaseViewHolder, item: Message) {
        // The cast requires ImageMessage content; any other content throws ClassCastException, so
        // only image messages may map to this item type.
        val messageContent = item.content as ImageMessage
        val avatar = messageContent.userInfo?.portraitUri ?: ""
        val thumUri = messageContent.thumUri
        // The sender id is compared with the client's current user id. RTL mirrors the row so the
        // user's own bubble and avatar sit on the opposite side from received ones.
        if (RongIMClient.getInstance().currentUserId == item.senderUserId) {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_RTL
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate
                .setBackgroundColor(Color.parseColor("#fd5b20"))
        } else {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_LTR
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate
                .setBackgroundColor(Color.WHITE)
        }
        // Only the thumbnail URI is loaded, never the full image. The placeholder drawable covers
        // both loading and failure.
        Glide.with(context)
            .load(thumUri)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(helper.getView(R.id.ivContent) as ImageView)
        Glide.with(context)
            .load(avatar)
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .centerCrop()
            .into(helper.getView(R.id.ivUser) as ImageView)
    }
}

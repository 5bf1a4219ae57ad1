/*
 * Renders a chat message whose MessageCL1 payload is a JSON string, parsed into MessageCL1Content,
 * as an avatar plus text bubble with an optional tappable link row underneath. The sender decides
 * the side and colours, and the link's type decides how its url is opened. View holders are
 * recycled between messages, so every bind sets direction, colours, visibility, click listener and
 * minimum width again, and never relies on what a previous message left behind.
 */
package com.calrafen.module_main.v5.chat.provider

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.content.MessageCL1Content
import com.calrafen.module_main.v5.chat.message.MessageCL1
import com.flyco.roundview.RoundLinearLayout

import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

import org.json.JSONException

/**
 * 自定义消息：文本内容及可点击的底部链接
 */
class CL1Provider : BaseItemProvider<Message>() {


    override val layoutId: Int
        get() = R.layout.widget_custom_message_cl_1_item

    /**
     * The parent multi-provider adapter uses this value to route messages to this provider, so it
     * must differ from every other registered provider's view type.
     */
    override val itemViewType: Int
        get() = 2070880


    /**
     * Called on every bind of a recycled holder. Parsing runs each time because only the raw JSON
     * string is stored on the message.
     */
    override fun convert(helper: BaseViewHolder, item: Message) {
        val content = item.content as MessageCL1
        val imageUri = content.userInfo?.portraitUri ?: ""

        // A null payload is parsed as an empty JSON object, so its fields come back unset instead
        // of throwing. Any parse failure is replaced by a content object with fixed text, so the
        // bubble still renders something.
        val content1 = try {
            GsonUtils.fromJson<MessageCL1Content>(
                content.content ?: "{}",
                MessageCL1Content::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(javaClass.simpleName, "自定义消息模版解析异常！！！")
            MessageCL1Content(content = "该版本不支持该消息")
        }

        // 自己发送的消息靠右显示
        if (RongIMClient.getInstance().currentUserId == item.senderUserId) {
            // RTL mirrors the row, putting the avatar and bubble on the right for the current
            // user. Both branches set direction, background and text colour, because the holder
            // may last have shown a message from the other side.
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_RTL
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.backgroundColor = Color.parseColor("#fd5b20")
            helper.getView<TextView>(R.id.tvContent).apply {
                text = content1.content ?: ""
                setTextColor(Color.WHITE)
            }
        } else {
            helper.getView<LinearLayout>(R.id.itemLayout).layoutDirection = View.LAYOUT_DIRECTION_LTR
            helper.getView<RoundLinearLayout>(R.id.contentLayout).delegate.backgroundColor = Color.WHITE
            helper.getView<TextView>(R.id.tvContent).apply {
                text = content1.content ?: ""
                setTextColor(Color.parseColor("#333333"))
            }
        }


        Glide.with(context)
            .load(imageUri)
            .centerCrop()
            .circleCrop()
            .placeholder(R.drawable.img_placeholder)
            .error(R.drawable.img_placeholder)
            .into(helper.getView<ImageView>(R.id.ivUser))

        // The link row is hidden whenever the parsed content has no link object. Its click
        // listener is set only when a link exists.
        helper.setGone(R.id.layoutBottomLink, content1.link == null)
        content1.link?.let { link ->
            helper.setText(R.id.tvLinkTitle, link.text ?: "")

            helper.getView<LinearLayout>(R.id.layoutBottomLink).apply {
                if (hasOnClickListeners()) {
                    setOnClickListener(null)
                }
                // The listener is replaced on every bind, so it captures this message's link and
                // not one from a recycled holder.
                setOnClickListener {
                    try {
                        val url = link.value?.url
                        val appId = link.value?.miniProgramAppId

                        // An empty or missing url stops every link type, including the
                        // mini-program case that also needs an app id.
                        if (url.isNullOrEmpty()) {
                            ToastUtils.showShort("数据异常")
                            return@setOnClickListener
                        }

                        // 1：应用内路由，2：外部链接，3：H5页面，4：微信小程序
                        when (link.type) {
                            1 -> {
                                ServiceManager.getInstant().AppRouteService?.onDispatch(url, null)
                            }

                            2 -> {
                                // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when the
                                // context used to launch it is not an activity.
                                val intent = Intent().apply {
                                    action = "android.intent.action.VIEW"
                                    data = Uri.parse(url)
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                ActivityUtils.startActivity(intent)
                            }

                            3 -> {
                                ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(
                                    url ?: "about:blank"
                                )
                            }

                            4 -> {
                                ServiceManager.getInstant().WeChatService?.jumpToMiniProgram(
                                    appId.orEmpty(), url.orEmpty(), 0
                                )
                            }

                            else -> {
                                ToastUtils.showShort("该版本暂不支持")
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ToastUtils.showShort("数据异常")
                    }
                }
            }
            // With a link, the bubble is kept at least 100dp wide. Without a link, the elvis
            // branch resets the width to 0 so a reused holder does not keep the wider bubble.
            helper.getView<RoundLinearLayout>(R.id.contentLayout).minimumWidth =
                SizeUtils.dp2px(100f)
        } ?: helper.getView<RoundLinearLayout>(R.id.contentLayout).apply {
            minimumWidth = 0
        }

    }

}

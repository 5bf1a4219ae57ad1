package com.module.basemvvm.widget.im

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider

/**
 * Draws a private conversation of IMListView's list with what the app's server told about its
 * target (name, and the shop name or plate number), kept in the extra list: the name, the extra
 * text, when the last message came and how many are unread.
 */
class IMListAdapter(private val type: IMListView.Type) : PrivateConversationProvider() {
    interface ExtraListCallback {
        fun getData(): MutableList<IMListView.MessageExtra>?
    }

    private var extraListCallback: ExtraListCallback? = null

    fun setExtraListCallback(callback: ExtraListCallback) {
        extraListCallback = callback
    }

    override fun createView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(32, 24, 32, 24)
        addView(TextView(context).apply { setTextColor(Color.parseColor("#333333")); textSize = 15f })
        addView(TextView(context).apply { setTextColor(Color.parseColor("#999999")); textSize = 12f })
    }

    override fun bindView(view: View, uiConversation: BaseUiConversation) {
        val core = uiConversation.mCore
        val extra = extraListCallback?.getData()?.firstOrNull { it.id == core.targetId }
        val name = extra?.name ?: core.senderUserName ?: core.targetId
        val unread = core.unreadMessageCount
        val layout = view as LinearLayout
        (layout.getChildAt(0) as TextView).text = if (unread > 0) "$name ($unread)" else name
        val time = if (core.sentTime > 0) TimeUtils.millis2String(core.sentTime, "MM-dd HH:mm") else ""
        (layout.getChildAt(1) as TextView).text = listOfNotNull(extra?.extraString, time).filter { it.isNotEmpty() }.joinToString("  ")
    }
}

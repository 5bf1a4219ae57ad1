/*
 * Shows the home message menu as a fixed list of rows, one per Type, each with an icon, a title, a
 * preview line, an unread badge and a time. A caller first fills the list with setDefaultData or
 * setTechnicianDefaultData, which also set isTechnician. convert then binds each row from its
 * HomeIMMessageMenuListItem, using the Type's icon and fallback text. Tapping a row routes to a
 * screen chosen by its Type, and a long press plays one shared animation on the row icon.
 */
package com.calrafen.module_main.v2.adapter

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.util.DateUtil
import com.module.basemvvm.ktx.navigation
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.v2.ui.QAActivity
import com.calrafen.module_main.v2.ui.SysMessageActivity
import com.calrafen.module_main.v2.ui.VideoMessageListActivity
import com.therouter.TheRouter

class HomeIMMessageMenuListAdapter :
    BaseQuickAdapter<HomeIMMessageMenuListAdapter.HomeIMMessageMenuListItem, BaseViewHolder>(R.layout.widget_mdoule_base_mvvm_item_im_message_list) {
    /**
     * Only the two default-data methods set this; the click listener reads it at tap time, so it
     * follows whichever of them ran last.
     */
    private var isTechnician = false

    /**
     * One Animation, loaded from the adapter's context on first use, is shared by every row's long
     * press.
     */
    val animation: Animation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AnimationUtils.loadAnimation(context, R.anim.module_base_mvvm_rock_anime)
    }

    /**
     * Four rows, without 视频巡查消息; each msg equals its Type's defaultContent, so the text is the
     * same with or without the fallback.
     */
    fun setDefaultData() {
        isTechnician = false
        setNewInstance(
            mutableListOf(
                HomeIMMessageMenuListItem(Type.系统消息, "暂无系统消息"),
                HomeIMMessageMenuListItem(Type.预约消息, "暂无预约消息"),
                HomeIMMessageMenuListItem(Type.评价提醒, "暂无评价消息"),
                HomeIMMessageMenuListItem(Type.咨询问答, "发起门店技术咨询、车大夫咨询")
            )
        )

    }

    /**
     * Three rows for technicians: 评价提醒 and 咨询问答 are left out and 视频巡查消息 is added.
     */
    fun setTechnicianDefaultData() {
        isTechnician = true
        setNewInstance(
            mutableListOf(
                HomeIMMessageMenuListItem(Type.系统消息, "暂无系统消息"),
                HomeIMMessageMenuListItem(Type.预约消息, "暂无预约消息"),
                HomeIMMessageMenuListItem(Type.视频巡查消息, "暂无视频巡查"),
            )
        )

    }

    override fun convert(holder: BaseViewHolder, item: HomeIMMessageMenuListItem) {
        holder.setVisible(com.module.basemvvm.R.id.ivMenuHead, true)
        holder.setVisible(R.id.ivHead, false)
        holder.setImageResource(
            com.module.basemvvm.R.id.ivMenuHead,
            item.type.imageId
        )
        // The title is the enum constant's name, so renaming a constant changes the text on
        // screen.
        holder.setText(R.id.tvTitle, item.type.name)
        // A null or blank msg falls back to defaultContent; for 视频巡查消息 a non-blank msg follows the
        // prefix 接受视频巡检共持续.
        if (!item.msg.isNullOrBlank())
            when (item.type) {
                Type.视频巡查消息 -> {
                    holder.setText(R.id.tvContent, "接受视频巡检共持续${item.msg}")
                }

                else -> {
                    holder.setText(R.id.tvContent, item.msg)
                }

            }
        else holder.setText(R.id.tvContent, item.type.defaultContent)
        holder.setGone(R.id.tvTag, true)
        // A null count becomes an empty string, and the badge is hidden for null or 0, so count 3
        // shows "3" and count 0 shows nothing.
        holder.setText(R.id.tvAmount, (item?.count ?: "").toString())
        holder.setGone(
            R.id.tvAmount,
            item.count == 0 || item.count == null
        )
        // date is an epoch value held as a String; any exception here, such as toLong on
        // non-numeric text or an out-of-range substring, leaves the time blank.
        try {
            if (item.date != null) {
                // When handleDate is true, the time is 今天 plus a tail of the yyyy-MM-dd HH:mm
                // text, cut at an index taken from the length of a second call with DateUtil's
                // default pattern.
                if (DateUtil.handleDate(item.date!!.toLong())) {
                    holder.setText(
                        R.id.tvTime,
                        "今天${
                            DateUtil.stampToTimeMills(
                                item.date,
                                "yyyy-MM-dd HH:mm"
                            ).substring(DateUtil.stampToTimeMills(item.date).length - 8)
                        }"
                    )
                } else {
                    // The first 10 characters of yyyy-MM-dd HH:mm are just the yyyy-MM-dd part.
                    holder.setText(
                        R.id.tvTime,
                        DateUtil.stampToTimeMills(
                            item.date,
                            "yyyy-MM-dd HH:mm"
                        ).substring(0, 10)
                    )
                }
            } else {
                holder.setText(R.id.tvTime, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            holder.setText(R.id.tvTime, "")
        }
        holder.itemView.setOnLongClickListener {
            holder.getView<ImageView>(com.module.basemvvm.R.id.ivMenuHead).startAnimation(animation)
            false
        }
        holder.itemView.setOnClickListener {
            TheRouter.navigation(true) {
                when (item.type) {
                    Type.系统消息 -> ActivityUtils.startActivity(SysMessageActivity::class.java)
                    Type.预约消息 -> {
                        // Both branches build the same route and differ only in the isTechnician
                        // extra.
                        if (isTechnician)
                            TheRouter
                                .build("/systerm/appoimentTechnician")
                                .withBoolean("isTechnician", true)
                                .navigation()
                        else
                            TheRouter
                                .build("/systerm/appoimentTechnician")
                                .withBoolean("isTechnician", false)
                                .navigation()
                    }
                    Type.评价提醒 -> TheRouter
                        .build("/systerm/evaluateMsg")
                        .navigation()
                    Type.咨询问答 -> ActivityUtils.startActivity(QAActivity::class.java)
                    Type.视频巡查消息 -> {
                        ActivityUtils.startActivity(VideoMessageListActivity::class.java)
                    }

                    else -> {}
                }
            }
        }
    }


    class HomeIMMessageMenuListItem(
        val type: Type, val msg: String? = null,
        val date: String? = null,
        val count: Int? = 0
    )

    /**
     * Properties are var, so changing one constant's icon or fallback text affects every row of
     * that Type.
     */
    enum class Type(var imageId: Int, var defaultContent: String) {
        系统消息(R.drawable.ic_home_im_message_menu_list_1,"暂无系统消息"),
        预约消息(R.drawable.ic_home_im_message_menu_list_2,"暂无预约消息"),
        评价提醒(R.drawable.ic_home_im_message_menu_list_3,"暂无评价消息"),
        咨询问答(R.drawable.ic_home_im_message_menu_list_4,"发起门店技术咨询、车大夫咨询"),
        视频巡查消息(R.drawable.ic_home_im_message_menu_list_5,"暂无视频巡查");
    }
}

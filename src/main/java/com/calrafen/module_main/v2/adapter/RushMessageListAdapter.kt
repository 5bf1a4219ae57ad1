/*
 * Binds message rows: each icon is loaded with Glide into ivHead and then plays one shared
 * animation, while the text shows the item's title and tag, a fixed prompt and a time taken from
 * the item's date. startAnime lets a caller replay that animation on rows that are already bound.
 * Clicks on rootView are registered as child clicks, so a child-click listener set on the adapter
 * receives them.
 */
package com.calrafen.module_main.v2.adapter

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.seldenia.base.util.DateUtil

class RushMessageListAdapter : BaseQuickAdapter<RushMessageListAdapter.MessageItem, BaseViewHolder>(R.layout.widget_mdoule_base_mvvm_item_im_message_list) {

    class MessageItem(
        val title: String,
        val tag: String,
        val iconUrl: String,
        val date: String?=null
    )

    /**
     * One Animation is loaded on first use and shared by every row, so starting it on any view
     * drives the same instance.
     */
    val animation: Animation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AnimationUtils.loadAnimation(context, R.anim.module_base_mvvm_rock_anime)
    }

    private var defaultTextColor = Color.parseColor("#FD5B20")


    override fun convert(holder: BaseViewHolder, item: MessageItem) {
        holder.setVisible(com.module.basemvvm.R.id.ivMenuHead, false)
        holder.setVisible(R.id.ivHead, true)

        Glide.with(context).load(item.iconUrl).into(holder.getView<ImageView>(R.id.ivHead))


        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, "您收到一条技术咨询信息，请及时抢答")
        holder.setTextColor(R.id.tvContent, defaultTextColor)
        holder.setText(R.id.tvTag, item.tag)

        holder.setGone(R.id.tvTag, false)
        holder.setGone(R.id.tvAmount, true)

        // Today's messages show only the time, older ones only the date
        try {
            if (null != item.date) {
                // date must parse as a Long timestamp; if it does not, the catch below leaves the
                // time blank.
                if (DateUtil.handleDate(item.date.toLong())) {
                    holder.setText(R.id.tvTime, "今天" + DateUtil.stampToTimeMills(item.date, "yyyy-MM-dd HH:mm").substring(DateUtil.stampToTimeMills(item.date).length - 8))
                } else {
                    // For other days, the first ten characters of the yyyy-MM-dd HH:mm text, which
                    // are the date part, are kept.
                    holder.setText(R.id.tvTime, DateUtil.stampToTimeMills(item.date, "yyyy-MM-dd HH:mm").substring(0, 10))
                }
            } else {
                holder.setText(R.id.tvTime, "")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            holder.setText(R.id.tvTime, "")
        }



        holder.getView<ImageView>(R.id.ivHead).startAnimation(animation)

        addChildClickViewIds(R.id.rootView)
    }


    fun startAnime() {
        // Rows with no bound view give null from getViewByPosition and are skipped.
        data.forEachIndexed { index, item ->
            getViewByPosition(index, R.id.ivHead)?.startAnimation(animation)
        }
    }

}

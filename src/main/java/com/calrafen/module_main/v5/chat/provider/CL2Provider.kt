/*
 * Renders a MessageCL2 message by parsing its JSON payload into MessageCL2Content and showing the
 * item list in a horizontal RecyclerView of icons with names. The nested adapter is created once
 * per recycled RecyclerView, and each bind only swaps in the new message's list. Tapping an item
 * forwards its name and value to the onMessageProviderListener of the parent IMChatMessageAdapter.
 * A parse failure falls back to an empty content object, so no icons show.
 */
package com.calrafen.module_main.v5.chat.provider

import android.widget.ImageView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.adapter.IMChatMessageAdapter
import com.calrafen.module_main.v5.chat.content.MessageCL2Content
import com.calrafen.module_main.v5.chat.message.MessageCL2
import com.module.basemvvm.ktx.addSpaceItemDecoration
import com.module.basemvvm.widget.HorizontalListRecyclerView

import io.rong.imlib.model.Message

/**
 * 自定义消息：横向图标列表
 */
class CL2Provider : BaseItemProvider<Message>() {


    override val layoutId: Int
        get() = R.layout.widget_custom_message_cl_2_item

    override val itemViewType: Int
        get() = 2070881


    /**
     * Runs on every bind. Only the list data changes between messages, while the nested adapter,
     * decoration and click wiring persist with the view.
     */
    override fun convert(helper: BaseViewHolder, item: Message) {
        val content = item.content as MessageCL2

        val content1 = try {
            GsonUtils.fromJson<MessageCL2Content>(
                content.content ?: "{}",
                MessageCL2Content::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(javaClass.simpleName, "自定义消息模版解析异常！！！")
            MessageCL2Content()
        }


        helper.getView<HorizontalListRecyclerView>(R.id.recyclerView).apply {
            // The adapter, spacing and click listener are attached only the first time this
            // RecyclerView is bound. Doing it on every bind would stack a new decoration each
            // time. The listener looks up the tapped item by position in the adapter's current
            // data, so it stays correct after the list is swapped.
            if (adapter == null) {

                adapter = CL2ProviderListAdapter().apply {

                    addSpaceItemDecoration(
                        0,
                        0,
                        SizeUtils.dp2px(16f)
                    )

                    addChildClickViewIds(R.id.itemLayout)
                    // The cast means this provider must be registered in an IMChatMessageAdapter,
                    // otherwise a tap throws ClassCastException.
                    setOnItemChildClickListener { adapter, view, position ->
                        val it = (adapter as CL2ProviderListAdapter).data[position]

                        (this@CL2Provider.getAdapter() as IMChatMessageAdapter).onMessageProviderListener?.onClickMessage(
                            it.name,
                            it.value
                        )
                    }


                }
            }

        }.also { recyclerView ->
            (recyclerView.adapter as CL2ProviderListAdapter?)?.setNewInstance(
                content1.list as MutableList<MessageCL2Content.Item>?
            )
        }

    }

    private class CL2ProviderListAdapter :
        BaseQuickAdapter<MessageCL2Content.Item, BaseViewHolder>(
            R.layout.widget_custom_message_cl_2_item_list_item
        ) {
        /**
         * Each cell loads its icon through Glide with placeholder and error drawables and shows
         * its name, using empty text when the name is null.
         */
        override fun convert(holder: BaseViewHolder, item: MessageCL2Content.Item) {
            Glide.with(context)
                .load(item.icon ?: "")
                .centerCrop()
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(holder.getView<ImageView>(R.id.ivIcon))
            holder.setText(R.id.tvIcon, item.name ?: "")
        }

    }

}

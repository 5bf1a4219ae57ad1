/*
 * Renders a MessageCL3 message as a title plus one page of a list, parsed from its JSON payload
 * into MessageCL3Content. A refresh control appears only when the list exceeds one page. Pressing
 * it shows the next page and writes the new pageIndex back into the message's JSON, so later binds
 * of the same message reopen that page. Tapping a row forwards its title and value to the listener
 * of the parent IMChatMessageAdapter.
 */
package com.calrafen.module_main.v5.chat.provider

import android.view.View

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.adapter.IMChatMessageAdapter
import com.calrafen.module_main.v5.chat.content.MessageCL3Content
import com.calrafen.module_main.v5.chat.message.MessageCL3
import com.seldenia.base.util.SpaceItemDecoration
import com.module.basemvvm.ktx.currentPage
import com.module.basemvvm.ktx.nextPage
import com.module.basemvvm.widget.ListRecyclerView

import io.rong.imlib.model.Message

/**
 * 自定义消息：带标题、可翻页的列表
 */
class CL3Provider : BaseItemProvider<Message>() {


    override val layoutId: Int
        get() = R.layout.widget_custom_message_cl_3_item

    override val itemViewType: Int
        get() = 2070882


    /**
     * Parses the payload again on every bind, so the pageIndex stored by a previous refresh is
     * picked up here.
     */
    override fun convert(helper: BaseViewHolder, item: Message) {
        val content = item.content as MessageCL3

        val content1 = try {
            GsonUtils.fromJson<MessageCL3Content>(
                content.content ?: "{}",
                MessageCL3Content::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(javaClass.simpleName, "自定义消息模版解析异常！！！")
            MessageCL3Content(null, null, "")
        }

        helper.setText(R.id.tvTitle, content1.title ?: "")

        helper.getView<ListRecyclerView>(R.id.recyclerView).apply {
            // The nested adapter, its divider decoration and its click forwarding are created once
            // per RecyclerView and reused for every message bound to this holder.
            if (adapter == null) {

                adapter = CL3ProviderListAdapter().apply {
                    addItemDecoration(
                        SpaceItemDecoration(1)
                    )

                    addChildClickViewIds(R.id.itemLayout)
                    // The tapped row is read by position from the adapter's current page, not from
                    // the full list.
                    setOnItemChildClickListener { adapter, view, position ->
                        val it = (adapter as CL3ProviderListAdapter).data[position]

                        (this@CL3Provider.getAdapter() as IMChatMessageAdapter).onMessageProviderListener?.onClickMessage(
                            it.title,
                            it.value
                        )
                    }
                }
            }

        }.also { recyclerView ->
            (recyclerView.adapter as CL3ProviderListAdapter?)?.setList(
                content1.list?.currentPage(
                    content1.pageIndex,
                    content1.pageSize ?: 0
                )?.toMutableList() ?: ArrayList()
            )
        }

        // 条目数超过一页时才显示"换一批"
        helper.setGone(
            R.id.tvRefresh,
            (content1.list?.size ?: 0) <= (content1.pageSize ?: 0)
        )
        // Both the setGone check above and this listener use a missing pageSize as 0. With 7 items
        // and pageSize 3 the refresh control shows. With 3 items and pageSize 3 it is hidden. The
        // listener is reattached on every bind, so it closes over this message's content1 and
        // item. The callback re-serializes content1 into item.content, which keeps the page change
        // on the message object.
        helper.getView<View>(R.id.tvRefresh).setOnClickListener {
            (helper.getView<ListRecyclerView>(R.id.recyclerView).adapter as CL3ProviderListAdapter?)?.setList(
                content1.list?.nextPage(
                    content1.pageIndex,
                    content1.pageSize ?: 0
                ) { currentPage ->
                    // 记录当前页码并写回消息内容
                    content1.pageIndex = currentPage
                    (item.content as MessageCL3).content = GsonUtils.toJson(content1)
                }?.toMutableList() ?: ArrayList()
            )
        }

    }

    private class CL3ProviderListAdapter :
        BaseQuickAdapter<MessageCL3Content.Item, BaseViewHolder>(
            R.layout.widget_custom_message_cl_3_item_list_item
        ) {
        /**
         * Rows show only the title. The value is used just when a row is tapped.
         */
        override fun convert(holder: BaseViewHolder, item: MessageCL3Content.Item) {
            holder.setText(R.id.tvContent, item.title ?: "")
        }

    }

}

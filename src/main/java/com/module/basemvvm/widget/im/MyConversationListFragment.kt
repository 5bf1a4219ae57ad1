/*
 * A single fetch in onViewCreated feeds the list: the IM client returns up to 100 private
 * conversations, getConversationList may trim or reshape them, and resultCallback replaces rows,
 * refreshes the adapter and toggles the empty layout. rows is the one store that both the adapter
 * and the callback use, so adapter positions always index the latest result. Subclasses steer the
 * content through the two open hooks.
 */
package com.module.basemvvm.widget.im

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.module.basemvvm.R
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.feature.forward.IHistoryDataResultCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * The IM conversation list. A page of private conversations is fetched, handed to
 * getConversationList, and what that hands back through its callback is shown, less the
 * conversations shouldFilterConversation hides. Each row is drawn by the private-conversation
 * provider of RongConfigCenter; a tap goes to the list behaviour listener of RongIM. With no
 * conversation the empty layout shows.
 */
open class MyConversationListFragment : Fragment() {
    /**
     * Rebuilt whole on every result, never appended to.
     */
    private val rows = mutableListOf<BaseUiConversation>()
    private var emptyLayout: View? = null

    /**
     * Creating and binding both go through provider(), so the rows look like whatever
     * private-conversation provider the kit's config holds.
     */
    private val listAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(provider().createView(parent)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            provider().bindView(holder.itemView, row)
            // Listeners are set again on each bind and capture this row, so a recycled view acts
            // on the conversation it now shows.
            holder.itemView.setOnClickListener {
                RongIM.getConversationListBehaviorListener()?.onConversationClick(it.context, it, row)
            }
            holder.itemView.setOnLongClickListener {
                // With no behaviour listener set, a long press returns false and is left
                // unconsumed.
                RongIM.getConversationListBehaviorListener()?.onConversationLongClick(it.context, it, row) ?: false
            }
        }

        override fun getItemCount(): Int = rows.size
    }

    private val resultCallback = object : IHistoryDataResultCallback<MutableList<Conversation>?> {
        override fun onResult(data: MutableList<Conversation>?) {
            rows.clear()
            // Hidden targets are dropped before wrapping; null data leaves rows empty, which shows
            // the empty layout.
            data?.filterNot { shouldFilterConversation(it.targetId) }?.forEach { rows.add(BaseUiConversation(it)) }
            listAdapter.notifyDataSetChanged()
            emptyLayout?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }

        override fun onError() {
            // An error counts as an empty result, so the old rows are cleared and the empty layout
            // shows.
            onResult(null)
        }
    }

    /**
     * Looked up on each create and bind rather than kept, so a provider swapped in the config
     * applies to the next row drawn.
     */
    private fun provider() = RongConfigCenter.conversationListConfig().providerManager.privateProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        })
        // Added after the RecyclerView, so inside the FrameLayout it covers the list whenever it
        // is visible; it stays visible until the first result arrives.
        emptyLayout = LinearLayout(context).apply {
            id = R.id.rc_conversation_list_empty_layout
            gravity = Gravity.CENTER
            addView(TextView(context).apply { text = "暂无会话" })
        }
        root.addView(emptyLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RongIMClient.getInstance().getConversationListByPage(
            object : RongIMClient.ResultCallback<MutableList<Conversation>?>() {
                override fun onSuccess(t: MutableList<Conversation>?) {
                    // The reply can come after the fragment has left its activity; it is then
                    // dropped. A null page becomes an empty ArrayList, since the hook takes that
                    // type, and this first load is never a load-more.
                    if (isAdded) getConversationList(ArrayList(t ?: emptyList()), resultCallback, false)
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                    if (isAdded) resultCallback.onError()
                }
            },
            0, 100, Conversation.ConversationType.PRIVATE
        )
    }

    /** A fetched page; what is to be shown goes back through callback. All of it, unless overridden. */
    open fun getConversationList(
        conversations: ArrayList<Conversation>?,
        callback: IHistoryDataResultCallback<MutableList<Conversation>?>,
        isLoadMore: Boolean
    ) {
        // Passes the page through unchanged.
        callback.onResult(conversations)
    }

    /** True hides the conversation with this target. None is hidden unless overridden. */
    open fun shouldFilterConversation(targetId: String?): Boolean = false
}

/*
 * Shows Rong IM messages in a RecyclerView. Each message's object name is mapped to an item type,
 * and the library draws that row with the registered provider whose item type matches. Loading a
 * new list also scrolls to its last row.
 */
package com.calrafen.module_main.v5.chat.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.calrafen.module_main.v5.chat.content.CustomMessageConfig
import com.calrafen.module_main.v5.chat.provider.CL1Provider
import com.calrafen.module_main.v5.chat.provider.CL2Provider
import com.calrafen.module_main.v5.chat.provider.CL3Provider
import com.calrafen.module_main.v5.chat.provider.LastTimeProvider
import com.calrafen.module_main.v5.chat.provider.RCImgMsgProvider
import com.calrafen.module_main.v5.chat.provider.RCTxtMsgProvider
import com.calrafen.module_main.v5.chat.provider.SendCustomMessageProvider
import com.calrafen.module_main.v5.chat.provider.UnknownProvider
import io.rong.imlib.model.Message

class IMChatMessageAdapter : BaseProviderMultiAdapter<Message>() {
    var onMessageProviderListener: OnMessageProviderListener? = null

    /**
     * Every provider must be registered here, before any rows are bound; a type returned by
     * getItemType with no matching provider has nothing to draw its row.
     */
    init {
        addItemProvider(LastTimeProvider())
        addItemProvider(RCTxtMsgProvider())
        addItemProvider(SendCustomMessageProvider())
        addItemProvider(RCImgMsgProvider())
        addItemProvider(CL1Provider())
        addItemProvider(CL2Provider())
        addItemProvider(CL3Provider())
        addItemProvider(UnknownProvider())
    }

    // The item type of a known message is the hash code of its object name.
    override fun getItemType(data: List<Message>, position: Int) =
        when (data[position].objectName) {
            "RC:TxtMsg" -> 1076608122
            "RC:ImgMsg" -> 751141447
            "CL:LastTime" -> -1039726956
            "CL:1" -> 2070880
            "CL:2" -> 2070881
            "CL:3" -> 2070882
            "CL:4" -> 2070883
            else -> -1
        }

    /**
     * The base call runs first so that itemCount already counts the new list. The scroll then
     * shows the newest message, which needs the adapter to be attached to a RecyclerView.
     */
    override fun setNewInstance(list: MutableList<Message>?) {
        super.setNewInstance(list)
        recyclerView.scrollToPosition(itemCount - 1)
    }

    /**
     * Implementations get "？" as text when a caller leaves it out, and config may be null.
     */
    interface OnMessageProviderListener {
        fun onClickMessage(
            text: String? = "？",
            config: CustomMessageConfig?
        )
    }
}

/*
 * Shows a Rong IM private conversation list limited to peers that the backend confirms for the
 * current Type. Conversations arrive either through getConversationList or through
 * loadHistoryData, which runs when the account observer reports a login. Both copy the
 * conversations into originMsgList and send their targetIds to IMMessageViewModel. The LiveData
 * observers from initViewModel intersect the returned user ids with originMsgList, fill msgList
 * and extraList, and deliver msgList through the stored callback; for 技师 a second user-info lookup
 * runs first. shouldFilterConversation checks the same intersected ids, and IMListAdapter reads
 * extraList through a callback.
 */
package com.module.basemvvm.widget.im

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.seldenia.base.bean.QueryCarOwnerParam
import com.module.basemvvm.ktx.getViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.vm.IMMessageViewModel
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider
import io.rong.imkit.feature.forward.IHistoryDataResultCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.launch

/**
 * Description 融云会话列表fragment
 */
class IMListView(private var type: Type = Type.车主) : MyConversationListFragment() {
    /**
     * Captured from the first valid getConversationList call and never replaced afterwards; until
     * it is set, results from the observers, errors and onRestoreUI reach no list.
     */
    private var callback: IHistoryDataResultCallback<MutableList<Conversation>?>? = null

    //最后一条会话的发送时间
    private var timestamp: Long = 0
    /**
     * Maximum number of private conversations requested in the single loadHistoryData page.
     */
    private val pageSize = 100
    //打IM获取到的全量消息
    private val originMsgList = mutableListOf<Conversation>()

    //过滤完成后要交给会话列表的最终列表
    private val msgList = mutableListOf<Conversation>()
    /**
     * Reassigned by each successful role lookup and edited in place by the userInfoList observer;
     * the adapter's callback reads this field at call time, so it always sees the current list.
     */
    internal var extraList = mutableListOf<MessageExtra>()//附加变量集合

    //车主不允许聊除了技师以外的会话
    private var technicianList: MutableList<String>? = null

    //技师不允许聊除了车主以外的会话
    private var carOwnerList: MutableList<String>? = null
    private var adapter: IMListAdapter? = null
    private var viewModel: IMMessageViewModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // type must be restored before IMListAdapter(type) and initViewModel, because both branch
        // on it.
        savedInstanceState?.getString("im_list_type")?.let { type = Type.valueOf(it) }
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d("融云 IMListView初始化")
        adapter = IMListAdapter(type)
        // Swaps the kit's private conversation provider for the adapter, so private rows render
        // through IMListAdapter and can use extraList.
        RongConfigCenter.conversationListConfig().providerManager.replaceProvider(
            PrivateConversationProvider::class.java,
            adapter!!
        )
        initIMClickListern()
        // Observers are registered before the account observer can trigger loadHistoryData, so
        // query results always find a listener.
        initViewModel()

        removeDefaultEmptyView(view)

        // Runs on every account state change: a login reloads the first page, and a logout clears
        // all cached lists and shows an empty list.
        ServiceManager.getInstant().AccountService?.observer(this) {
            if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
                loadHistoryData()
            } else {
                onRestoreUI()
            }
        }
    }

    /**
     * Empties every cached list and id set, then sends an empty list so no conversation stays
     * visible; with no stored callback only the caches are cleared.
     */
    private fun onRestoreUI() {
        technicianList?.clear()
        carOwnerList?.clear()
        extraList.clear()
        originMsgList.clear()
        msgList.clear()
        callback?.onResult(mutableListOf())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("im_list_type", type.name)
    }

    /**
     * A null or empty conversations list leaves all cached lists unchanged and sends no query, so
     * the previously shown list stays.
     */
    override fun getConversationList(
        conversations: ArrayList<Conversation>?, callback: IHistoryDataResultCallback<MutableList<Conversation>?>,
        isLoadMore: Boolean
    ) {
        LogUtils.d("getConversationList", activity?.javaClass?.simpleName ?: "")
        if (activity == null || requireActivity().isFinishing || callback == null) {
            return
        }
        if (this.callback == null) {
            this.callback = callback
        }

        if (!conversations.isNullOrEmpty()) {
            originMsgList.clear()
            timestamp = conversations[conversations.size - 1].sentTime
            for (conversation in conversations) {
                originMsgList.add(conversation)
                LogUtils.d(
                    "收到IM查询服务器拿到的消息 ${this.activity?.javaClass?.simpleName}",
                    "size = ${conversations.size}",
                    "targetId ${conversation.targetId} name = ${conversation.senderUserName}",
                    "当前身份 ${type.name}"
                )
            }
            // Sends only targetIds that parse as Int, e.g. ["12","abc"] gives ["12"]; every
            // conversation still stays in originMsgList for the later intersection.
            val ids = mutableListOf<String>().apply {
                addAll(originMsgList.filter {
                    //只保留数字形式的targetId
                    try {
                        it.targetId.toIntOrNull() != null
                    } catch (e: Exception) {
                        false
                    }
                }.map { it.targetId })
            }
            // The answer comes back asynchronously to the observer registered for this type in
            // initViewModel.
            when (type) {
                Type.车主 -> {//查询此人是否是技师，前置查询此人是默认车主
                    viewModel?.queryTechnicianInfo(GsonUtils.toJson(QueryCarOwnerParam(ids)).toRequestBody())
                }
                Type.技师 -> {//查询此人是否是车主，前置查询此人是默认技师
                    viewModel?.queryCarOwnerInfo(GsonUtils.toJson(QueryCarOwnerParam(ids)).toRequestBody())
                }
            }
        }
    }

    /**
     * Returns false (keep) only when targetId is in the id list from the latest lookup for this
     * type; a null list or unknown id returns true. Example: 车主 with technicianList ["34"] keeps
     * "34" and filters "56".
     */
    override fun shouldFilterConversation(targetId: String?): Boolean {
        when (type) {
            Type.车主 -> {//判断targetId是否在当前请求回来的技师列表中，如果是则return false，否则 true
                return if (technicianList?.contains(targetId) == true) {
                    false
                } else {
                    true
                }
            }
            Type.技师 -> {//判断targetId是否在当前请求回来的车主列表中，如果是则return false，否则 true
                return if (carOwnerList?.contains(targetId) == true) {
                    false
                } else {
                    true
                }
            }
        }
        return true
    }

    /**
     * 一页分拨内容
     */
    private fun loadHistoryData() {
        LogUtils.d("loadHistoryData", activity?.javaClass?.simpleName ?: "")
        // Asks for up to pageSize private conversations from start time 0; on success it repeats
        // getConversationList's copy-and-query steps but sends every targetId without the numeric
        // check.
        RongIMClient.getInstance().getConversationListByPage(
            object : RongIMClient.ResultCallback<MutableList<Conversation>?>() {
                override fun onSuccess(conversations: MutableList<Conversation>?) {
                    if (activity == null || requireActivity().isFinishing || callback == null) {
                        return
                    }
                    if (callback == null) {
                        callback = callback
                    }

                    // An empty page sends no query and changes nothing on screen.
                    if (!conversations.isNullOrEmpty()) {
                        originMsgList.clear()
                        timestamp = conversations[conversations.size - 1].sentTime
                        for (conversation in conversations) {
                            originMsgList.add(conversation)
                            LogUtils.d(
                                "收到IM查询服务器拿到的消息 ${this@IMListView.activity?.javaClass?.simpleName}",
                                "size = ${conversations.size}",
                                "targetId ${conversation.targetId} name = ${conversation.senderUserName}",
                                "当前身份 ${type.name}"
                            )
                        }
                        val ids = mutableListOf<String>().apply {
                            addAll(originMsgList.map { it.targetId })
                        }
                        when (type) {
                            Type.车主 -> {//查询此人是否是技师，前置查询此人是默认车主
                                viewModel?.queryTechnicianInfo(GsonUtils.toJson(QueryCarOwnerParam(ids)).toRequestBody())

                            }
                            Type.技师 -> {//查询此人是否是车主，前置查询此人是默认技师
                                viewModel?.queryCarOwnerInfo(GsonUtils.toJson(QueryCarOwnerParam(ids)).toRequestBody())
                            }
                        }
                    }
                }

                // A failed page load is reported through the stored callback, if one has been
                // captured.
                override fun onError(e: RongIMClient.ErrorCode) {
                    callback?.onError()
                }
            },
            0, pageSize, Conversation.ConversationType.PRIVATE
        )
    }

    /**
     * Finds the empty-layout id by name through reflection on R.id and shrinks that view to 0×0 to
     * hide the kit's placeholder; a missing field, a missing view or a non-LinearLayout is caught
     * and only printed.
     */
    private fun removeDefaultEmptyView(rootView: View) {
        try {
            val field = com.module.basemvvm.R.id::class.java.getField("rc_conversation_list_empty_layout")
            val layout = rootView.findViewById(field.getInt(null)) as LinearLayout
            val params = layout.layoutParams
            params.height = 0
            params.width = 0
            layout.layoutParams = params
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Creates the view model once and observes only the LiveData for the current type, bound to
     * viewLifecycleOwner so the observers stop with the view.
     */
    private fun initViewModel() {
        if (viewModel == null) {
            viewModel = getViewModel<IMMessageViewModel>(IMMessageViewModel::class.java)
        }

        when (this.type) {
            Type.车主 -> {
                //接口返回的技师信息
                //取交集 获取需要在会话列表展示的融云id intersect
                viewModel?.technicianInfo?.observe(viewLifecycleOwner) {
                    // Responses with a non-zero code are ignored, which leaves the previous list
                    // on screen.
                    if (it.code == 0) {
                        it.data?.let { technicianResultList ->
                            //接口返回列表的id集合
                            val idList = technicianResultList.map { it?.userId.toString() }
                            //取交集 获取需要在会话列表展示的targetId
                            val originIds = originMsgList.map { it.targetId.toString() }
                            // Example: originMsgList targetIds ["12","34"] and returned userIds
                            // [34,78] give ["34"]; a null entry maps to the string "null" and so
                            // never matches.
                            technicianList = idList.intersect(originIds.toSet()).toMutableList()
                            technicianList?.let { list ->
                                msgList.clear()
                                // msgList keeps the order of originMsgList, reduced to the
                                // intersected ids.
                                msgList.addAll(originMsgList.filter {
                                    list.contains(it.targetId.toString())
                                })

                                //完成从服务器获取用户ID后附加信息的装填
                                extraList = technicianResultList.filter {
                                    list.contains(it?.userId.toString())
                                }.map {
                                    MessageExtra().apply {
                                        id = it?.userId.toString()
                                        name = it?.nickName
                                        extraString = it?.shopName
                                    }
                                }.toMutableList()

                                // Refreshes the kit's user cache for every returned technician,
                                // including ids outside the intersection, so avatars and names in
                                // rows update.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    ThreadUtils.runOnUiThread {
                                        //自动更新头像名称等
                                        technicianResultList.forEach {
                                            RongIM.getInstance()
                                                    .refreshUserInfoCache(
                                                            UserInfo(
                                                                    it?.userId.toString(),
                                                                    it?.nickName,
                                                                    it?.headImageUrl?.let { url -> Uri.parse(url) }
                                                            )
                                                    )
                                        }
                                    }
                                }
                                // The callback returns the field rather than a copy taken now, so
                                // later reassignments of extraList are still seen.
                                adapter?.setExtraListCallback(object : IMListAdapter.ExtraListCallback {
                                    override fun getData(): MutableList<MessageExtra>? {
                                        return extraList
                                    }
                                })
                                LogUtils.d("msgList ${GsonUtils.toJson(msgList)}", "extraList ${GsonUtils.toJson(extraList)}")
                                // For 车主 the filtered list is delivered here directly, with no
                                // second lookup.
                                callback?.onResult(msgList)
                            }
                        }
                    }
                }
            }
            Type.技师 -> {
                //接口返回的车主信息
                //取交集 获取需要在会话列表展示的融云id intersect
                viewModel?.carOwnerInfo?.observe(viewLifecycleOwner) {
                    if (it.code == 0) {
                        // The try also catches a non-numeric id in the toInt mapping below; in
                        // that case getUserInfoByIds is not called and nothing is delivered.
                        try {
                            it.data?.let { technicianResultList ->
                                //接口返回列表的id集合
                                val idList = technicianResultList.map { it?.userId.toString() }
                                //取交集 获取需要在会话列表展示的targetId
                                val originIds = originMsgList.map { it.targetId.toString() }
                                carOwnerList = idList.intersect(originIds.toSet()).toMutableList()
                                carOwnerList?.let { list ->
                                    //刷选
                                    msgList.clear()
                                    msgList.addAll(originMsgList.filter {
                                        list.contains(it.targetId.toString())
                                    })

                                    //完成从服务器获取用户ID后附加信息的装填
                                    extraList = technicianResultList.filter {
                                        list.contains(it?.userId.toString())
                                    }.map {
                                        MessageExtra().apply {
                                            id = it?.userId.toString()
                                            name = it?.nickname
                                            // name starts as nickname here and may be replaced by
                                            // the user-info result.
                                            extraString = it?.licensePlateNumber
                                        }
                                    }.toMutableList()

                                    // For 技师 the list is only delivered once this lookup answers
                                    // through userInfoList.
                                    viewModel?.getUserInfoByIds(list.map { it.toInt() }.toMutableList())
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // map is keyed by id string; entries with a match get the portrait URL and name,
                // others keep their nickname and no head image.
                viewModel?.userInfoList?.observe(viewLifecycleOwner) { map ->
                    extraList.forEach {
                        if (it.id in map.keys) {
                            map[it.id]?.let { userInfo ->
                                it.headImgUrl = userInfo.portraitUri?.toString()
                                it.name = userInfo.name
                            }
                        }
                    }
                    adapter?.setExtraListCallback(object : IMListAdapter.ExtraListCallback {
                        override fun getData(): MutableList<MessageExtra>? {
                            return extraList
                        }
                    })
                    LogUtils.d(this.javaClass.simpleName, "输出到列表 ${msgList.size}")
                    // Delivers the msgList built by the last carOwnerInfo result, so this must
                    // follow that observer's run to show the current filter.
                    callback?.onResult(msgList)
                }
            }
        }
    }


    private fun initIMClickListern() {
        RongIM.setConversationListBehaviorListener(object : ConversationListBehaviorListener {
            override fun onConversationClick(
                context: Context,
                view: View,
                uiConversation: BaseUiConversation
            ): Boolean {
                // Clears the unread count on the in-memory model before opening, so the row shows
                // no badge when the list redraws.
                uiConversation.mCore.unreadMessageCount = 0

                RongIM.getInstance().startConversation(
                    context,
                    uiConversation.mCore.conversationType,
                    uiConversation.mCore.targetId,
                    uiConversation.mCore.portraitUrl
                )
                // Returning true marks the click as handled by this listener.
                return true
            }

            override fun onConversationLongClick(
                context: Context,
                view: View,
                conversation: BaseUiConversation
            ): Boolean {
                // Returning false leaves long clicks and portrait clicks to the kit's own
                // handling.
                return false
            }

            override fun onConversationPortraitClick(
                context: Context,
                conversationType: Conversation.ConversationType,
                targetId: String
            ): Boolean {
                return false
            }

            override fun onConversationPortraitLongClick(
                context: Context,
                conversationType: Conversation.ConversationType,
                targetId: String
            ): Boolean {
                return false
            }

        })
    }

    /**
     * 承载自动装填用户信息的类
     */
    class MessageExtra {
        /**
         * userId as a string, compared with targetIds and with the userInfoList keys.
         */
        var id: String? = null
        var name: String? = null
        /**
         * Only filled in the 技师 flow, from the user-info lookup.
         */
        var headImgUrl: String? = null
        var extraString: String? = null//车牌号 或 门店名称
    }

    /**
     * Constant names are saved with name and restored with valueOf, so renaming one breaks
     * restoring a saved instance.
     */
    enum class Type {
        车主, 技师;
    }
}

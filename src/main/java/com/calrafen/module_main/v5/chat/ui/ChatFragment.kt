/*
 * Runs a RongIM group chat screen for one groupId. initView wires the message list, input box and
 * send button, and initData registers the receive listener, observes history pages, starts the
 * first refresh and, after one second, sends the optional default message. Typed text, tapped
 * custom messages and the default message all go through sendCustomMessage. Sent messages (on
 * attach) and incoming ones for this group go through addOneData, which appends and scrolls, while
 * history pages are inserted at the top. The receive listener added in initData is removed in
 * onDestroy.
 */
package com.calrafen.module_main.v5.chat.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.IMChatViewModel
import com.calrafen.module_main.v5.chat.adapter.IMChatMessageAdapter
import com.calrafen.module_main.v5.chat.content.CustomMessageConfig
import com.calrafen.module_main.v5.chat.message.SendCustomMessage
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A chat the system re-creates has no group; its screen puts a new chat of its group in its place. */
class ChatFragment(private val groupId:String = "",private var defaultMessage: CustomMessageConfig? = null): BaseFragment<IMChatViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    override fun initIntent() {
    }

    override fun initLayoutId(): Int =R.layout.fragment_chat

    override fun initTitleBar() {
        setTitleText("智能百科")
        setStatusBarColor(-1)
    }

    override fun initView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false).apply {
                // stackFromEnd keeps a short list anchored to the bottom, so the newest messages
                // sit next to the input box.
                stackFromEnd = true
            }
            adapter = this@ChatFragment.adapter
        }
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom)

        tvSendMessage?.setOnClickListener {
            // The button is enabled only when the trimmed text is non-empty, and the box is
            // cleared right after the send is handed off, before any send callback.
            val message = TextMessage.obtain(etInput?.text.toString().trim())
            sendCustomMessage(message)
            etInput?.text?.clear()
        }
        // Load-more is off; older history arrives through pull-to-refresh, which calls
        // requestData.
        mSmartRefreshLayout?.setEnableLoadMore(false)
        mSmartRefreshLayout?.pagerModule?.pageSize = 10
        mSmartRefreshLayout?.listener = this
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, including settling, drops input focus and hides the
                // keyboard.
                etInput?.clearFocus()
                KeyboardUtils.hideSoftInput(requireActivity())
            }
        })
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the box's text rather than s, and trims it, so whitespace-only input keeps
                // the button disabled.
                tvSendMessage?.isEnabled = (etInput?.text.toString().trim()).isNotEmpty()
            }

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
        adapter.onMessageProviderListener = onMessageProviderListener
    }

    override fun initData() {

        RongIMClient.getInstance().getVendorToken(object : RongIMClient.ResultCallback<String>(){
            override fun onSuccess(t: String?) {
                LogUtils.d("RongIM"," token = $t")
            }
            override fun onError(e: RongIMClient.ErrorCode?) {

            }

        })
        LogUtils.d("RongIM"," userId = ${RongIMClient.getInstance().currentUserId}")
        RongIM.addOnReceiveMessageListener(onMessageReceiveListener)

        // Each page is inserted at index 0, ahead of what is shown, so older history stacks above
        // newer messages; an empty page ends history by turning refresh off for good.
        viewModel?.messageList?.observe(this){
            mSmartRefreshLayout?.finishRefresh()
            if (it.isNotEmpty()) {
                adapter.addData(0,it)
            } else {
                mSmartRefreshLayout?.setEnableRefresh(false)
            }
        }
        // The first refresh reaches requestData through the listener set in initView.
        mSmartRefreshLayout?.fastRefresh()
        viewModel?.viewModelScope?.launch {

            // The default message is nulled after sending, so a fragment instance sends it at most
            // once; the delay runs in viewModelScope, tied to the view model rather than the view.
            delay(1000)
            defaultMessage?.let {
                val message = SendCustomMessage()
                message.content = GsonUtils.toJson(it)
                sendCustomMessage(message)
                defaultMessage = null
            }
        }

    }

    override fun onDestroy() {
        RongIM.removeOnReceiveMessageListener(onMessageReceiveListener)
        super.onDestroy()
    }

    override fun initViewModel(): Class<IMChatViewModel> = IMChatViewModel::class.java

    override fun onVisible() {

    }

    /**
     * Lazy keeps a single instance, so the object removed in onDestroy is the same one that was
     * added in initData.
     */
    private val onMessageReceiveListener :RongIMClient.OnReceiveMessageWrapperListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(message: Message?, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
                LogUtils.d("RongIM","接收到新消息","objectName = ${message?.objectName}")
                // Only group messages whose targetId equals groupId are shown; others are logged
                // and dropped, and true is returned in every case.
                if (message?.conversationType == Conversation.ConversationType.GROUP && message?.targetId == groupId) {
                    addOneData(message)
                }
                return true
            }
        }
    }

    private fun sendCustomMessage(message: MessageContent){
        LogUtils.d("rongIM","发送自定义消息","message = ${GsonUtils.toJson(message)}")
        // User info is attached and the send is made on the UI thread, whichever thread the caller
        // came from.
        ThreadUtils.runOnUiThread {
            message.userInfo = RongUserInfoManager.getInstance().currentUserInfo
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP, groupId, message, "您收到了一条新消息","",object :IRongCallback.ISendMessageCallback{
                override fun onAttached(message: Message?) {
                    LogUtils.d("rongIM","sendCustomMessage","onAttached")
                    // The message is shown once attached, before server success; onError only
                    // logs, so a failed message stays in the list.
                    addOneData(message)
                }
                override fun onSuccess(message: Message?) {
                    LogUtils.d("rongIM","sendCustomMessage","onSuccess")
                }
                override fun onError(message: Message?, error: RongIMClient.ErrorCode?) {
                    LogUtils.e("rongIM","sendCustomMessage","onError error code = ${error?.code},message = ${error?.message}, msg = ${error?.msg}")
                }

            })
        }

    }

    override fun requestData(pagerModule: PagerModule) {
        // The anchor is the messageId of the first item in the page last posted to messageList;
        // before any page arrives it is -1.
        viewModel?.getHistoryMessage(groupId, viewModel?.messageList?.value?.firstOrNull()?.messageId?:-1)
        mSmartRefreshLayout?.setEnableLoadMore(false)
    }

    private val adapter:IMChatMessageAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        IMChatMessageAdapter()
    }

    private fun addOneData(message: Message?){
        message?.let {
            // Appends at the end and scrolls to the last index: with five items after the add, it
            // scrolls to position 4.
            adapter.addData(it)
            recyclerView?.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    private val onMessageProviderListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        object :IMChatMessageAdapter.OnMessageProviderListener{
            override fun onClickMessage(title: String?, config: CustomMessageConfig?) {
                // Without a config, one is built from the title; either way the title overwrites
                // the config's title before serializing.
                val sendConfig = config?: CustomMessageConfig(title)
                sendConfig.title = title
                val data = SendCustomMessage()
                data.content = GsonUtils.toJson(sendConfig)
                sendCustomMessage(data)
            }

        }
    }

    /**
     * Each view is looked up in mRootView on first access and the result is cached.
     */
    private val recyclerView: ListRecyclerView? by lazy { mRootView?.findViewById(R.id.recyclerView) }
    private val tvSendMessage: TextView? by lazy { mRootView?.findViewById(R.id.tvSendMessage) }
    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {mRootView?.findViewById(R.id.mSmartRefreshLayout)  }
    private val etInput:EditText?  by lazy {mRootView?.findViewById(R.id.etInput)  }
}

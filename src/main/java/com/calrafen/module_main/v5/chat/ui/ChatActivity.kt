/*
 * Hosts a group chat screen. open packs a group id and an optional CustomMessageConfig, serialized
 * as Gson JSON, into an Intent. initIntent reads both back, and initView mounts a ChatFragment for
 * that group into layoutRoot. initData then inserts a local outgoing time marker into the group
 * conversation through RongCoreClient, asks the view model to join the group, and records a click
 * point. The extra keys used in open and initIntent must stay identical, or the screen opens with
 * no group and no fragment.
 */
package com.calrafen.module_main.v5.chat.ui

import android.content.Intent

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.IMChatViewModel
import com.calrafen.module_main.v5.chat.content.CustomMessageConfig
import com.calrafen.module_main.v5.chat.message.MessageLastTime
import com.module.basemvvm.base.BaseActivity

import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class ChatActivity : BaseActivity<IMChatViewModel>() {

    /**
     * Null when no config extra was passed or it was empty; it is handed unchanged to
     * ChatFragment.
     */
    private var customMessageConfig: CustomMessageConfig? = null

    private var groupId: String? = null

    override fun initLayoutId(): Int {
        return R.layout.activity_chat_v5
    }

    override fun initIntent() {
        groupId = intent.getStringExtra("groupId")
        val json = intent.getStringExtra("CustomMessageConfig")
        // An empty string is treated like a missing extra, so Gson only ever parses non-empty JSON
        // here.
        customMessageConfig =
            if (json == null || json.isEmpty()) null else GsonUtils.fromJson<CustomMessageConfig>(
                json,
                CustomMessageConfig::class.java
            )
    }

    override fun initTitleBar() {
    }

    override fun initView() {
        // Depends on initIntent having filled groupId; with a null id no fragment is added and the
        // screen stays empty.
        groupId?.let {
            FragmentUtils.add(
                supportFragmentManager,
                ChatFragment(it, customMessageConfig),
                R.id.layoutRoot
            )
        }
    }

    override fun initData() {
        // Insert a local time marker message into the group conversation
        RongCoreClient.getInstance().insertOutgoingMessage(
            Conversation.ConversationType.GROUP, groupId,
            Message.SentStatus.SENT,
            MessageLastTime().apply {
                content = TimeUtils.getNowString()
            },
            TimeUtils.getNowMills(),
            object : IRongCoreCallback.ResultCallback<Message>() {
                override fun onSuccess(message: Message?) {
                    LogUtils.d("rongIM", "insertOutgoingMessage", "onSuccess")
                }

                override fun onError(errorCode: IRongCoreEnum.CoreErrorCode?) {
                    LogUtils.e(
                        "rongIM",
                        "sendCustomMessage",
                        "onError error code = ${errorCode?.code},message = ${errorCode?.message}"
                    )
                }
            })
        // The join is requested right after the insert call, without waiting for its callback.
        viewModel?.initJoinGroup(groupId)

        ServiceManager.instant.MobClickPointService?.make("BAIKE_DUAHUA_20221011")
    }

    override fun initViewModel(): Class<IMChatViewModel> {
        return IMChatViewModel::class.java
    }

    companion object {

        fun open(groupId: String?, customMessageConfig: CustomMessageConfig? = null) {
            val intent = Intent().apply {

                putExtra("groupId", groupId)

                // The config extra is left out when null, which initIntent reads back as a null
                // config.
                if (customMessageConfig != null) {
                    putExtra("CustomMessageConfig", GsonUtils.toJson(customMessageConfig))
                }

                // The class is set against the top activity's application context, so open needs
                // some activity to be on top when it is called.
                setClass(ActivityUtils.getTopActivity().applicationContext, ChatActivity::class.java)
            }
            ActivityUtils.startActivity(intent)
        }
    }


}

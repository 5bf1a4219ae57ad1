/*
 * Wraps the Rong IM, call and RTC SDKs behind the IIMService interface. init registers the
 * extension config, the listeners and the custom message types; login then connects with the token
 * cached under "RONGIMToken" and reports the result through a callback. Storing a token or
 * receiving any message posts the current Date into a LiveData, so observers learn only that
 * something changed, not what. Incoming calls are handled only while the account service reports a
 * login: the profile for the session's target id is fetched in the background, a local
 * notification is posted when the app is in the background, and a confirm popup either opens the
 * call screen or, for technicians, hangs up. The conversation list fragment is attached only after
 * a successful login, and refreshUI shows or hides it by login state.
 */
package com.calrafen.module_main.impl

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cn.rongcloud.rtc.api.RCRTCConfig
import cn.rongcloud.rtc.api.RCRTCEngine
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig
import cn.rongcloud.rtc.base.RCRTCParamsType

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IIMService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.message.MessageCL1
import com.calrafen.module_main.v5.chat.message.MessageCL2
import com.calrafen.module_main.v5.chat.message.MessageCL3
import com.calrafen.module_main.v5.chat.message.MessageLastTime
import com.calrafen.module_main.v5.chat.message.SendCustomMessage
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.im.IMListView
import com.module.basemvvm.widget.im.MyExtensionConfig

import io.rong.callkit.RongCallAction
import io.rong.callkit.RongCallKit
import io.rong.calllib.IRongReceivedCallListener
import io.rong.calllib.RongCallClient
import io.rong.calllib.RongCallCommon
import io.rong.calllib.RongCallSession
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationClickListener
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import io.rong.push.RongPushClient
import io.rong.push.notification.PushNotificationMessage

import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class IMService : IIMService {
    /**
     * Set by init and returned by getContext; it is null until init runs, and accepting a call as
     * a technician passes it to the RTC engine as it stands.
     */
    private var context: Context? = null
    /**
     * Holds only a timestamp used as a change signal; postValue lets update run from SDK callback
     * threads, and several posts made before the main thread runs can reach observers as a single
     * change.
     */
    private val user = MutableLiveData<Date>()
    /**
     * Counter for local call notification ids; each background call raises it by one, so the third
     * background call uses id 3 both for the notification and for its PendingIntent request code.
     */
    private val notifyID: AtomicInteger by lazy {
        AtomicInteger(0)
    }

    /**
     * RongIM.init runs only when the given Context is an Application, while RongIMClient.init runs
     * for any Context. The click, message, call and connection listeners and the custom message
     * types are all set up here, so login relies on init having run first.
     */
    override fun init(context: Context, appKey: String) {
        this.context = context
        if (context is Application) {
            RongIM.init(context, appKey)
        }
        RongIMClient.init(context, appKey)
        RongExtensionManager.getInstance().extensionConfig = MyExtensionConfig()
        observerCallMe()

        RongIM.setConnectionStatusListener { status: ConnectionStatus ->
            LogUtils.d(
                javaClass.simpleName,
                "当前融云连接状态 code = ${status.value} msg = ${status.message}"
            )
            // Being kicked by another client signs the user out of the Flutter side and the
            // account service and shows a logout tip, but only while still logged in, so a kick
            // that arrives after a local logout triggers nothing.
            if (status.value == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.value) {
                if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
                    ServiceManager.getInstant().FlutterService?.logout()
                    ServiceManager.getInstant().AccountService?.logout()
                    ServiceManager.getInstant().PopupService?.logoutTips()
                }

            }
        }
        registerCustomMessage()

    }

    /**
     * Does nothing, not even invoke l, when the account service reports no login. When the
     * connection is already CONNECTED it reports true at once; otherwise it connects with the
     * cached token. The autoConnect flag is only logged.
     */
    override fun login(autoConnect: Boolean, l: ((isSuccess: Boolean) -> Unit)?) {

        if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
            if (RongIM.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED) {
                LogUtils.d(javaClass.simpleName, "IM已登录")
                l?.invoke(true)
            } else {
                LogUtils.d(javaClass.simpleName, "IM未登录 现在即将登录 autoConnect =$autoConnect")
                // 连接融云服务器
                RongIM.connect(getIMToken(), object : RongIMClient.ConnectCallback() {
                    override fun onSuccess(p0: String?) {
                        LogUtils.d(this@IMService.javaClass.simpleName, "connect IM onSuccess,userId:$p0")
                        // A null or blank user id counts as failure: the callback gets false and
                        // the RTC engine is torn down. On success the id is stored under "chatId"
                        // in shared preferences and registered with the current account's name and
                        // avatar, which fall back to blank strings when the account service is
                        // absent.
                        if (p0 != null && !p0.isNullOrBlank()) {
                            setUserInfo(
                                p0,
                                ServiceManager.getInstant().AccountService?.getUserName() ?: "",
                                ServiceManager.getInstant().AccountService?.getUserImageURL() ?: ""
                            )
                            SharedPreferencesUtils.setParam(getContext(), "chatId", p0)
                            l?.invoke(true)
                        } else {
                            l?.invoke(false)
                            RCRTCEngine.getInstance().unInit()
                        }
                    }

                    /**
                     * 连接融云失败
                     */
                    override fun onError(p0: RongIMClient.ConnectionErrorCode?) {
                        LogUtils.d(this@IMService.javaClass.simpleName, "connect IM onFail,errorCode:${p0?.name}")
                        // Connection errors take the same path as a blank user id: false to the
                        // caller and the RTC engine uninitialised.
                        l?.invoke(false)
                        RCRTCEngine.getInstance().unInit()
                    }

                    override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {
                        LogUtils.d(
                            this@IMService.javaClass.simpleName,
                            "connect IM onFail onDatabaseOpened,status:${p0?.name}"
                        )
                        // The callback also fires here, true only when the local database opened,
                        // so a caller may see l more than once for one connect if the SDK reports
                        // both this event and onSuccess or onError.
                        l?.invoke(p0 == RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS)

                    }


                })
            }
        }

    }

    /**
     * 设置融云用户信息提供者
     */
    private fun setUserInfo(userId: String, userName: String, userHeadImgUrl: String) {
        // The lambda answers only for the logged-in user's id, with that user's name and avatar.
        RongUserInfoManager.getInstance().setUserInfoProvider({ id ->
            if (id == userId) UserInfo(
                userId,
                userName,
                Uri.parse(userHeadImgUrl)
            ) else null
        }, true)
    }
    /**
     * Pushes a UserInfo straight into the SDK's user cache instead of answering through the
     * provider that setUserInfo installs.
     */
    private fun updateUserInfo(userId: String, userName: String, userHeadImgUrl: String) {
        RongUserInfoManager.getInstance()
            .refreshUserInfoCache(UserInfo(userId, userName, Uri.parse(userHeadImgUrl)))
    }

    /**
     * The RTC engine is torn down before the IM logout; the token cached under "RONGIMToken" is
     * left in place.
     */
    override fun logout() {
        RCRTCEngine.getInstance().unInit()
        RongIM.getInstance().logout()
    }

    /**
     * Caching the token and then calling update wakes every block registered through observer.
     */
    override fun setIMToken(token: String) {
        ServiceManager.getInstant().CacheService?.set("RONGIMToken", token)
        update()

    }

    /**
     * Falls back to an empty string when the cache service is absent or returns null, and login
     * passes that value straight to connect.
     */
    override fun getIMToken(): String {
        return ServiceManager.getInstant().CacheService?.getString("RONGIMToken") ?: ""
    }

    override fun getLoginPhoneNumber(): String {
        return ServiceManager.getInstant().AccountService?.getUserPhone() ?: ""
    }

    /**
     * 会话列表页
     * @param isCarOwner 是否车主
     */
    override fun getConversationListFragment(isCarOwner: Boolean): Fragment {
        // Maps the flag to one of the two IMListView types; each call builds a new fragment.
        return when (isCarOwner) {
            true -> IMListView(IMListView.Type.车主)
            false -> IMListView(IMListView.Type.技师)
        }
    }

    /**
     * The lock covers only starting the login, because the add happens inside the login callback,
     * which can run later. The "IM" tag check keeps repeated calls from stacking a second list
     * fragment in the container, and when the login fails or is skipped nothing is added.
     */
    @Synchronized
    override fun addConversationListView(
        activity: FragmentActivity,
        containerId: Int,
        fragment: Fragment
    ) {
        try {
            login {
                if (it) {
                    if (activity.supportFragmentManager.findFragmentByTag("IM") == null) {
                        FragmentUtils.add(
                            activity.supportFragmentManager,
                            fragment,
                            containerId,
                            "IM"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the login reach this handler, and they are
            // printed and dropped.
            e.printStackTrace()
        }


    }

    /**
     * Shows the fragment while logged in and hides it otherwise, each through its own committed
     * transaction; a fragment with no activity is left as it is.
     */
    override fun refreshUI(fragment: Fragment) {
        if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
            fragment?.let { it ->
                it.activity?.let { activity ->
                    activity.supportFragmentManager?.let { fm ->
                        fm.beginTransaction()?.let {
                            it.show(fragment)?.commit()
                        }
                    }
                }
            }
            LogUtils.d(javaClass.simpleName, "融云 IMListView onRestoreUI")
        } else {
            fragment?.let { it ->
                it.activity?.let { activity ->
                    activity.supportFragmentManager?.let { fm ->
                        fm.beginTransaction()?.let {
                            it.hide(fragment)?.commit()
                        }
                    }
                }
            }
        }

    }

    private fun update() {
        // Posts rather than sets, so callers on SDK or background threads may use it; observers
        // never read the Date, since they only get a no-argument block.
        user.postValue(Date())
    }

    override fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit) {
        // The observer is bound to the owner's lifecycle; a newly added observer also receives the
        // last posted value once active, so block fires at once if update has already run.
        user.observe(lifecycleOwner, Observer { block.invoke() })
    }
    override fun call(targetId: String) {
        // Starts a one-to-one call from whichever activity is on top, always with video media.
        RongCallKit.startSingleCall(
            ActivityUtils.getTopActivity(),
            targetId,
            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO
        )
    }

    override fun observerCallMe() {
        // Installs the conversation click handling, a message listener whose only job is to signal
        // update, and the incoming call listener.
        IMCenter.setConversationClickListener(object : ConversationClickListener {
            override fun onUserPortraitClick(
                context: Context?,
                conversationType: Conversation.ConversationType?,
                user: UserInfo?,
                targetId: String?
            ): Boolean {
                // Returning true marks the click as handled, so portrait clicks and long clicks go
                // no further than this listener.
                return true
            }

            override fun onUserPortraitLongClick(
                context: Context?,
                conversationType: Conversation.ConversationType?,
                user: UserInfo?,
                targetId: String?
            ): Boolean {
                return true
            }

            override fun onMessageClick(context: Context?, view: View?, message: Message?): Boolean {
                // 语音、文本、图片消息交给默认处理
                return message?.content !is HQVoiceMessage && message?.content !is TextMessage && message?.content !is ImageMessage
            }

            override fun onMessageLongClick(
                context: Context?,
                view: View?,
                message: Message?
            ): Boolean {
                // Long presses, link taps and read-receipt taps are consumed in the same way, so
                // the SDK's default actions for them do not run.
                return true
            }

            override fun onMessageLinkClick(
                context: Context?,
                link: String?,
                message: Message?
            ): Boolean {
                return true
            }

            override fun onReadReceiptStateClick(context: Context?, message: Message?): Boolean {
                return true
            }

        })
        RongIM.addOnReceiveMessageListener(object :
            RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(
                message: Message?,
                left: Int,
                hasPackage: Boolean,
                offline: Boolean
            ): Boolean {
                LogUtils.d(this@IMService.javaClass.simpleName, "收到新消息", message.toString())
                // Every received message, whatever its type, triggers update, so observers cannot
                // tell a new message from a token change.
                update()

                return false
            }
        })
        RongCallClient.setReceivedCallListener(object : IRongReceivedCallListener {
            override fun onReceivedCall(p0: RongCallSession?) {
                // While not logged in, an incoming call is ignored entirely: no notification, no
                // popup and no hang-up.
                if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
                    p0?.let { session ->
                        GlobalScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                            LogUtils.d(
                                this@IMService.javaClass.simpleName, "收到新电话", "targetID = ${session.targetId}",
                                "callId  = ${session.callId}",
                                "callerUserId  = ${session.callerUserId}"
                            )
                            // The profile lookup runs in GlobalScope, detached from any lifecycle,
                            // with failures only printed; launch returns at once, so the
                            // notification and popup below never wait for it.
                            var map = mutableMapOf<String, Any>()
                            map["id"] = session.targetId
                            var result = async {
                                ApiServiceManager.apiService.getMemberInfoById(
                                    GsonUtils.toJson(map).toRequestBody()
                                )
                            }.await()
                            // Only code 0 with non-null data refreshes the cache; that SDK call is
                            // moved to the UI thread because this coroutine runs on the default
                            // dispatcher.
                            if (result.code == 0) {
                                result.data?.let {
                                    var userInfo =
                                        UserInfo(
                                            it.id.toString(),
                                            it.nickname,
                                            Uri.parse(it.headImageUrl)
                                        )
                                    ThreadUtils.runOnUiThread {
                                        RongIM.getInstance().refreshUserInfoCache(userInfo)
                                    }

                                }
                            }
                        }
                        // In the background a local notification is posted whose intent targets
                        // the top activity's class, or the launcher activity if no activity is on
                        // top, and carries the notification id under "id".
                        if (!AppUtils.isAppForeground()) {
                            notifyID.set(notifyID.get() + 1)//id+1 实现推送列表
                            NotificationUtils.notify(notifyID.get()) { builder ->
                                var intent = Intent()
                                intent.putExtra("id", notifyID.get())
                                val top = ActivityUtils.getTopActivity()
                                if (top != null) {
                                    intent.setClass(
                                        top.applicationContext,
                                        top.javaClass
                                    )
                                } else {
                                    Utils.getApp().packageManager
                                        .getLaunchIntentForPackage(Utils.getApp().packageName)
                                        ?.let { intent.component = it.component }
                                }
                                builder.setSmallIcon(R.mipmap.ic_launcher_v1)
                                    .setContentTitle("长三角车生活")
                                    .setContentText("监管部门来电，请注意接听")
                                    .setContentIntent(
                                        PendingIntent.getActivity(
                                            ActivityUtils.getTopActivity() ?: Utils.getApp(),
                                            notifyID.get(),
                                            intent,
                                            PendingIntent.FLAG_IMMUTABLE
                                        )
                                    )
                                    .setAutoCancel(true)
                                    .setDefaults(NotificationCompat.DEFAULT_ALL)

                            }
                        }
                        // With no live activity there is no screen for the prompt.
                        val topActivity = ActivityUtils.getTopActivity() ?: return@let
                        // The popup is shown whether or not a notification was posted, provided an
                        // activity is on top; its callback receives whether the user accepted.
                        ServiceManager.getInstant().PopupService?.showNormalDouble(
                            topActivity,
                            "监管部门来电，请注意接听"
                        ) {
                            if (it) {
                                // On accept the video config is set before the call screen opens:
                                // 1080x1920 at 15 fps, with the rate kept between 400 and 4000.
                                var videoConfig = RCRTCVideoStreamConfig.Builder.create()
                                    .setVideoResolution(RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_1080_1920)
                                    .setVideoFps(RCRTCParamsType.RCRTCVideoFps.Fps_15)
                                    .setMaxRate(4000).setMinRate(400)
                                RongCallClient.getInstance()?.let {
                                    it.setVideoConfig(videoConfig)
                                }
                                // From Android 10 (Q) on, a backgrounded app takes the broadcast
                                // path, which wraps the session as a push message; in every other
                                // case the call activity is started directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !AppUtils.isAppForeground()) {
                                    onSendBroadcast(
                                        ActivityUtils.getTopActivity(),
                                        session,
                                        true
                                    )
                                } else {
                                    startVoIPActivity(
                                        ActivityUtils.getTopActivity(),
                                        session,
                                        true
                                    )
                                }
                                // Technicians also get the RTC engine initialised with a default
                                // config after the call screen is requested.
                                if (ServiceManager.getInstant().AccountService?.isTechnician() == true) {
                                    RCRTCEngine.getInstance().init(
                                        context,
                                        RCRTCConfig.Builder.create().build()
                                    )
                                }
                            } else {
                                // Declining hangs up and tears down the RTC engine only for
                                // technicians; for other accounts a decline leaves the call
                                // session untouched.
                                if (ServiceManager.getInstant().AccountService?.isTechnician() == true) {
                                    RongCallClient.getInstance().hangUpCall(session.callId)
                                    RCRTCEngine.getInstance().unInit()
                                }
                            }
                        }

                    }
                }

            }

            override fun onCheckPermission(p0: RongCallSession?) {
                // Reports the outcome of the IM permission request back to the call client as
                // either granted or denied.
                PermissionUtil.requestIMPermission {
                    if (it) {
                        RongCallClient.getInstance().onPermissionGranted()
                    } else {
                        RongCallClient.getInstance().onPermissionDenied()
                    }
                }
            }
        })
    }

    override fun registerCustomMessage() {
        // Registers the five custom content classes with the IM client; init calls this after the
        // listeners are set.
        RongIMClient.registerMessageType(
            mutableListOf(
                MessageCL1::class.java,
                MessageCL2::class.java,
                MessageCL3::class.java,
                SendCustomMessage::class.java,
                MessageLastTime::class.java,
            )
        )
    }

    override fun initSDK(application: Application) {
        // Goes through the IMService registered in ServiceManager rather than this instance, with
        // a fixed app key; when none is registered nothing happens.
        ServiceManager.getInstant().IMService?.init(application, "YOUR_RONGCLOUD_APP_KEY")
    }

    /**
     * 以下对于音视频的跳转操作
     */
    fun startVoIPActivity(
        context: Context,
        callSession: RongCallSession,
        startForCheckPermissions: Boolean
    ) {
        // Discussion and group sessions use the multi-party actions and every other type uses the
        // single-party ones; within each branch a VIDEO media type picks the video action and any
        // other type the audio one. The intent is limited to this package and given
        // FLAG_ACTIVITY_NEW_TASK so a non-activity context can start it, and checkPermissions just
        // mirrors startForCheckPermissions.
        if (callSession.conversationType != Conversation.ConversationType.DISCUSSION
            && callSession.conversationType != Conversation.ConversationType.GROUP
        ) {
            val intent = Intent(
                if (callSession.mediaType
                    === RongCallCommon.CallMediaType.VIDEO
                ) "io.rong.intent.action.voip.SINGLEVIDEO" else "io.rong.intent.action.voip.SINGLEAUDIO"
            )
            intent.putExtra("callSession", callSession)
            intent.putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName())
            if (startForCheckPermissions) {
                intent.putExtra("checkPermissions", true)
            } else {
                intent.putExtra("checkPermissions", false)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        } else {
            val intent = Intent(
                if (callSession.mediaType === RongCallCommon.CallMediaType.VIDEO
                ) "io.rong.intent.action.voip.MULTIVIDEO" else "io.rong.intent.action.voip.MULTIAUDIO"
            )
            intent.putExtra("callSession", callSession)
            intent.putExtra("callAction", RongCallAction.ACTION_INCOMING_CALL.getName())
            if (startForCheckPermissions) {
                intent.putExtra("checkPermissions", true)
            } else {
                intent.putExtra("checkPermissions", false)
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setPackage(context.packageName)
            context.startActivity(intent)
        }
    }

    fun onSendBroadcast(
        context: Context,
        callSession: RongCallSession,
        startForCheckPermissions: Boolean
    ) {
        val intent = Intent()
        // The broadcast stays within this package and carries the session under "callsession", in
        // lower case unlike the "callSession" extra used by startVoIPActivity, next to the built
        // push message.
        intent.setPackage(context.packageName)
        intent.putExtra("message", transformToPushMessage(context, callSession))
        intent.putExtra("callsession", callSession)
        intent.putExtra("checkPermissions", startForCheckPermissions)
        intent.action = "action.push.CallInviteMessage"
        context.sendBroadcast(intent)
    }

    private fun transformToPushMessage(
        context: Context,
        session: RongCallSession
    ): PushNotificationMessage {
        // Builds a local push message shaped as a call invite: the title is the app label, the
        // conversation type is converted by its numeric value, the sender is the caller and the
        // recipient the current IM user, and both names are left empty.
        val pushNotificationMessage = PushNotificationMessage()
        val pm: PackageManager = context.getPackageManager()
        val appName = pm.getApplicationLabel(context.getApplicationInfo()) as String
        pushNotificationMessage.setPushTitle(appName)
        pushNotificationMessage.setConversationType(
            RongPushClient.ConversationType.setValue(
                session.conversationType.getValue()
            )
        )
        pushNotificationMessage.setTargetId(session.targetId)
        pushNotificationMessage.setTargetUserName("")
        pushNotificationMessage.setSenderId(session.callerUserId)
        pushNotificationMessage.setSenderName("")
        pushNotificationMessage.setObjectName("RC:VCInvite")
        pushNotificationMessage.setPushFlag("false")
        pushNotificationMessage.setToId(RongIMClient.getInstance().getCurrentUserId())
        pushNotificationMessage.setSourceType(PushNotificationMessage.PushSourceType.LOCAL_MESSAGE)
        return pushNotificationMessage
    }

    override fun getContext(): Context? {
        // Returns null until init has run.
        return context
    }
}

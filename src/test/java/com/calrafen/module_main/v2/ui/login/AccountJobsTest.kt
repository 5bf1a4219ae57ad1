package com.calrafen.module_main.v2.ui.login

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.set.ui.MySetActivity
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.vm.login.BindPhoneViewModel
import com.calrafen.module_main.v2.vm.login.LoginViewModel
import com.calrafen.module_main.v2.Jobs.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubserver.Table
import java.time.Duration

/** Sign-in: SMS code with the image code the server asks for, WeChat (its answer at this program's id) then phone, binding WeChat; logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class AccountJobsTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        @BeforeClass
        @JvmStatic
        fun server() {
            Jobs.server
        }
    }

    @Before
    fun start() = Jobs.start()

    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        JobTestKit.tap(view)
        Jobs.idle()
    }

    private fun member(phone: String) = Jobs.server.store.table("members").first { Table.text(it, "phone") == phone }

    /**
     * Types the phone, answers the image code when the server shows one, and types the SMS code.
     * [opened] and [sent] are the screen's answers to its opening image-code question and to a send.
     */
    private fun smsCode(screen: android.app.Activity, phone: String, codeField: Int, opened: LiveData<*>, sent: LiveData<*>) {
        waitFor { opened.value != null }
        screen.findViewById<EditText>(R.id.etInput).setText(phone)
        tap(screen.findViewById(R.id.tvGetCode))
        // The server refuses the send and answers with the image code that the screen shows.
        waitFor { sent.value != null }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutRandomCode).visibility)
        assertEquals("请输入图形验证码", screen.findViewById<EditText>(R.id.etRandomCode).hint.toString())
        val uuidAnswer = Jobs.logged("image code ").split(": ")
        screen.findViewById<EditText>(R.id.etRandomCode).setText(uuidAnswer[1])
        tap(screen.findViewById(R.id.tvGetCode))
        waitFor { Jobs.server.log().any { it.startsWith("SMS to $phone") } }
        screen.findViewById<EditText>(codeField).setText(Jobs.logged("SMS to $phone: code "))
    }

    /**
     * WeChat's answer to the authorisation request, sent as WeChat sends it (the SDK's message channel):
     * to the screen <applicationId>.wxapi.WXEntryActivity of this program's id, which hands the code on.
     */
    private fun weChatAnswers(code: String) {
        val app = RuntimeEnvironment.getApplication()
        val answer = Bundle().also { SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code }.toBundle(it) }
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
        while (shadowOf(app).nextStartedActivity != null) Unit
        assertTrue(MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = answer
        }))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.elnorex.SHMechanics.wxapi.WXEntryActivity", intent.component!!.className)
        val screen = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals("com.melmetor.SHMechanics.wxapi.WXEntryActivity", screen.targetActivity)
        @Suppress("UNCHECKED_CAST")
        val entry = Robolectric.buildActivity(Class.forName(screen.targetActivity) as Class<Activity>, intent).setup().get()
        assertTrue(entry.isFinishing)
    }

    /** The phone has had its free SMS sends this hour, so the server asks for an image code. */
    private fun usedFreeSends(phone: String) {
        repeat(3) {
            Jobs.server.store.table("smsSends").insert(JsonObject().apply {
                addProperty("phone", phone); addProperty("remote", "127.0.0.1"); addProperty("at", java.time.Instant.now().toEpochMilli())
            })
        }
    }

    @Test
    fun smsLoginWithImageCodeSignsInAndOffersWeChatBinding() {
        val phone = "13900000101"
        usedFreeSends(phone)
        val login = Jobs.route<LoginActivity>("/user/login")
        val model = ViewModelProvider(login)[LoginViewModel::class.java]
        smsCode(login, phone, R.id.etCode, model.isNeedShowRandomCode, model.code)
        tap(login.findViewById(R.id.ivSelect))
        tap(login.findViewById(R.id.tvLogin))

        val bind = Jobs.next<BindWechatActivity>()
        assertEquals(BindWechatActivity::class.java, bind.javaClass)
        val account = ServiceManager.instant.AccountService!!
        assertTrue(account.isLogin())
        assertEquals(phone, account.getUserPhone())
        assertTrue(login.isFinishing)
    }

    @Test
    fun weChatLoginOfANewWeChatUserBindsThePhone() {
        val phone = "13900000102"
        usedFreeSends(phone)
        val wechat = Jobs.route<LoginByWeChatActivity>("/login/wechat")
        tap(wechat.findViewById(R.id.ivSelect))
        tap(wechat.findViewById(R.id.fl))
        // WeChat answers the authorisation request with a code.
        weChatAnswers("new-user")

        val bind = Jobs.next<BindPhoneActivity>()
        val model = ViewModelProvider(bind)[BindPhoneViewModel::class.java]
        smsCode(bind, phone, R.id.etInputCode, model.isNeedShowRandomCode, model.code)
        tap(bind.findViewById(R.id.tvLoginBind))
        waitFor { bind.isFinishing }
        assertEquals("wx-new-user", Table.text(member(phone)!!, "wechatOpenid"))
        assertTrue(ServiceManager.instant.AccountService!!.isLogin())
    }

    @Test
    fun bindWeChatBindsTheSignedInMember() {
        val phone = "13900000103"
        Jobs.server.store.table("members").insert(JsonObject().apply {
            addProperty("phone", phone); addProperty("nickname", "绑定"); addProperty("isBindWechat", 0); addProperty("type", 1)
        })
        Jobs.signIn(Table.text(member(phone)!!, "id"))
        val bind = Jobs.route<BindWechatActivity>("/bind/wechat")
        tap(bind.findViewById(R.id.tvBindWeChat))
        weChatAnswers("member-103")

        waitFor { Table.text(member(phone)!!, "isBindWechat") == "1" }
        waitFor { bind.isFinishing }
        assertEquals("wx-member-103", Table.text(member(phone)!!, "wechatOpenid"))
    }

    /** The server's answer code for a call that sends the token. */
    private fun answerWithToken(token: String): Int {
        val call = java.net.URL(System.getProperty("server.app") + "account/member/getMemberInfoById").openConnection() as java.net.HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("token", token)
        call.setRequestProperty("Content-Type", "application/json")
        call.outputStream.use { it.write("{}".toByteArray()) }
        val body = call.inputStream.use { String(it.readBytes()) }
        return com.google.gson.JsonParser.parseString(body).asJsonObject.get("code").asInt
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // the test screen: 退出登录 lies below the settings menu
    fun logoutFromTheSettingsScreenLogsOutAndTheAppKeepsRunning() {
        // A crash on any thread (the logout runs in a coroutine off the main thread) ends the app.
        val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            Jobs.signIn("1")
            val account = ServiceManager.instant.AccountService!!
            val token = account.getUserToken()!!
            assertEquals(0, answerWithToken(token))

            // 我的 → 我的设置
            val main = Jobs.home()
            fun find(v: View): com.google.android.material.tabs.TabLayout? = v as? com.google.android.material.tabs.TabLayout
                ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            val tabs = find(main.window.decorView)!!
            tap(tabs.getTabAt(2)!!.view)
            tap(Jobs.view(main, "我的设置").parent as View)
            val settings = Jobs.next<MySetActivity>()

            // 退出登录 → 退出
            tap(Jobs.view(settings, "退出登录"))
            val confirm = ShadowDialog.getLatestDialog()
            assertTrue(confirm.isShowing)
            tap(confirm.findViewById(R.id.tvExit))

            waitFor { settings.isFinishing }
            assertFalse(account.isLogin())
            assertEquals(101, answerWithToken(token))
            // The app is still there: the main screen shows the mine page logged out.
            assertFalse(main.isFinishing)
            JobTestKit.idle()
            val prompt = main.findViewById<View>(R.id.layoutIsNotLogin)
            assertTrue("the login prompt shows: shown=${prompt.isShown} ${prompt.width}x${prompt.height}", prompt.isShown && prompt.width > 0 && prompt.height > 0)
            assertFalse("the name shows", main.findViewById<View>(R.id.tvUserName).isShown)
            assertTrue("crashed: $crashes", crashes.isEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}

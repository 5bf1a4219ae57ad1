package com.calrafen.module_main.v2.ui.login

import com.calrafen.module_main.ui.LaterLaunchApplication
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.vm.login.BindPhoneViewModel
import com.calrafen.module_main.v2.vm.login.LoginViewModel
import com.calrafen.module_main.v2.Jobs.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubserver.Table
import java.time.Duration

/** Sign-in: SMS code with the image code the server asks for, WeChat then phone, binding WeChat. */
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
        view.performClick()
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
        val uuidAnswer = Jobs.logged("image code ").split(": ")
        screen.findViewById<EditText>(R.id.etRandomCode).setText(uuidAnswer[1])
        tap(screen.findViewById(R.id.tvGetCode))
        waitFor { Jobs.server.log().any { it.startsWith("SMS to $phone") } }
        screen.findViewById<EditText>(codeField).setText(Jobs.logged("SMS to $phone: code "))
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
        ServiceManager.instant.WeChatService!!.getWeChatAuthCallback()!!.onResult("new-user")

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
        ServiceManager.instant.WeChatService!!.getWeChatAuthCallback()!!.onResult("member-103")

        waitFor { Table.text(member(phone)!!, "isBindWechat") == "1" }
        waitFor { bind.isFinishing }
        assertEquals("wx-member-103", Table.text(member(phone)!!, "wechatOpenid"))
    }
}

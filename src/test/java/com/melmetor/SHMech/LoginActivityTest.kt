/*
 * Robolectric tests drive the login screens through three flows: SMS-code login, WeChat login
 * through the WeChat callback screen, and the bind screen's broadcast receiver being released.
 * Each test builds screens with Robolectric, taps views through JobTestKit, then polls with
 * waitFor until the server log or a screen's state changes. It then checks rows in the shared
 * StubServer's tables, the values saved through SharedPreferencesUtils, or the activities the
 * application started. start runs before each test so that routes resolve against that test's
 * application.
 */
package com.melmetor.SHMech

import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.component.service.ServiceManager
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.util.RouteTable
import com.calrafen.module_main.v2.ui.login.BindPhoneActivity
import com.calrafen.module_main.v2.ui.login.LoginByWeChatActivity as WeChatLoginScreen
import com.melmetor.SHMechanics.R
import com.melmetor.SHMechanics.ui.BindWechatActivity
import com.melmetor.SHMechanics.ui.LoginByWeChatActivity
import com.melmetor.SHMechanics.wxapi.WXEntryActivity
import com.seldenia.base.util.SharedPreferencesUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.Table

/** The older login module's SMS and WeChat login, driven from its screens against the stand-in app backend. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * One StubServer shared by every test, so its tables and log may already hold rows and lines
     * from earlier tests; lookups below pick rows and lines by phone or openid.
     */
    private val server = StubServer.shared()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // As the app starts: the network service the requests pass through, then the routers.
        // ARouter keeps the first application it was given (a later init does nothing) and each
        // test's application is a new one, so the router starts afresh on this one.
        ARouter.openDebug()
        // Destroying first is what lets the init below take effect on this test's application.
        ARouter.getInstance().destroy()
        RouteTable.register(app)
        ARouter.init(app)
    }

    /**
     * Polls the condition for up to 30 seconds, idling the main looper on each pass so work posted
     * to it, such as response callbacks, gets to run; the final assert fails the test with "timed
     * out" if the condition still does not hold.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * Takes the newest log line starting "SMS to <phone>: code " and returns the text after its
     * last space, so a line ending "code 4821" gives "4821"; returns null until such a line is
     * logged.
     */
    private fun smsCode(phone: String): String? =
        server.log().lastOrNull { it.startsWith("SMS to $phone: code ") }?.substringAfterLast(' ')

    @Test
    fun smsLoginAfterTheAgreementSavesTheSessionAndCloses() {
        val phone = "13912345678"
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etInput).setText(phone)

        JobTestKit.tap(screen.findViewById<TextView>(R.id.tvGetCode))
        waitFor { smsCode(phone) != null }
        screen.findViewById<EditText>(R.id.etCode).setText(smsCode(phone))

        JobTestKit.tap(screen.findViewById<TextView>(R.id.tvLogin))
        // Before the agreement box is ticked, tapping login must only raise this toast and leave
        // the screen open.
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        JobTestKit.tap(screen.findViewById<ImageView>(R.id.ivSelect))
        // The login succeeds only after ivSelect ticks the agreement, and the screen then
        // finishes.
        JobTestKit.tap(screen.findViewById<TextView>(R.id.tvLogin))
        waitFor { screen.isFinishing }

        // first throws if no member row has this phone, so reaching the next line already means
        // the member exists.
        val member = server.store.table("members").first { it.get("phone").asString == phone }
        assertNotNull(member)
        // The session must be stored: a non-empty token, the phone, and roleType 1.
        assertTrue((SharedPreferencesUtils.getParam(app, "token", "") as String).isNotEmpty())
        assertEquals(phone, SharedPreferencesUtils.getParam(app, "phone", ""))
        assertEquals(1, SharedPreferencesUtils.getParam(app, "roleType", 0))
    }

    @Test
    fun weChatLoginOfANewWeChatUserOpensTheBindScreenWithItsBindCode() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // nextStartedActivity removes each intent it returns, so this drains the intents started
        // during setup and leaves the next read to the tap below.
        while (shadowOf(app).nextStartedActivity != null) Unit
        assertEquals("微信登录", login.commint_tv!!.text.toString())
        JobTestKit.tap(login.commint_tv!!)
        // The tap must start module_main's WeChat login screen (imported as WeChatLoginScreen),
        // which is a different class from this app's LoginByWeChatActivity, built next.
        assertEquals(WeChatLoginScreen::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val screen = Robolectric.buildActivity(LoginByWeChatActivity::class.java).setup().get()
        JobTestKit.tap(screen.findViewById<ImageView>(R.id.ivSelect))
        // Ticking the agreement and then tapping fl starts the authorisation; the intents it
        // starts are drained so the bind screen's intent is the next one read.
        JobTestKit.tap(screen.findViewById<FrameLayout>(R.id.fl))
        while (shadowOf(app).nextStartedActivity != null) Unit
        // WeChat answers the authorisation request on its callback screen.
        val callback = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // Replies as WeChat would, with ERR_OK and code "melmetor-new"; the lookup below expects
        // the server to have stored the bind under openid "wx-melmetor-new".
        callback.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "melmetor-new" })
        waitFor { screen.isFinishing }

        val bind = shadowOf(app).nextStartedActivity
        assertEquals(BindPhoneActivity::class.java.name, bind.component!!.className)
        // The bindCode extra on the bind screen's intent must equal the bindCode the server stored
        // for that openid.
        val issued = server.store.table("wechatBinds").first { Table.text(it, "openid") == "wx-melmetor-new" }
        assertEquals(Table.text(issued!!, "bindCode"), bind.getStringExtra("bindCode"))
        assertFalse(Robolectric.buildActivity(BindPhoneActivity::class.java, bind).setup().get().isFinishing)
    }

    @Test
    fun theBindScreenSkippedAndClosedNoLongerListensForWeChatsAnswer() {
        val controller = Robolectric.buildActivity(BindWechatActivity::class.java).setup()
        val screen = controller.get()
        JobTestKit.tap(screen.commint_tv!!)
        assertTrue(screen.isFinishing)
        // The controller is kept so the activity can be taken through pause, stop and destroy; the
        // receiver check compares by identity and only runs after destroy.
        controller.pause().stop().destroy()
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === screen.broadcastReceiver })
    }
}

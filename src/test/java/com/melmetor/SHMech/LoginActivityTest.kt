package com.melmetor.SHMech

import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.component.service.ServiceManager
import com.calrafen.module_main.util.RouteTable
import com.melmetor.SHMechanics.R
import com.seldenia.base.util.SharedPreferencesUtils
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

/** The older login module's SMS login, driven from its screen against the stand-in app backend. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val server = StubServer.shared()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // As the app starts: the network service the requests pass through, then the routers.
        RouteTable.register(app)
        ARouter.init(app)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    private fun smsCode(phone: String): String? =
        server.log().lastOrNull { it.startsWith("SMS to $phone: code ") }?.substringAfterLast(' ')

    @Test
    fun smsLoginAfterTheAgreementSavesTheSessionAndCloses() {
        val phone = "13912345678"
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.etInput).setText(phone)

        screen.findViewById<TextView>(R.id.tvGetCode).performClick()
        waitFor { smsCode(phone) != null }
        screen.findViewById<EditText>(R.id.etCode).setText(smsCode(phone))

        screen.findViewById<TextView>(R.id.tvLogin).performClick()
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        screen.findViewById<ImageView>(R.id.ivSelect).performClick()
        screen.findViewById<TextView>(R.id.tvLogin).performClick()
        waitFor { screen.isFinishing }

        val member = server.store.table("members").first { it.get("phone").asString == phone }
        assertNotNull(member)
        assertTrue((SharedPreferencesUtils.getParam(app, "token", "") as String).isNotEmpty())
        assertEquals(phone, SharedPreferencesUtils.getParam(app, "phone", ""))
        assertEquals(1, SharedPreferencesUtils.getParam(app, "roleType", 0))
    }
}

/*
 * Opens the message centre through TheRouter's "/systerm/msg" route and checks what
 * MessageActivity shows from the server's summary, once signed in and once signed out. The server
 * is set up once for the class, and RouteJobs.setUp and signIn run before every test. Because of
 * that, the signed-out test undoes the login itself. Each test waits until sysContent has text
 * before it reads any view, since the summary arrives after the screen opens.
 */
package com.calrafen.module_msg

import android.widget.ListView
import android.widget.TextView
import cn.rongcloud.im.ui.fragment.MainConversationListFragment
import com.calrafen.RouteJobs
import com.calrafen.module_msg.ui.MessageActivity
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MessageRouteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            // Runs once, before any test of the class.
            StubServer.shared()
        }
    }

    @Before
    fun setUp() {
        RouteJobs.setUp()
        RouteJobs.signIn()
    }

    /** The message centre that the login screens open: the newest system message, its day and unread count, over the chats. */
    @Test
    fun messageCentreShowsTheSummaryFromTheServer() {
        // The route string is kept as it stands; the next line expects it to open MessageActivity.
        TheRouter.build("/systerm/msg").navigation()

        val centre = RouteJobs.next(MessageActivity::class.java)
        val sysContent = centre.findViewById<TextView>(R.id.sysContent)
        RouteJobs.waitUntil { sysContent.text.isNotEmpty() }
        assertEquals("夏季用车提醒", sysContent.text.toString())
        assertEquals("2024-05-10", centre.findViewById<TextView>(R.id.sysTime).text.toString())
        assertEquals("2", centre.findViewById<TextView>(R.id.tvMsgAmount).text.toString())
        assertEquals(centre.getString(R.string.no_data_new_message), centre.findViewById<TextView>(R.id.appintContent).text.toString())
        // The chat list is whatever fragment sits in R.id.container; the check requires a
        // MainConversationListFragment whose root view is a ListView.
        val chats = centre.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(chats is MainConversationListFragment && chats.view is ListView)
    }

    /** Without a login the server answers the summary with no data: each row says there is no new message. */
    @Test
    fun messageCentreWithoutLoginShowsNoNewMessages() {
        // Clears the token and the login state that the @Before sign-in set, so the summary
        // request goes out with no login.
        com.base.component.service.ServiceManager.instant.AccountService!!.setUserToken("").setLoginState(false)
        TheRouter.build("/systerm/msg").navigation()

        val centre = RouteJobs.next(MessageActivity::class.java)
        val sysContent = centre.findViewById<TextView>(R.id.sysContent)
        RouteJobs.waitUntil { sysContent.text.isNotEmpty() }
        assertEquals(centre.getString(R.string.no_data_new_message), sysContent.text.toString())
        // The evaluation row falls back to the same no-data text as the system row.
        assertEquals(centre.getString(R.string.no_data_new_message), centre.findViewById<TextView>(R.id.evaluateContent).text.toString())
    }
}

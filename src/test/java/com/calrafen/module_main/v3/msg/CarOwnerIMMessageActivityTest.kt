package com.calrafen.module_main.v3.msg

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.ui.MessageDetailActivity
import com.calrafen.module_main.v2.ui.SysMessageActivity
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The car owner's messages: the summary menu, the system messages and one message's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class)
class CarOwnerIMMessageActivityTest {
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

    @Test
    fun systemMessagesOpenFromTheMessageCentre() {
        Jobs.signIn()
        // As the mine page's message icon opens it.
        ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
        val centre = Jobs.next<CarOwnerIMMessageActivity>()
        Jobs.shows(centre, "系统消息")
        JobTestKit.tap(Jobs.row(Jobs.view(centre, "系统消息")))

        val messages = Jobs.next<SysMessageActivity>()
        Jobs.shows(messages, "夏季用车提醒")
        // Both seed messages show on one screen (a row took the list's whole height), each with its unread red point.
        for (title in listOf("系统升级通知", "夏季用车提醒")) Jobs.row(Jobs.view(messages, title))
            .let { check(it.height > 0 && it.findViewById<android.view.View>(R.id.redPoint).height > 0) { title } }
        JobTestKit.tap(Jobs.row(Jobs.view(messages, "夏季用车提醒")))
        val detail = Jobs.next<MessageDetailActivity>()
        Jobs.shows(detail, "发布部门：平台运营")
    }
}

package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.blankj.utilcode.util.ActivityUtils
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Q&A from the message centre: the shops that take technical questions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class QAActivityTest {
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
    fun consultingShopsAreListed() {
        Jobs.signIn()
        Jobs.home()
        ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
        val centre = Jobs.next<CarOwnerIMMessageActivity>()
        Jobs.shows(centre, "咨询问答")
        Jobs.row(Jobs.view(centre, "咨询问答")).performClick()

        val qa = Jobs.next<QAActivity>()
        Jobs.shows(qa, "门店技术咨询")
        Jobs.shows(qa, "徐汇安驰汽修")
    }
}

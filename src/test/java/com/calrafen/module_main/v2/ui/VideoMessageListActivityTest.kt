package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A technician's video inspection messages, from the technician message centre. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class VideoMessageListActivityTest {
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
    fun inspectionsAreListed() {
        // the seed's technician of the first shop (李师傅, member 2)
        Jobs.signIn("2")
        val im = Jobs.route<TechnicianIMMessageActivity>("/im/technician")
        Jobs.shows(im, "视频巡查消息")
        JobTestKit.tap(Jobs.row(Jobs.view(im, "视频巡查消息")))

        val videos = Jobs.next<VideoMessageListActivity>()
        Jobs.shows(videos, "接受视频巡检共持续30 分钟")
        Jobs.shows(videos, "已接通")
    }
}

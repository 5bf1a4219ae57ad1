package com.calrafen.module_main.v2.ui

import com.base.component.service.ServiceManager
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The study-video player, opened from the exam school's video list (the Flutter page's call). */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class StudyVideoDetailActivityTest {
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
    fun videoOpensWithItsDetailAndTheOtherVideosOfItsSubject() {
        Jobs.home()
        ServiceManager.instant.FlutterService!!.toVideoDetailController("1")
        val video = Jobs.next<StudyVideoDetailActivity>()
        Jobs.shows(video, "倒车入库要点")
        Jobs.shows(video, "侧方停车")
    }
}

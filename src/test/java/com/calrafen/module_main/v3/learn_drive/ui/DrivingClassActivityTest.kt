package com.calrafen.module_main.v3.learn_drive.ui

import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A driving school's classes, opened from the school detail, and one class's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class DrivingClassActivityTest {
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
    fun classesOpenTheirDetail() {
        Jobs.signIn()
        DrivingClassActivity.startActivity(Jobs.home(), "1", "徐汇安顺驾校")
        val classes = Jobs.next<DrivingClassActivity>()
        Jobs.shows(classes, "C1 普通班")
        Jobs.row(Jobs.view(classes, "C1 普通班")).findViewById<android.view.View>(R.id.layoutItem).performClick()
        val detail = Jobs.next<DrivingClassDetailActivity>()
        Jobs.shows(detail, "C1 普通班")
        Jobs.shows(detail, "帮预约")
    }
}

package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Driving schools near the learner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class DriveSchoolQueryActivityTest {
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
    fun schoolListShowsTheSchools() {
        val schools = Jobs.menu<DriveSchoolQueryActivity>(ClickMenu.驾校查询)
        Jobs.shows(schools, "徐汇安顺驾校")
    }
}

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

/** News: the article tabs list the backend's articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class InformationActivityTest {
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
    fun newsTabsListTheArticles() {
        val news = Jobs.menu<InformationActivity>(ClickMenu.资讯)
        Jobs.shows(news, "驾校培训服务规范")
    }
}

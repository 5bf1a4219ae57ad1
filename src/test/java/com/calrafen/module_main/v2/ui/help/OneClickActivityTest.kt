package com.calrafen.module_main.v2.ui.help

import com.calrafen.module_main.ui.LaterLaunchApplication
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import com.calrafen.module_main.v2.Jobs.waitFor
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One-click rescue: the rescue companies, and a company's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class OneClickActivityTest {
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
    fun rescueCompaniesOpenTheirDetail() {
        Jobs.signIn()
        val list = Jobs.menu<OneClickActivity>(ClickMenu.道路救援)
        Jobs.shows(list, "徐汇安全道路救援")
        val rows = list.findViewById<RecyclerView>(R.id.recyclerviewOneHelp)
        waitFor { rows.childCount > 0 }
        rows.getChildAt(0).performClick()
        val detail = Jobs.next<OneClickDetailActivity>()
        Jobs.shows(detail, "中山南二路 100 号")
    }
}

package com.calrafen.module_main.v4.search.ui

import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Shop keyword search from the car-owner home's search bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class SearchActivityTest {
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
    fun keywordSearchListsTheMatchingShops() {
        Jobs.home()
        SearchActivity.open("安驰")
        Jobs.next<SearchActivity>()
        val result = Jobs.next<MaintenanceShopSearchResultActivity>()
        Jobs.shows(result, "徐汇安驰汽修")
    }
}

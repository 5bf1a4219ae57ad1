package com.calrafen.module_main.v2.ui.charge

import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** EV charging: car parks with charging piles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class ChargeListActivityTest {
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
    fun chargingListShowsParksWithPiles() {
        val list = Jobs.menu<ChargeListActivity>(ClickMenu.停车充电)
        Jobs.shows(list, "徐家汇公共停车场")
    }
}

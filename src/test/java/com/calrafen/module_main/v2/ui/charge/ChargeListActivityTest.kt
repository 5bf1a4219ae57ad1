/*
 * Opens the parking-charging menu without signing in and finds a car park in the list. It reads
 * that row's distance text, taps the row, and checks the detail screen: a pile count of 12, a
 * price of "1.2 元/度", and the same distance string as the row.
 */
package com.calrafen.module_main.v2.ui.charge

import com.calrafen.module_main.JobTestKit
import android.widget.TextView
import com.calrafen.module_charge.ui.ParkingChargedDetailActivity
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    fun chargingListShowsParksWithPilesAndARowOpensItsDetail() {
        val list = Jobs.menu<ChargeListActivity>(ClickMenu.停车充电)
        Jobs.shows(list, "徐家汇公共停车场")
        val row = Jobs.row(Jobs.view(list, "徐家汇公共停车场"))
        val distance = row.findViewById<TextView>(R.id.tvDistance).text.toString()
        // The test does not fix the distance value. It only requires the text to be non-empty and
        // keeps it for the comparison on the detail screen.
        assertTrue(distance.isNotEmpty())
        JobTestKit.tap(row)
        val detail = Jobs.next<ParkingChargedDetailActivity>()
        assertEquals("12", detail.findViewById<TextView>(R.id.tvParkingChargeNumber).text.toString())
        assertEquals("1.2 元/度", detail.findViewById<TextView>(R.id.tvChargePriceDetail).text.toString())
        // The detail's distance is polled with waitFor instead of read at once, so a value filled
        // after the screen opens still passes. It must equal the row's text exactly.
        Jobs.waitFor { detail.findViewById<TextView>(R.id.tvDistanceChargeDetail).text.toString() == distance }
    }
}

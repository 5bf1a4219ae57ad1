/*
 * Runs the charging module's routed screens under Robolectric against the shared stub server. Each
 * test routes to the charged parking detail for id 2, builds the screen that route started, and
 * waits until the server's answer fills the park name before it reads any view.
 * StubServer.shared() runs once per class, and RouteJobs.setUp() runs before each test.
 */
package com.calrafen.module_charge

import com.calrafen.module_main.JobTestKit
import android.widget.ImageView
import android.widget.TextView
import com.calrafen.RouteJobs
import com.calrafen.module_charge.ui.BigImgChargeActivity
import com.calrafen.module_charge.ui.ParkingChargedDetailActivity
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ChargeRouteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    @Before
    fun setUp() = RouteJobs.setUp()

    private fun openDetail(): ParkingChargedDetailActivity {
        TheRouter.build("/parking/charge/detail").withInt("id", 2).navigation()
        val detail = RouteJobs.next(ParkingChargedDetailActivity::class.java)
        // The name is filled only after the server answers, so waiting on it keeps the other
        // fields from being read while still empty.
        RouteJobs.waitUntil { detail.findViewById<TextView>(R.id.tvParkName).text.isNotEmpty() }
        return detail
    }

    /** A charging station found by the global search opens its detail, filled from the server. */
    @Test
    fun chargingDetailShowsTheStationFromTheServer() {
        val detail = openDetail()
        assertEquals("世纪大道地下停车库", detail.findViewById<TextView>(R.id.tvParkName).text.toString())
        assertEquals("上海市浦东新区世纪大道 100 号", detail.findViewById<TextView>(R.id.tvAddress).text.toString())
        assertEquals("00:00-24:00", detail.findViewById<TextView>(R.id.tvChargeParkDetailTime).text.toString())
        // The station offers both small-car parking and charging piles.
        assertEquals("小车、充电桩", detail.findViewById<TextView>(R.id.tvParkChargeTypeValue).text.toString())
    }

    /** The station's picture opens the big image of that picture. */
    @Test
    fun stationPictureOpensTheBigImage() {
        // The tap comes after the detail has loaded, because openDetail waits for the park name
        // first.
        JobTestKit.tap(openDetail().findViewById<ImageView>(R.id.iMChargeDetail))

        // The picture's tap starts this screen, and its intent carries the URL of the image to
        // show.
        val big = RouteJobs.next(BigImgChargeActivity::class.java)
        assertEquals("https://img.example.com/carpark/2.jpg", big.intent.getStringExtra("imageUrl"))
    }
}

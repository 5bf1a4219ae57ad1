package com.calrafen.module_parkking

import android.widget.TextView
import com.calrafen.RouteJobs
import com.calrafen.module_parkking.ui.ParkingNavigationDetailActivity
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ParkingRouteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    @Before
    fun setUp() = RouteJobs.setUp()

    /** A car park of the park list opens its detail: name, places and charging rate from the server. */
    @Test
    fun carParkDetailShowsTheParkFromTheServer() {
        TheRouter.build("/park/detail").withInt("id", 1).withInt("totalParking", 300)
            .withString("distance", "1.2").withString("number", "1").navigation()

        val detail = RouteJobs.next(ParkingNavigationDetailActivity::class.java)
        val name = detail.findViewById<TextView>(R.id.tvParkNameDetail)
        RouteJobs.waitUntil { name.text.isNotEmpty() }
        assertEquals("徐家汇公共停车场", name.text.toString())
        assertEquals("300", detail.findViewById<TextView>(R.id.tvParkingAmountDetail).text.toString())
        assertEquals("1.2 元/度", detail.findViewById<TextView>(R.id.tvChargeValueDetail).text.toString())
    }
}

/*
 * Drives the order screens as a member would: after signing in, the full-order menu opens a list
 * that must show an order number, and tapping that order's row opens a detail screen that must
 * show the same number and the driving school's name. Jobs.server is touched once per class, and
 * Jobs.start runs before each test.
 */
package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Course orders: the learner's orders and an order's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class MyOrderActivityTest {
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
    fun courseOrdersOpenTheirDetail() {
        Jobs.signIn()
        val orders = Jobs.menu<MyOrderActivity>(ClickMenu.全部订单)
        Jobs.shows(orders, "订单号：BB20240501001")
        JobTestKit.tap(Jobs.row(Jobs.view(orders, "订单号：BB20240501001")))
        // The detail is the next activity started after the tap, and it is checked for the bare
        // number, without the list's 订单号： prefix.
        val detail = Jobs.next<MyOrderDetailActivity>()
        Jobs.shows(detail, "BB20240501001")
        Jobs.shows(detail, "徐汇安顺驾校")
    }
}

/*
 * Drives the moving screens through the app's router against the test server. The company list
 * opens a company's detail, an error answer to a refresh returns the refresh layout to idle, and
 * the orders screen fills its list. The companion's @BeforeClass reads Jobs.server once, and
 * Jobs.start() runs before each test.
 */
package com.calrafen.module_main.v2.ui.move

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.seldenia.base.api.bean.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Moving: the moving companies and a company's detail; my moving orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class MoveHomeActivityTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        @BeforeClass
        @JvmStatic
        fun server() {
            // The bare read is the whole step: it brings the server up once for the class, before
            // any test's application reads its settings.
            Jobs.server
        }
    }

    @Before
    fun start() = Jobs.start()

    @Test
    fun movingCompaniesOpenTheirDetail() {
        val home = Jobs.route<MoveHomeActivity>("/move/home")
        Jobs.shows(home, "徐汇诚信搬家")
        val rows = home.findViewById<RecyclerView>(R.id.move_recyclerView)
        // The rows are bound after the screen shows its text, so the tap waits for a first child;
        // getChildAt(0) on an empty RecyclerView gives null.
        waitFor { rows.childCount > 0 }
        JobTestKit.tap(rows.getChildAt(0))
        val detail = Jobs.next<MoveDetailActivity>()
        Jobs.shows(detail, "钢琴搬运")
    }

    @Test
    fun aRefreshAnsweredWithAnErrorCodeStopsItsSpinner() {
        val home = Jobs.route<MoveHomeActivity>("/move/home")
        Jobs.shows(home, "徐汇诚信搬家")
        // Requiring autoRefresh() to report true means a refresh really began, so the None state
        // checked below is a change and not where the layout started.
        assertTrue(home.refreshLayoutMove.autoRefresh())
        // the server's answer to that refresh, with an error code
        home.mMovingCompanyListViewModel.movingCompanyList.value = BaseResponse(1, "系统繁忙")
        // RefreshState.None is the layout's idle state; any other state means the error answer
        // left the spinner running.
        assertEquals(RefreshState.None, home.refreshLayoutMove.state)
    }

    @Test
    fun myOrdersListTheOrders() {
        val orders = Jobs.route<MyOrdersActivity>("/move/order")
        val rows = orders.findViewById<RecyclerView>(R.id.order_recyclerView)
        waitFor { rows.childCount > 0 }
        Jobs.shows(orders, "搬场公司：示例搬家服务有限公司")
    }
}

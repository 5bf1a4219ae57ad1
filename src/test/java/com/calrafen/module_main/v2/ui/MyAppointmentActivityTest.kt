package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import com.calrafen.module_main.v2.Jobs.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.Table

/** My bookings: a booking waiting for the shop is cancelled with a reason; a finished one is rated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class MyAppointmentActivityTest {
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

    private fun booking(status: Int, statusText: String): JsonObject =
        Jobs.server.store.table("maintainBookings").insert(JsonObject().apply {
            addProperty("memberId", 1); addProperty("maintainShopId", 1); addProperty("maintainShopName", "徐汇安驰汽修")
            addProperty("bookingTime", "2030-01-02 10:00"); addProperty("serviceRequireText", "保养")
            addProperty("licensePlateNumber", "沪A12345"); addProperty("carType", "小型汽车"); addProperty("bookApraGrade", 0)
            addProperty("status", status); addProperty("statusText", statusText); addProperty("isAppraise", 0)
            addProperty("createdTime", System.currentTimeMillis())
        })

    @Test
    fun aWaitingBookingIsCancelledWithAReason() {
        Jobs.signIn()
        val id = Table.text(booking(1, "待到店"), "id")
        val bookings = Jobs.menu<MyAppointmentActivity>(ClickMenu.我的预约)
        Jobs.shows(bookings, "取消预约")
        JobTestKit.tap(Jobs.view(bookings, "取消预约"))

        val cancel = Jobs.next<CancelMyAppointmentActivity>()
        val reasons = cancel.findViewById<RadioGroup>(R.id.radio_group)
        waitFor { reasons.childCount > 0 }
        val first = (0 until reasons.childCount).map { reasons.getChildAt(it) as RadioButton }.first { it.text != "其他" }
        first.isChecked = true
        JobTestKit.tap(cancel.findViewById<View>(R.id.tvSubmit))

        waitFor { cancel.isFinishing }
        assertEquals("3", Table.text(Jobs.server.store.table("maintainBookings").get(id)!!, "status"))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // the test screen: 提交 lies below the rating's stars
    fun aFinishedBookingIsRatedFromItsRow() {
        Jobs.signIn()
        val id = Table.text(booking(2, "已完成"), "id")
        val bookings = Jobs.menu<MyAppointmentActivity>(ClickMenu.我的预约)
        Jobs.shows(bookings, "评价")
        // Not rated yet: the row shows no score.
        assertFalse(Jobs.texts(bookings).toString(), "0.0" in Jobs.texts(bookings))
        JobTestKit.tap(Jobs.view(bookings, "评价"))

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The star mode: every item starts at five stars.
        JobTestKit.tap(dialog.findViewById<View>(R.id.ivCry))
        JobTestKit.tap(dialog.findViewById<View>(R.id.tvCommit))

        // The list's screen closes the dialog once the server has taken the rating.
        waitFor { !dialog.isShowing }
        val row = Jobs.server.store.table("maintainBookings").get(id)!!
        assertEquals("1", Table.text(row, "isAppraise"))
        assertEquals("50", Table.text(row, "bookApraGrade"))
        // The list comes back with the row's stars and score.
        Jobs.shows(bookings, "5.0")
        val score = Jobs.row(Jobs.view(bookings, "5.0")).findViewById<View>(R.id.layoutScore)
        assertTrue(score.isShown && score.height > 0)
    }
}

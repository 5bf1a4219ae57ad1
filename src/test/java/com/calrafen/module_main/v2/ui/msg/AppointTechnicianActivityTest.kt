package com.calrafen.module_main.v2.ui.msg

import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.calrafen.module_main.v2.ui.TechnicianIMMessageActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.Table

/** A technician's booking messages: a booking to the shop is accepted, another refused, from their messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class AppointTechnicianActivityTest {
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
    fun aBookingIsAcceptedAndAnotherRefusedFromTheirMessages() {
        val store = Jobs.server.store
        val member = store.table("members").insert(JsonObject().apply {
            addProperty("phone", "13800000002"); addProperty("nickname", "李师傅"); addProperty("type", 2)
        })
        val id = Table.text(member, "id")
        store.table("technicians").insert(JsonObject().apply {
            addProperty("memberId", id.toInt()); addProperty("maintainShopId", 1); addProperty("maintainShopName", "徐汇安驰汽修")
        })
        val booking = store.table("maintainBookings").insert(JsonObject().apply {
            addProperty("memberId", 1); addProperty("maintainShopId", 1); addProperty("maintainShopName", "徐汇安驰汽修")
            addProperty("bookingTime", "2024-05-02 10:00"); addProperty("phone", "13800000001")
            addProperty("status", 1); addProperty("statusText", "待到店"); addProperty("isAppraise", 0)
            addProperty("createdTime", System.currentTimeMillis())
        })
        store.table("bookingLogs").insert(JsonObject().apply {
            addProperty("memberId", 1); add("bookingOrderId", booking.get("id")); addProperty("logContent", "车主预约了保养")
            addProperty("bookingOrderStatus", 1); addProperty("bookingTime", "2024-05-02 10:00"); addProperty("phone", "13800000001")
            addProperty("createdTime", System.currentTimeMillis()); addProperty("isRead", 0)
        })
        val other = store.table("maintainBookings").insert(booking.deepCopy().apply { remove("id") })
        store.table("bookingLogs").insert(JsonObject().apply {
            // a log's id is its own, not its booking's
            addProperty("id", Table.number(other, "id").toLong() + 1000)
            addProperty("memberId", 1); add("bookingOrderId", other.get("id")); addProperty("logContent", "车主预约了洗车")
            addProperty("bookingOrderStatus", 1); addProperty("bookingTime", "2024-05-03 10:00"); addProperty("phone", "13800000001")
            addProperty("createdTime", System.currentTimeMillis()); addProperty("isRead", 0)
        })
        Jobs.signIn(id)
        val im = Jobs.route<TechnicianIMMessageActivity>("/im/technician")
        Jobs.shows(im, "预约消息")
        Jobs.row(Jobs.view(im, "预约消息")).performClick()

        val bookings = Jobs.next<AppointTechnicianActivity>()
        Jobs.shows(bookings, "车主预约了保养")
        Jobs.row(Jobs.view(bookings, "车主预约了保养")).findViewById<android.view.View>(R.id.tvReceiveTechniciant).performClick()
        val accept = ShadowDialog.getLatestDialog()
        accept.findViewById<android.view.View>(R.id.tvAgree).performClick()

        waitFor { Table.text(store.table("maintainBookings").get(Table.text(booking, "id"))!!, "status") == "2" && !accept.isShowing }
        Jobs.shows(bookings, "已完成您的预约服务")
        Jobs.row(Jobs.view(bookings, "车主预约了洗车")).findViewById<android.view.View>(R.id.tvRefuseTechniciant).performClick()
        val refuse = ShadowDialog.getLatestDialog()
        refuse.findViewById<android.widget.EditText>(R.id.etReasonRefuse).setText("车位已满")
        refuse.findViewById<android.view.View>(R.id.tvAgreeRefuse).performClick()
        waitFor { Table.text(store.table("maintainBookings").get(Table.text(other, "id"))!!, "status") == "3" }
        assertEquals("车位已满", Table.text(store.table("maintainBookings").get(Table.text(other, "id"))!!, "reason"))
    }
}

/*
 * Seeds two pending bookings straight into the test server's store, each with its own message log
 * row. It then signs in by SMS code as a technician and works both bookings from the booking
 * messages screen: one is accepted through a confirm dialog, and the other is refused with a typed
 * reason. Results are read back from the maintainBookings rows: status 2 for the accepted booking,
 * and status 3 with the saved reason for the refused one. Every login tap goes through the local
 * tap helper, which moves the shadow clock before tapping and calls Jobs.idle() after.
 */
package com.calrafen.module_main.v2.ui.msg

import com.calrafen.module_main.JobTestKit
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.ChangeRoleActivity
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.calrafen.module_main.v2.ui.TechnicianIMMessageActivity
import com.calrafen.module_main.v2.ui.login.LoginActivity
import com.calrafen.module_main.v2.vm.login.LoginViewModel
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubserver.Table
import java.time.Duration

/** A technician's booking messages: the shop's technician signs in, accepts a booking and refuses another from their messages. */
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

    /**
     * Moving the clock two seconds before each tap puts every tap well apart in time from the last
     * one, and Jobs.idle() lets the tap's work run before the next step reads the screen.
     */
    private fun tap(view: android.view.View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        JobTestKit.tap(view)
        Jobs.idle()
    }

    @Test
    fun aBookingIsAcceptedAndAnotherRefusedFromTheirMessages() {
        val store = Jobs.server.store
        val booking = store.table("maintainBookings").insert(JsonObject().apply {
            addProperty("memberId", 1); addProperty("maintainShopId", 1); addProperty("maintainShopName", "徐汇安驰汽修")
            addProperty("bookingTime", "2024-05-02 10:00"); addProperty("name", "王建国"); addProperty("phone", "13800000001")
            addProperty("serviceRequireText", "保养")
            addProperty("status", 1); addProperty("statusText", "待到店"); addProperty("isAppraise", 0)
            addProperty("createdTime", System.currentTimeMillis())
        })
        store.table("bookingLogs").insert(JsonObject().apply {
            addProperty("memberId", 1); add("bookingOrderId", booking.get("id")); addProperty("logContent", "车主预约了保养")
            addProperty("bookingOrderStatus", 1); addProperty("bookingTime", "2024-05-02 10:00"); addProperty("phone", "13800000001")
            addProperty("createdTime", System.currentTimeMillis()); addProperty("isRead", 0)
        })
        // The copy has its id removed so the store gives it a fresh one; left in, it would carry
        // the first booking's id.
        val other = store.table("maintainBookings").insert(booking.deepCopy().apply { remove("id") })
        store.table("bookingLogs").insert(JsonObject().apply {
            // a log's id is its own, not its booking's
            addProperty("id", Table.number(other, "id").toLong() + 1000)
            addProperty("memberId", 1); add("bookingOrderId", other.get("id")); addProperty("logContent", "车主预约了洗车")
            addProperty("bookingOrderStatus", 1); addProperty("bookingTime", "2024-05-03 10:00"); addProperty("phone", "13800000001")
            addProperty("createdTime", System.currentTimeMillis()); addProperty("isRead", 0)
        })
        // The shop's technician (the seed's 李师傅) signs in with an SMS code and goes on as a technician.
        val phone = "13800000002"
        val login = Jobs.route<LoginActivity>("/user/login")
        val model = ViewModelProvider(login)[LoginViewModel::class.java]
        // Typing starts only once isNeedShowRandomCode holds a value, meaning the login view model
        // has answered.
        waitFor { model.isNeedShowRandomCode.value != null }
        login.findViewById<EditText>(R.id.etInput).setText(phone)
        tap(login.findViewById(R.id.tvGetCode))
        // The code never appears on screen; the server writes it to its log, so the test waits for
        // this phone's log line and reads the code from it with Jobs.logged.
        waitFor { Jobs.server.log().any { it.startsWith("SMS to $phone") } }
        login.findViewById<EditText>(R.id.etCode).setText(Jobs.logged("SMS to $phone: code "))
        tap(login.findViewById(R.id.ivSelect))
        tap(login.findViewById(R.id.tvLogin))
        tap(Jobs.next<ChangeRoleActivity>().findViewById(R.id.rlPersonal))
        val im = Jobs.next<TechnicianIMMessageActivity>()
        Jobs.shows(im, "预约消息")
        // The tap goes to the row that Jobs.row returns for the message text, not to the text view
        // itself.
        JobTestKit.tap(Jobs.row(Jobs.view(im, "预约消息")))

        val bookings = Jobs.next<AppointTechnicianActivity>()
        Jobs.shows(bookings, "车主预约了保养")
        // Each row has its own accept and refuse buttons. Looking the button up inside the row
        // found by its log text picks this booking's button, not the first row's.
        JobTestKit.tap(Jobs.row(Jobs.view(bookings, "车主预约了保养")).findViewById<android.view.View>(R.id.tvReceiveTechniciant))
        // The accept button opens a dialog, taken as the latest one; its tvInfo text is built from
        // the booking's name and serviceRequireText fields.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否接受王建国的保养预约", dialog.findViewById<TextView>(R.id.tvInfo).text.toString())
        JobTestKit.tap(dialog.findViewById<android.view.View>(R.id.tvAgree))

        // Waiting for both the status to reach 2 and the dialog to close means the later
        // getLatestDialog cannot hand back this accept dialog.
        waitFor { Table.text(store.table("maintainBookings").get(Table.text(booking, "id"))!!, "status") == "2" && !dialog.isShowing }
        Jobs.shows(bookings, "已完成您的预约服务")
        // The second booking's row is found by its own log text, so the refusal lands on the other
        // booking.
        JobTestKit.tap(Jobs.row(Jobs.view(bookings, "车主预约了洗车")).findViewById<android.view.View>(R.id.tvRefuseTechniciant))
        val refuse = ShadowDialog.getLatestDialog()
        refuse.findViewById<android.widget.EditText>(R.id.etReasonRefuse).setText("车位已满")
        JobTestKit.tap(refuse.findViewById<android.view.View>(R.id.tvAgreeRefuse))
        waitFor { Table.text(store.table("maintainBookings").get(Table.text(other, "id"))!!, "status") == "3" }
        // The text typed into etReasonRefuse is what the store keeps as the booking's reason.
        assertEquals("车位已满", Table.text(store.table("maintainBookings").get(Table.text(other, "id"))!!, "reason"))
    }
}

/*
 * Signs in, puts a finished and not yet rated booking for member 1 into the test server's store,
 * then walks from home to the car owner's message centre. From there it goes through the
 * rating-reminder row and the reminder list to the rating screen, and submits a good rating. The
 * test passes once the store row's isAppraise turns to 1 and the rating screen finishes.
 * Jobs.server is read once for the class and Jobs.start() runs before each test.
 */
package com.calrafen.module_main.v2.ui.msg

import com.calrafen.module_main.JobTestKit
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.google.gson.JsonObject
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Table

/** Rating reminders: a finished booking is rated from the message centre's reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class EvaluateDriverActivityTest {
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
    fun aFinishedBookingIsRatedFromItsReminder() {
        Jobs.signIn()
        // The row is finished (status 2) and unrated (isAppraise 0); isAppraise is the field the
        // test later expects to turn to 1.
        val booking = Jobs.server.store.table("maintainBookings").insert(JsonObject().apply {
            addProperty("memberId", 1); addProperty("maintainShopId", 1); addProperty("maintainShopName", "徐汇安驰汽修")
            addProperty("bookingTime", "2024-05-02 10:00"); addProperty("serviceRequireText", "保养")
            addProperty("status", 2); addProperty("statusText", "已完成"); addProperty("isAppraise", 0)
            addProperty("createdTime", System.currentTimeMillis())
        })
        Jobs.home()
        // The message centre is started directly with ActivityUtils after Jobs.home(), not through
        // a route.
        ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
        val centre = Jobs.next<CarOwnerIMMessageActivity>()
        Jobs.shows(centre, "评价提醒")
        JobTestKit.tap(Jobs.row(Jobs.view(centre, "评价提醒")))

        val reminders = Jobs.next<EvaluateDriverActivity>()
        Jobs.shows(reminders, "徐汇安驰汽修")
        // The reminder button is found on the list screen by its id, not within a row.
        JobTestKit.tap(reminders.findViewById<android.view.View>(R.id.tvEvaluateRemindDriver))
        val rate = Jobs.next<ToEvaluateDriverActivity>()
        JobTestKit.tap(rate.findViewById<android.view.View>(R.id.tvGoodEvaluateDetail))
        JobTestKit.tap(rate.findViewById<android.view.View>(R.id.tvCommitEvaluateDetail))

        // The id is read as text, the form the store's get() takes as its key.
        val id = Table.text(booking, "id")
        waitFor { Table.text(Jobs.server.store.table("maintainBookings").get(id)!!, "isAppraise") == "1" }
        // The screen closes once the app has the server's answer.
        waitFor { rate.isFinishing }
    }
}

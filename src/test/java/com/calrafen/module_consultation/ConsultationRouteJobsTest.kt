package com.calrafen.module_consultation

import com.calrafen.module_main.JobTestKit
import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.calrafen.RouteJobs
import com.calrafen.module_consultation.ui.MyConsultationActivity
import com.calrafen.module_consultation.ui.ReleaseIssuesDrActivity
import com.calrafen.module_consultation.ui.SelectCarActivity
import com.calrafen.module_main.util.LaunchManager
import com.google.gson.JsonParser
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.Table

/** The consultation screens as a signed-in car owner reaches them on a later launch. */
@RunWith(RobolectricTestRunner::class)
class ConsultationRouteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    @Before
    fun setUp() {
        RouteJobs.setUp()
        // What the application does on a launch after the first: the settings (question kinds among them).
        LaunchManager.instant.launchApp(RuntimeEnvironment.getApplication())
        RouteJobs.signIn()
    }

    /** "My consultations" lists the owner's questions to shops. */
    @Test
    fun myConsultationsListTheOwnersQuestions() {
        TheRouter.build("/ask/consultation").navigation()

        val screen = RouteJobs.next(MyConsultationActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewStore)
        RouteJobs.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        // The row names the question's state and shows when it was asked.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("咨询等待中", row.findViewById<TextView>(R.id.tvStatus).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tvTime).text.matches(Regex("提问时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")))
    }

    /** Asking a car doctor: the question with its chosen kind reaches the server and the form closes. */
    @Test
    fun askACarDoctorSendsTheQuestion() {
        TheRouter.build("/release/issues").navigation()

        val form = RouteJobs.next(ReleaseIssuesDrActivity::class.java)
        form.findViewById<EditText>(R.id.recommend_DrInfo).setText("刹车时方向盘抖动")
        RouteJobs.clickRow(form.findViewById(R.id.recyclerViewTechnology), 1)
        JobTestKit.tap(form.findViewById<android.view.View>(R.id.tv_commit_release))

        RouteJobs.waitUntil { form.isFinishing }
        val sent = RouteJobs.server.store.table("associationQuestions").all().single()
        assertEquals("刹车时方向盘抖动", Table.text(sent, "questionDesc"))
        assertEquals("2", Table.text(sent, "questionType"))
    }

    /** Picking my car hands the car tapped back to the screen that asked for it. */
    @Test
    fun pickMyCarHandsBackTheCarTapped() {
        val banner = Robolectric.buildActivity(Activity::class.java).setup().get()
        TheRouter.build("/select/car").navigation(banner, 100)

        val picker = RouteJobs.next(SelectCarActivity::class.java)
        val list = picker.findViewById<RecyclerView>(R.id.recyclerViewCarList)
        RouteJobs.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        RouteJobs.clickRow(list, 0)

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val car = JsonParser.parseString(shadowOf(picker).resultIntent.getStringExtra("deFaultCar")).asJsonObject
        assertEquals("沪A12345", car.get("licensePlateNumber").asString)
    }

    /** Coming back to the picker after the owner's last car was removed leaves no car to pick. */
    @Test
    fun pickerComingBackAfterTheLastCarWentShowsNone() {
        TheRouter.build("/select/car").navigation()
        val picker = RouteJobs.next(SelectCarActivity::class.java)
        val list = picker.findViewById<RecyclerView>(R.id.recyclerViewCarList)
        RouteJobs.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val cars = RouteJobs.server.store.table("cars")
        val mine = cars.where { Table.matches(it, "memberId", "1") }
        mine.forEach { cars.delete(Table.text(it, "id")) }
        try {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(picker)
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(picker)
            RouteJobs.waitUntil { list.adapter!!.itemCount == 0 }
        } finally {
            mine.forEach { cars.insert(it) }
        }
    }
}

/*
 * Walks from a driving school's classes to a class detail, opens its booking popup, and picks the
 * departure place through the search screen. It then checks that the popup shows the place's
 * address. The search screen is built from the intent the detail asked to start for a result, and
 * its result goes back through the detail's shadow, so the popup field updates within the same
 * test. A second test checks only that the guide screen keeps the URL it was started with.
 */
package com.calrafen.module_main.v2.ui.learndrive

import com.calrafen.module_main.JobTestKit
import android.widget.TextView
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v3.learn_drive.ui.DrivingClassActivity
import com.calrafen.module_main.v3.learn_drive.ui.DrivingClassDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The booking form's departure address, picked from the places a typed keyword finds; the booking guide that hosts the form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class SearchPOIActivityTest {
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
    fun aKeywordListsPlacesAndThePickedOneFillsTheForm() {
        Jobs.signIn()
        // The name the login leaves on the account; the booking form reads it.
        com.base.component.service.ServiceManager.instant.AccountService!!.setUserName("张三")
        // The home screen supplies the context that starts the class list for school id 1.
        DrivingClassActivity.startActivity(Jobs.home(), "1", "徐汇安顺驾校")
        val classes = Jobs.next<DrivingClassActivity>()
        Jobs.shows(classes, "C1 普通班")
        JobTestKit.tap(Jobs.row(Jobs.view(classes, "C1 普通班")).findViewById<android.view.View>(R.id.layoutItem))
        val detail = Jobs.next<DrivingClassDetailActivity>()
        Jobs.shows(detail, "帮预约")
        JobTestKit.tap(Jobs.view(detail, "帮预约"))
        // mPopWindow can still be null or hidden just after the tap, so the test waits before
        // reading the departure field from its content view.
        Jobs.waitFor { detail.mPopWindow?.isShowing == true }
        val departure = detail.mPopWindow!!.contentView.findViewById<TextView>(R.id.tvPlaceOfDepartureValue)

        JobTestKit.tap(departure)
        // The departure field starts the search for a result. The test takes the recorded request
        // and builds the search screen from its intent, without any launch.
        val pick = shadowOf(detail).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchPOIActivity::class.java, pick.intent).setup().get()
        search.titlerBar!!.etInput!!.setText("徐家汇")
        Jobs.shows(search, "徐家汇公园")
        Jobs.shows(search, "徐家汇天主教堂")
        JobTestKit.tap(Jobs.row(Jobs.view(search, "徐家汇公园")))

        // Picking a place finishes the search screen at once. Its result then reaches the detail
        // with the original request intent, and the field must show the place's address, not its
        // name.
        assertEquals(true, search.isFinishing)
        shadowOf(detail).receiveResult(pick.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("上海市徐汇区肇嘉浜路 1 号", departure.text.toString())
    }

    @Test
    fun theBookingGuideOpensOnThePageItIsGiven() {
        AppointGuideActivity.startActivity(Jobs.home(), "https://guide.example/school.html", "帮找驾校", null)
        assertEquals("https://guide.example/school.html", Jobs.next<AppointGuideActivity>().url)
    }
}

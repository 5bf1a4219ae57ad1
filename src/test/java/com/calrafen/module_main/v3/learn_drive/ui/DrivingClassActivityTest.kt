package com.calrafen.module_main.v3.learn_drive.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Table

/** A driving school's classes, one class's detail, and a booking sent from it with the licence type picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class DrivingClassActivityTest {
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
    fun aClassIsBookedFromItsDetail() {
        Jobs.signIn()
        // The name the login leaves on the account; the booking form reads it.
        com.base.component.service.ServiceManager.instant.AccountService!!.setUserName("张三")
        // The school name given here is the one the stored booking must carry as driverSchoolName,
        // checked at the end.
        DrivingClassActivity.startActivity(Jobs.home(), "1", "徐汇安顺驾校")
        val classes = Jobs.next<DrivingClassActivity>()
        Jobs.shows(classes, "C2 VIP 班")
        JobTestKit.tap(Jobs.row(Jobs.view(classes, "C2 VIP 班")).findViewById<android.view.View>(R.id.layoutItem))
        val detail = Jobs.next<DrivingClassDetailActivity>()
        Jobs.shows(detail, "C2 VIP 班")
        Jobs.shows(detail, "帮预约")

        JobTestKit.tap(Jobs.view(detail, "帮预约"))
        // The form lives in a popup window, not in the activity's view tree, so the test waits
        // until mPopWindow shows and then searches its contentView.
        Jobs.waitFor { detail.mPopWindow?.isShowing == true }
        val form = detail.mPopWindow!!.contentView
        // The licence types offered (config group 10004): the user picks C2.
        val types = form.findViewById<android.view.ViewGroup>(R.id.carTypeFlexbox)
        // single throws if the flexbox holds no "C2" chip, or more than one, so a changed licence
        // list fails here before the type assert.
        JobTestKit.tap((0 until types.childCount).map { types.getChildAt(it) as android.widget.TextView }.single { it.text.toString() == "C2" })
        assertEquals("C2（自动挡小型汽车）", form.findViewById<android.widget.TextView>(R.id.tvType).text.toString())
        JobTestKit.tap(form.findViewById<android.view.View>(R.id.tvPlaceOfDepartureValue))
        // The address the POI search screen hands back.
        val poi = shadowOf(detail).nextStartedActivityForResult
        // The result is delivered against the intent the form started; its address extra is what
        // the stored booking's address must match.
        shadowOf(detail).receiveResult(poi.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .putExtra("address", "上海市徐汇区漕溪北路 88 号").putExtra("latitude", 31.19).putExtra("longitude", 121.44))
        form.findViewById<android.widget.EditText>(R.id.etName).setText("张三")
        form.findViewById<android.widget.EditText>(R.id.etPhone).setText("13800000001")
        JobTestKit.tap(form.findViewById<android.view.View>(R.id.tvCommit))

        // The commit's request is answered off the main thread, so the table is polled until a row
        // with the filled name appears.
        Jobs.waitFor { Jobs.server.store.table("learnBookings").all().any { Table.text(it, "name") == "张三" } }
        val booking = Jobs.server.store.table("learnBookings").all().first { Table.text(it, "name") == "张三" }
        assertEquals("徐汇安顺驾校", Table.text(booking, "driverSchoolName"))
        assertEquals("上海市徐汇区漕溪北路 88 号", Table.text(booking, "address"))
        assertEquals("C2", Table.text(booking, "driverLicenseText"))
    }
}

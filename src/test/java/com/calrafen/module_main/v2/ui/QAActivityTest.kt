/*
 * Checks two ways of using the shop Q&A screen. The first reaches it from the car owner's message
 * centre and measures the list: each named shop row must end within its parent's height, with its
 * picture drawn wholly left of its name and an empty new-energy tag. The second asks a question
 * from that screen. It picks a car and two shops on their own screens, hands the car pick back to
 * the form by hand as an activity result, and sends. It then checks the stored question and the
 * member's consultations list.
 */
package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calrafen.module_consultation.ui.MyConsultationActivity
import com.calrafen.module_consultation.ui.ReleaseIssuesActivity
import com.calrafen.module_consultation.ui.SelectCarActivity
import com.calrafen.module_consultation.ui.SelectShopActivity
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.blankj.utilcode.util.ActivityUtils
import com.module.basemvvm.widget.getTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Table

/** Q&A from the message centre: the shops that take technical questions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class QAActivityTest {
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
    fun consultingShopsAreListed() {
        Jobs.signIn()
        Jobs.home()
        // The message centre is started by its class once the home screen is up, and Jobs.next
        // then takes the activity that was started.
        ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
        val centre = Jobs.next<CarOwnerIMMessageActivity>()
        Jobs.shows(centre, "咨询问答")
        JobTestKit.tap(Jobs.row(Jobs.view(centre, "咨询问答")))

        val qa = Jobs.next<QAActivity>()
        Jobs.shows(qa, "门店技术咨询")
        Jobs.shows(qa, "徐汇安驰汽修")
        // Both consulting shops' rows lie within the list, each with its picture left of its name
        fun left(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[0]
        for (name in listOf("徐汇安驰汽修", "浦东顺达汽车服务")) {
            val shop = Jobs.view(qa, name)
            val row = Jobs.row(shop)
            // row.bottom is measured from the parent's top, so comparing it with the parent's
            // height checks that the row is not cut off at the list's end; for example, a row
            // ending at 900 in an 880-high list fails.
            assertTrue(name, row.bottom <= (row.parent as View).height)
            val picture = row.findViewById<View>(R.id.ivImg)
            // Both positions are screen x values: a picture at x 16 and 48 wide ends at 64, so the
            // name must start at 64 or later. The width > 0 check stops a collapsed picture from
            // passing.
            assertTrue(name, picture.width > 0 && left(picture) + picture.width <= left(shop))
            // No seeded shop is marked 新能源, so no row reads it
            assertEquals(name, "", row.findViewById<TextView>(R.id.tvNewEnergy).text.toString())
        }
    }

    /** The store tab's ask button: a question on my car to two picked shops is sent and listed in my consultations. */
    @Test
    @Config(qualifiers = "w320dp-h470dp") // the test screen: 提交 lies below the question's types
    fun aStoreQuestionIsSentAndListed() {
        Jobs.signIn()
        Jobs.home()
        ActivityUtils.startActivity(QAActivity::class.java)
        val qa = Jobs.next<QAActivity>()
        JobTestKit.tap(qa.findViewById<View>(R.id.ivAsk))
        val form = Jobs.next<ReleaseIssuesActivity>()

        JobTestKit.tap(form.findViewById<View>(R.id.tvSelectCar))
        val cars = Jobs.next<SelectCarActivity>()
        JobTestKit.tap(Jobs.row(Jobs.view(cars, "沪A12345")))
        // The car screen's result code and intent are delivered to the form through its shadow, so
        // the form handles the pick as if it had been returned.
        shadowOf(form).receiveResult(cars.intent, shadowOf(cars).resultCode, shadowOf(cars).resultIntent)

        JobTestKit.tap(form.findViewById<View>(R.id.tvSelectShop))
        val shops = Jobs.next<SelectShopActivity>()
        for (name in listOf("徐汇安驰汽修", "浦东顺达汽车服务")) {
            val row = Jobs.row(Jobs.view(shops, name))
            assertEquals(name, "", row.findViewById<TextView>(R.id.tvNewEnergy).text.toString())
            JobTestKit.tap(row.findViewById<View>(R.id.ivSelect))
        }
        JobTestKit.tap(shops.findViewById<View>(R.id.tvSure))

        JobTestKit.tap(Jobs.row(Jobs.view(form, "底盘")))
        form.findViewById<EditText>(R.id.recommend_DrInfo).setText("怠速时车身抖动")
        JobTestKit.tap(form.findViewById<View>(R.id.tv_commit_release))
        // The form finishes after the send, so the stored question is read only once that has
        // happened.
        Jobs.waitFor { form.isFinishing }
        // last() takes the newest row, the one just sent. Its car id and shop ids are compared as
        // Table.text renders them, and they must match 沪A12345 and the two shops picked above.
        val sent = Jobs.server.store.table("carQuestions").all().last()
        assertEquals("1", Table.text(sent, "carArchiveId"))
        assertEquals("[1,2]", Table.text(sent, "sendMaintainShopIds"))

        // The Q&A screen is still alive under the form, and its title bar's right view leads to
        // the member's consultations, where the typed question must appear.
        JobTestKit.tap(getTitleBar(qa)!!.rightView!!.view!!)
        val mine = Jobs.next<MyConsultationActivity>()
        Jobs.shows(mine, "怠速时车身抖动")
    }
}

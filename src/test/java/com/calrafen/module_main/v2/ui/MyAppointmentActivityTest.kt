/*
 * Checks my bookings and the 修车找我 booking sheet against the server's maintainBookings table. It
 * covers cancelling a waiting booking, restoring the list after recreation, emptying it on
 * refresh, booking at an address, rating a finished booking and refusing a cleared name. Tests
 * either seed rows through the private booking helper or create them through the UI, then read the
 * same table with Table.text to check status, grade and address. Screens are mostly reached with
 * Jobs.menu, and each dialog or popup a step opens is found through ShadowDialog or the activity's
 * popup field. waitFor covers the asynchronous server round trips.
 */
package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.R
import com.base.component.service.ServiceManager
import com.calrafen.module_main.ui.RepairCarFindMeActivity
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.adapter.AppointmentListAdapter
import com.calrafen.module_main.v2.fragment.AppointmentFragment
import com.calrafen.module_main.v2.ui.learndrive.SearchPOIActivity
import com.calrafen.module_main.v5.maintenance.ui.MaintenanceShopAppraiseListActivity
import com.google.android.flexbox.FlexboxLayout
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.calrafen.module_main.v2.Jobs.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.Table

/** My bookings: a booking waiting for the shop is cancelled with a reason; 修车找我's bookings at an address are listed; a finished one is rated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class MyAppointmentActivityTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        @BeforeClass
        @JvmStatic
        fun server() {
            // Evaluating Jobs.server here creates it once per class, before the application
            // starts.
            Jobs.server
        }
    }

    @Before
    fun start() = Jobs.start()

    /**
     * Inserts a booking for member 1 at shop 1 and returns the stored row, so a test can read the
     * id the table assigned. status and statusText set what the row offers: 1 with 待到店 gives 取消预约,
     * and 2 with 已完成 gives 评价 in the tests below. isAppraise and bookApraGrade start at 0, so the
     * row is unrated.
     */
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
        // The id is kept as text because get(id) below looks the row up in the same form.
        val id = Table.text(booking(1, "待到店"), "id")
        val bookings = Jobs.menu<MyAppointmentActivity>(ClickMenu.我的预约)
        Jobs.shows(bookings, "取消预约")
        JobTestKit.tap(Jobs.view(bookings, "取消预约"))

        val cancel = Jobs.next<CancelMyAppointmentActivity>()
        val reasons = cancel.findViewById<RadioGroup>(R.id.radio_group)
        // The reasons are added to the group after they load, so the group is polled until it has
        // children.
        waitFor { reasons.childCount > 0 }
        // Picks the first reason other than 其他.
        val first = (0 until reasons.childCount).map { reasons.getChildAt(it) as RadioButton }.first { it.text != "其他" }
        first.isChecked = true
        JobTestKit.tap(cancel.findViewById<View>(R.id.tvSubmit))

        waitFor { cancel.isFinishing }
        // Status 3 is what the row holds once the cancel has gone through, against 1 when it was
        // seeded.
        assertEquals("3", Table.text(Jobs.server.store.table("maintainBookings").get(id)!!, "status"))
    }

    @Test
    fun theBookingsListComesBackWithItsTypeWhenTheScreenIsRecreated() {
        Jobs.signIn()
        val bookings = Robolectric.buildActivity(MyAppointmentActivity::class.java).setup()
        // Waits for the first fragments, so recreate() tears down a populated screen.
        waitFor { bookings.get().supportFragmentManager.fragments.isNotEmpty() }
        bookings.recreate()
        // After recreate, the restored fragments must carry their type again. The list of types
        // doubles as the failure message.
        val types = bookings.get().supportFragmentManager.fragments.filterIsInstance<AppointmentFragment>().map { it.type }
        assertTrue(types.toString(), AppointmentListAdapter.Type.维保预约 in types)
    }

    @Test
    fun aRefreshWithEveryBookingGoneEmptiesTheList() {
        Jobs.signIn()
        booking(1, "待到店")
        val bookings = Jobs.menu<MyAppointmentActivity>(ClickMenu.我的预约)
        Jobs.shows(bookings, "取消预约")
        // Every booking is removed, then the list is pulled down.
        val table = Jobs.server.store.table("maintainBookings")
        // Every row of member 1 is deleted on the server while the screen still shows the old
        // list.
        table.where { Table.text(it, "memberId") == "1" }.forEach { table.delete(Table.text(it, "id")) }
        var list: View = Jobs.view(bookings, "取消预约")
        // Walks up from the row's text to the enclosing PageSmartRefreshLayout. The layout must be
        // an ancestor, or the loop reaches a parent that is not a View and the cast fails.
        while (list !is PageSmartRefreshLayout) list = list.parent as View
        list.autoRefresh()
        // The stale row's 取消预约 must disappear, so an empty answer has to replace the list rather
        // than leave the last page showing.
        waitFor { "取消预约" !in Jobs.texts(bookings) }
    }

    @Test
    fun repairCarFindMeBookingsAtTheUsersAddressAreKeptAndListed() {
        Jobs.signIn()
        ServiceManager.instant.AccountService!!.setUserName("老王")?.setUserPhone("13800000001")
        val find = Jobs.menu<RepairCarFindMeActivity>(ClickMenu.修车找我)
        waitFor { ServiceManager.instant.CarService!!.hasCar() }
        // 预约 is the word of the bottom bar, which takes the tap
        val reserve = { JobTestKit.tap(Jobs.view(find, "预约").parent as View) }
        // Fills the open sheet: the hour goes on the second-last wheel and minute 0 on the last.
        // The need goes at index need, or at the last option when need is negative, and any typed
        // text is entered. The sheet is then submitted and the success dialog confirmed. The
        // helper waits until the sheet closes, so the next reserve() opens a fresh one.
        fun book(hour: Int, need: Int, typed: String?) {
            val sheet = find.repairCarFindMePopupWindow!!
            val time = sheet.findViewById<TextView>(R.id.tvTimeValue)
            JobTestKit.tap(time)
            val wheels = sheet.findViewById<ViewGroup>(R.id.dateContainer).getChildAt(0) as ViewGroup
            (wheels.getChildAt(wheels.childCount - 2) as NumberPicker).value = hour
            (wheels.getChildAt(wheels.childCount - 1) as NumberPicker).value = 0
            JobTestKit.tap(time)
            JobTestKit.tap(sheet.findViewById<View>(R.id.tvSelectServiceDemand))
            val flow = sheet.findViewById<FlexboxLayout>(R.id.serviceDemandFlow)
            // need = -1 picks the last chip, which is used together with typed text for 其他.
            JobTestKit.tap(flow.getChildAt(if (need < 0) flow.childCount - 1 else need))
            typed?.let { sheet.findViewById<EditText>(R.id.etOtherServiceDemand).setText(it) }
            JobTestKit.tap(sheet.findViewById<View>(R.id.tvMaintenanceAppointmentCommit))
            Jobs.shows(find, "预约成功")
            JobTestKit.tap(find.window.decorView.findViewById<View>(R.id.tvConfirm))
            waitFor { !sheet.isShowing }
        }
        // The first at the place the device reports, for 洗车.
        reserve()
        book(10, 0, null)
        // The second at a place picked by its name, for 其他 with the need typed.
        reserve()
        JobTestKit.tap(find.repairCarFindMePopupWindow!!.findViewById<View>(R.id.tvRepairCarAddress))
        // Tapping the address starts the place search for a result. The test builds that activity
        // itself from the same intent and feeds its result back by hand.
        val pick = shadowOf(find).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchPOIActivity::class.java, pick.intent).setup().get()
        // Typing 人民 filters the places so that 人民广场 appears.
        search.titlerBar!!.etInput!!.setText("人民")
        JobTestKit.tap(Jobs.row(Jobs.view(search, "人民广场")))
        // Passes the search screen's result code and intent back to the find-me screen as if the
        // search had finished normally.
        shadowOf(find).receiveResult(pick.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        book(15, -1, "补胎")

        // Bookings made here carry shop id 0, which keeps them apart from shop bookings such as
        // the seeded shop 1 rows.
        val kept = Jobs.server.store.table("maintainBookings").where { Table.text(it, "memberId") == "1" && Table.text(it, "maintainShopId") == "0" }
        assertTrue(kept.any { Table.text(it, "serviceRequireText") == "补胎" && Table.text(it, "address") == "上海市黄浦区人民大道 120 号" })
        // The first booking used the device's position, so only a non-empty address is required;
        // the second's address comes from the picked place.
        assertTrue(kept.any { Table.text(it, "serviceRequireText") == "洗车" && Table.text(it, "address").isNotEmpty() })
        // 我的预约 lists both, with no shop named (the place search is the screen started before it).
        while (shadowOf(find.application).nextStartedActivity != null) Unit
        JobTestKit.tap(Jobs.view(find, "我的预约"))
        val bookings = Jobs.next<MyAppointmentActivity>()
        // Both bookings fall on the date three days ahead, the sheet's date. With the hour wheel
        // at 10 and 15 and minute 0, the list shows 10:00 and 15:00.
        val day = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() + 3 * 86_400_000L))
        Jobs.shows(bookings, "预约时间：$day 15:00")
        Jobs.shows(bookings, "服务需求：补胎")
        Jobs.shows(bookings, "预约时间：$day 10:00")
        Jobs.shows(bookings, "服务需求：洗车")
        // Bookings with shop id 0 show 未指定 as the shop.
        Jobs.shows(bookings, "预约门店：未指定")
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
        // Five stars are stored as 50, ten times the 5.0 the row shows.
        assertEquals("50", Table.text(row, "bookApraGrade"))
        // The list comes back with the row's stars and score.
        Jobs.shows(bookings, "5.0")
        val score = Jobs.row(Jobs.view(bookings, "5.0")).findViewById<View>(R.id.layoutScore)
        // isShown together with a positive height shows that the score layout is laid out and
        // visible, not just present in the tree.
        assertTrue(score.isShown && score.height > 0)
        // The shop's 评价列表, opened as its shop page opens it, lists the new review first: a score cell for each
        // item of the rating sheet's config (group 10027) under its name, in a row that fits in the list.
        MaintenanceShopAppraiseListActivity.openActivity("1")
        val list = Jobs.next<MaintenanceShopAppraiseListActivity>().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount > 0 }
        val review = list.getChildAt(0)
        val cells = review.findViewById<RecyclerView>(R.id.gridRecyclerView)
        // The expected labels are the texts of config group 10027 in table order, each followed by
        // a full-width colon.
        val names = Jobs.server.store.table("configs").where { Table.text(it, "groupCode") == "10027" }.map { Table.text(it, "text") + "：" }
        assertEquals(names, (0 until cells.childCount).map { cells.getChildAt(it).findViewById<TextView>(R.id.tvAppraise).text.toString() })
        // The review row must be visible and no taller than the list, so it fits on the small
        // screen this test's Config sets.
        assertTrue("${review.height} in ${list.height}", review.isShown && review.height in 1..list.height)
    }

    @Test
    fun repairCarFindMeAsksForTheNameTheUserCleared() {
        Jobs.signIn()
        ServiceManager.instant.AccountService!!.setUserName("老王")?.setUserPhone("13800000001")
        val find = Jobs.menu<RepairCarFindMeActivity>(ClickMenu.修车找我)
        waitFor { ServiceManager.instant.CarService!!.hasCar() }
        JobTestKit.tap(Jobs.view(find, "预约").parent as View)
        val sheet = find.repairCarFindMePopupWindow!!
        val time = sheet.findViewById<TextView>(R.id.tvTimeValue)
        JobTestKit.tap(time)
        val wheels = sheet.findViewById<ViewGroup>(R.id.dateContainer).getChildAt(0) as ViewGroup
        (wheels.getChildAt(wheels.childCount - 2) as NumberPicker).value = 10
        JobTestKit.tap(time)
        JobTestKit.tap(sheet.findViewById<View>(R.id.tvSelectServiceDemand))
        JobTestKit.tap(sheet.findViewById<FlexboxLayout>(R.id.serviceDemandFlow).getChildAt(0))
        // A lambda, so the count is read again after the submit; before holds the count from ahead
        // of the cleared name.
        val kept = { Jobs.server.store.table("maintainBookings").where { Table.text(it, "maintainShopId") == "0" }.size }
        val before = kept()
        // The prefilled name is deleted before the booking is sent.
        sheet.findViewById<EditText>(R.id.tvName).setText("")
        JobTestKit.tap(sheet.findViewById<View>(R.id.tvMaintenanceAppointmentCommit))
        // ToastUtils shows its text in a view of its own, not as the toast's text.
        waitFor { org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "请填写姓名" }
        // An unchanged count means the sheet sent no booking once it refused the empty name.
        assertEquals(before, kept())
    }
}

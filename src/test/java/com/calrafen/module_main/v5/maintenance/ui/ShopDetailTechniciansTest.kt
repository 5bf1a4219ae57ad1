/*
 * Walks shop 1's detail screen from top to bottom: its name, one technician, two reviews, the
 * phone number shown after a tap, and a booking that lands in the server's maintainBookings table.
 * open waits for the loaded detail before any view is read. texts gathers the text of every
 * TextView under a view, so text shown after a tap can be found without knowing its id. The
 * account's name and phone are set before the booking form is opened.
 */
package com.calrafen.module_main.v5.maintenance.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ShopDetailTechniciansTest : JobTest() {
    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    private fun open(id: String): MaintenanceShopDetailActivity {
        MaintenanceShopDetailActivity.openActivity(id)
        val shop = JobTestKit.next<MaintenanceShopDetailActivity>()
        waitFor { shop.viewModel.maintenanceDetailResult.value != null }
        return shop
    }

    /**
     * Depth-first walk: a TextView gives its text, a ViewGroup the texts of its children in order,
     * and any other view nothing; a layout holding a title and an inner layout with one label
     * gives [title, label].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun shopShowsItsTechniciansAndReviewsAndOffersItsPhonesAndABooking() {
        val shop = open("1")
        assertEquals("徐汇安驰汽修", shop.findViewById<TextView>(R.id.tvShopName).text.toString())
        waitFor { shop.findViewById<RecyclerView>(R.id.technicianRecyclerView).adapter?.itemCount == 1 }
        waitFor { shop.findViewById<TextView>(R.id.tvAppraiseTitle).text == "客户评价（2条）" }

        JobTestKit.tap(shop.findViewById<View>(R.id.tvCall))
        JobTestKit.idle()
        // The phone line is looked for by its text anywhere in the window, not by an id.
        assertTrue(texts(shop.window.decorView).contains("门店服务电话：021-64000001"))

        // Set before the tap that opens the booking form, so the form opens with this name and
        // phone already on the account.
        com.base.component.service.ServiceManager.instant.AccountService!!.setUserName("老王")?.setUserPhone("13800000001")
        JobTestKit.tap(shop.findViewById<View>(R.id.tvAppointment))
        JobTestKit.idle()
        val booking = ShadowDialog.getLatestDialog()
        assertTrue(booking.isShowing)
        assertEquals("徐汇安驰汽修", booking.findViewById<TextView>(R.id.tvDesignStore).text.toString())
        // A booking for 洗车 keeps the option's text as its need, also after a need typed under 其他 (the last).
        val bookings = JobTestKit.server.store.table("maintainBookings")
        // The row count before submitting; the new booking is found by the count growing, not by
        // an id.
        val before = bookings.all().size
        JobTestKit.tap(booking.findViewById<View>(R.id.tvTimeValue))
        JobTestKit.tap(booking.findViewById<View>(R.id.tvTimeValue))
        JobTestKit.tap(booking.findViewById<View>(R.id.tvSelectServiceDemand))
        val needs = booking.findViewById<android.view.ViewGroup>(R.id.serviceDemandFlow)
        JobTestKit.tap(needs.getChildAt(needs.childCount - 1))
        booking.findViewById<android.widget.EditText>(R.id.etOtherServiceDemand).setText("换雨刮")
        // The first option, picked after the typed need, is what the stored serviceRequireText
        // must show.
        JobTestKit.tap(needs.getChildAt(0))
        JobTestKit.tap(booking.findViewById<View>(R.id.tvMaintenanceAppointmentCommit))
        waitFor { bookings.all().size > before }
        // last() is the newest row, the one the growing count above showed was added.
        assertEquals("洗车", stubserver.Table.text(bookings.all().last(), "serviceRequireText"))
    }

}

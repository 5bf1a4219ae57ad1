package com.calrafen.module_main.v5.maintenance.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.pay.PayResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.Table

/** A repair shop's page as the shop lists open it, against the stand-in app backend's seed shops. */
@RunWith(RobolectricTestRunner::class)
class MaintenanceShopDetailActivityTest {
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

        shop.findViewById<View>(R.id.tvCall).performClick()
        JobTestKit.idle()
        assertTrue(texts(shop.window.decorView).contains("门店服务电话：021-64000001"))

        shop.findViewById<View>(R.id.tvAppointment).performClick()
        JobTestKit.idle()
        val booking = ShadowDialog.getLatestDialog()
        assertTrue(booking.isShowing)
        assertEquals("徐汇安驰汽修", booking.findViewById<TextView>(R.id.tvDesignStore).text.toString())
    }

    @Test
    fun buyingAProductMakesAnUnpaidOrderAndGoesToPayment() {
        val shop = open("3")
        val products = shop.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitFor { products.childCount == 2 }
        products.getChildAt(0).findViewById<View>(R.id.tvBuy).performClick()
        waitFor { shop.window.decorView.findViewById<View>(R.id.tvStartPay) != null }
        shop.window.decorView.findViewById<View>(R.id.tvStartPay).performClick()
        JobTestKit.next<PayResultActivity>()
        val order = JobTestKit.server.store.table("orders").all().last()
        assertEquals("103", Table.text(order, "companyId"))
        assertEquals("未付款", Table.text(order, "orderStatusScan"))
    }

    @Test
    fun aShopThatTakesNoBookingsOpensNoBookingForm() {
        val shop = open("4")
        shop.findViewById<View>(R.id.tvAppointment).performClick()
        JobTestKit.idle()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}

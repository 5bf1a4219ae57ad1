/*
 * Drives the repair shop detail screen for shops 3 and 4. open starts the screen through its
 * openActivity entry, takes the started activity from the kit and waits until the view model's
 * detail result is set, so each test begins with a loaded shop. The tests cover buying a product
 * up to the H5 order page, the order of the tag row, and a shop whose booking button opens no
 * dialog.
 */
package com.calrafen.module_main.v5.maintenance.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.module.basemvvm.ui.WebViewActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A repair shop's page as the shop lists open it, against the stand-in app backend's seed shops. */
class MaintenanceShopDetailActivityTest : JobTest() {
    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    private fun open(id: String): MaintenanceShopDetailActivity {
        MaintenanceShopDetailActivity.openActivity(id)
        val shop = JobTestKit.next<MaintenanceShopDetailActivity>()
        // Without this wait, the view lookups in the tests could run before the shop detail has
        // arrived.
        waitFor { shop.viewModel.maintenanceDetailResult.value != null }
        return shop
    }

    @Test
    fun buyingAProductOpensTheOrderPageForItsFirstSku() {
        val shop = open("3")
        val products = shop.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Shop 3 lists two products; waiting for both rows keeps getChildAt(0) from reading an
        // empty list.
        waitFor { products.childCount == 2 }
        JobTestKit.tap(products.getChildAt(0).findViewById<View>(R.id.tvBuy))
        // The pay button appears only after the buy tap, so it is waited for before being tapped.
        waitFor { shop.window.decorView.findViewById<View>(R.id.tvStartPay) != null }
        JobTestKit.tap(shop.window.decorView.findViewById<View>(R.id.tvStartPay))
        // The order is made and paid on the H5 order page, for one unit of the picked sku.
        val page = JobTestKit.next<WebViewActivityV2>()
        // The url must end with the createOrder path and a sku list holding skuId 111 with num 1.
        assertTrue(page.intent.getStringExtra("url")!!.endsWith("createOrder?sku=[{\"skuId\":111,\"num\":1}]"))
    }

    @Test
    fun aShopsOwnTagsShowBesideItsServiceTags() {
        val tags = open("3").findViewById<com.module.basemvvm.widget.MyFlexBoxLayout>(R.id.flexLayout)
        waitFor { tags.childCount > 0 }
        // The labels are compared as an exact list, so both their count and their order must
        // match.
        assertEquals(listOf("全国诚信", "汽车美容", "门店优惠"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun aShopThatTakesNoBookingsOpensNoBookingForm() {
        val shop = open("4")
        JobTestKit.tap(shop.findViewById<View>(R.id.tvAppointment))
        // idle lets any dialog the tap would create be shown; a null latest dialog means none was
        // shown in this test.
        JobTestKit.idle()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}

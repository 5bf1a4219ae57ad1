/*
 * Runs the move-car code flows through the app's API services and screens, then checks the rows
 * that JobTestKit.server keeps in its store. Each test first makes its own data through
 * ApiServiceManager: an order for sku 905, or two move-car codes. The sign-in in the @Before step
 * therefore has to run before every test. assertUnpaidAtPayment reads the newest row of the orders
 * table, so it relies on the order the screen just made being the last one stored.
 */
package com.calrafen.module_main.v6

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v3.move_car_qr.vm.MoveCarQRViewModel
import com.calrafen.module_main.v3.pay.PayResultActivity
import com.calrafen.module_main.v5.move_car_qr.ui.MoveCarQROrderDetailActivity
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubserver.Table

/**
 * A paid move-car code: its order detail ends at the payment screen with its order made and, the billing stand-in
 * answering unpaid, still unpaid.
 */
class MoveCarQROrderTest : JobTest() {
    /**
     * This is a getter, not a stored field: it looks up the table on every use, from whatever
     * server JobTestKit holds at that moment.
     */
    private val orders get() = JobTestKit.server.store.table("orders")

    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    /**
     * The type is passed as its numeric code, for example OrderTypeEnum.MOVING_CAR_QR.code, and is
     * compared as text because Table.text returns the stored field as a String.
     */
    private fun assertUnpaidAtPayment(type: Int) {
        JobTestKit.next<PayResultActivity>()
        // last() throws on an empty table; the newest row is taken to be the order that the
        // payment screen belongs to.
        val order = orders.all().last()
        assertEquals(type.toString(), Table.text(order, "orderType"))
        assertEquals("未付款", Table.text(order, "orderStatusScan"))
    }

    @Test
    fun moveCarCodeOrderDetailStaysUnpaidAfterThePaymentScreen() {
        // A move-car code bought on the H5 page, as the order list then opens it.
        val id = runBlocking {
            // The answer's data is the new order's id; toString makes it the String that
            // openOrderDetail takes.
            ApiServiceManager.apiService.createAppOrder("""{"sku":{"skuId":"905","num":1}}""".toRequestBody()).data
        }.toString()
        ServiceManager.instant.AppRouteService!!.openOrderDetail(id, OrderTypeEnum.MOVING_CAR_QR.code)
        val detail = JobTestKit.next<MoveCarQROrderDetailActivity>()
        // The tap waits until the pay button shows, that is, until the detail has loaded.
        waitFor { detail.findViewById<View>(R.id.tvStartPay).isShown }
        JobTestKit.tap(detail.findViewById<View>(R.id.tvStartPay))
        assertUnpaidAtPayment(OrderTypeEnum.MOVING_CAR_QR.code)
    }

    @Test
    fun deletingOneMoveCarCodeRemovesThatCodeAlone() {
        val codes = JobTestKit.server.store.table("carMoves")
        runBlocking {
            for (plate in listOf("沪A10001", "沪A10002")) ApiServiceManager.moveCarQRApiService
                .addCarMove("""{"licensePlateNumber":"$plate","phone":"13800000001"}""".toRequestBody())
        }
        // single() also asserts that exactly one code was stored for this plate.
        val first = codes.where { Table.text(it, "licensePlateNumber") == "沪A10001" }.single()
        // The delete runs through a fresh view model and does not finish at once, so the next line
        // polls the store.
        MoveCarQRViewModel().deleteCarMove(Table.text(first, "id"))
        waitFor { codes.where { Table.text(it, "licensePlateNumber") == "沪A10001" }.isEmpty() }
        assertEquals(1, codes.where { Table.text(it, "licensePlateNumber") == "沪A10002" }.size)
    }

    @Test
    fun orderInfoRowsShowOneValueEachAfterTheDetailIsFetchedAgain() {
        val id = runBlocking {
            ApiServiceManager.apiService.createAppOrder("""{"sku":{"skuId":"905","num":1}}""".toRequestBody()).data
        }.toString()
        ServiceManager.instant.AppRouteService!!.openOrderDetail(id, OrderTypeEnum.MOVING_CAR_QR.code)
        val detail = JobTestKit.next<MoveCarQROrderDetailActivity>()
        waitFor { detail.findViewById<View>(R.id.tvStartPay).isShown }
        // The countdown's end fetches the detail again, as here; the rows are bound anew.
        val first = detail.viewModel.getOrderDetailResult.value
        detail.viewModel.getOrderDetail(id)
        // The !== identity check waits for a new result object, even one whose content equals the
        // first.
        waitFor { detail.viewModel.getOrderDetailResult.value !== first }
        // Lets the rows' second binding finish before their children are counted.
        JobTestKit.idle()
        val rows = detail.findViewById<RecyclerView>(R.id.recyclerViewOrderInfo)
        // Every row must still hold exactly two children after the second bind; a reused row that
        // kept its earlier value views would count more.
        for (i in 0 until rows.childCount) assertEquals(2, (rows.getChildAt(i) as ViewGroup).childCount)
    }
}

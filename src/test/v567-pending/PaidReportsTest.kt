package com.calrafen.module_main.v6

import android.view.View
import android.widget.CheckBox
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v3.pay.PayResultActivity
import com.calrafen.module_main.v5.move_car_qr.ui.MoveCarQROrderDetailActivity
import com.calrafen.module_main.v6.car_condition.ui.CarConditionActivity
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubserver.Table

/**
 * Pending: each of the two passes alone, but in three runs the one that ran second timed out before
 * the payment screen (something outlives a test; look at the pay service and the top activity).
 * The paid reports: each ends at the payment screen with its order made and, the billing stand-in
 * answering unpaid, still unpaid.
 */
class PaidReportsTest : JobTest() {
    private val orders get() = JobTestKit.server.store.table("orders")

    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    private fun dispatch(route: String) = ServiceManager.instant.AppRouteService!!.toAppPageDispatch(
        """{"route":"$route","routeType":1}""",
        object : IAppRouteService.IAppPageDispatchCallback {
            override fun onSuccess() {}
            override fun onFail(message: String) {}
            override fun onFinish() {}
        })

    private fun assertUnpaidAtPayment(type: Int) {
        JobTestKit.next<PayResultActivity>()
        val order = orders.all().last()
        assertEquals(type.toString(), Table.text(order, "orderType"))
        assertEquals("未付款", Table.text(order, "orderStatusScan"))
    }

    @Test
    fun carConditionReportFromTheGridIsOrderedButNotPaid() {
        dispatch("/car/vehicle_condition_assessment")
        val report = JobTestKit.next<CarConditionActivity>()
        report.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        waitFor { report.viewModel.requestConditionSkuInfoResult.value != null }
        report.findViewById<View>(R.id.tvSubmit).performClick()
        JobTestKit.idle()
        report.window.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        assertUnpaidAtPayment(OrderTypeEnum.CAR_CONDITION.code)
    }

    @Test
    fun moveCarCodeOrderDetailStaysUnpaidAfterThePaymentScreen() {
        // A move-car code bought on the H5 page, as the order list then opens it.
        val id = runBlocking {
            ApiServiceManager.apiService.createAppOrder("""{"sku":{"skuId":"905","num":1}}""".toRequestBody()).data
        }.toString()
        ServiceManager.instant.AppRouteService!!.openOrderDetail(id, OrderTypeEnum.MOVING_CAR_QR.code)
        val detail = JobTestKit.next<MoveCarQROrderDetailActivity>()
        waitFor { detail.findViewById<View>(R.id.tvStartPay).isShown }
        detail.findViewById<View>(R.id.tvStartPay).performClick()
        assertUnpaidAtPayment(OrderTypeEnum.MOVING_CAR_QR.code)
    }
}

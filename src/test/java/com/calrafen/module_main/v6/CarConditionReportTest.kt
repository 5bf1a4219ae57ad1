package com.calrafen.module_main.v6

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.V3Kit
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v3.order.ui.OrderListActivityV3
import com.calrafen.module_main.v3.pay.PayResultActivity
import com.calrafen.module_main.v6.car_condition.ui.CarConditionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubserver.Table

/**
 * A paid report: it ends at the payment screen with its order made and, the billing stand-in
 * answering unpaid, still unpaid.
 */
class CarConditionReportTest : JobTest() {
    private val orders get() = JobTestKit.server.store.table("orders")

    @Before
    fun signIn() {
        JobTestKit.start()
        // A second car, so that the report's car card offers 切换车辆. It is in the store before the sign-in, so every
        // car-list answer holds both cars, whichever the app applies last.
        val cars = JobTestKit.server.store.table("cars")
        cars.insert(cars.get("1").apply {
            remove("id"); addProperty("licensePlateNumber", "沪A54321"); addProperty("vin", "LSVAA4182E2100002"); addProperty("isDefault", 0)
        })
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
        waitFor { ServiceManager.instant.CarService!!.getCarListCount() == 2 }
        dispatch("/car/vehicle_condition_assessment")
        val report = JobTestKit.next<CarConditionActivity>()
        waitFor { report.findViewById<TextView>(R.id.tvSwitch)?.run { isShown && width > 0 && height > 0 } == true }
        assertEquals("切换车辆", report.findViewById<TextView>(R.id.tvSwitch).text.toString())
        val submit = report.findViewById<View>(R.id.tvSubmit)
        waitFor { report.viewModel.requestConditionSkuInfoResult.value != null }
        // 提交 waits for the agreement.
        assertFalse(submit.isEnabled)
        JobTestKit.tap(report.findViewById<CheckBox>(R.id.checkBox))
        assertTrue(submit.isEnabled)
        JobTestKit.tap(submit)
        JobTestKit.idle()
        JobTestKit.tap(report.window.decorView.findViewById<View>(R.id.tvConfirm))
        assertUnpaidAtPayment(OrderTypeEnum.CAR_CONDITION.code)
        // 全部订单 lists the order with its car's plate.
        V3Kit.mineOrders("全部订单")
        val list = V3Kit.next<OrderListActivityV3>()
        waitFor { V3Kit.texts(list).contains("车牌：沪A12345") }
    }
}

package com.calrafen.module_main.v6

import android.view.View
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v3.pay.PayResultActivity
import com.calrafen.module_main.v6.used_car.ui.UsedCarActivity
import com.calrafen.module_main.v6.used_car.ui.UserCarLiteGroupFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubserver.Table

class ExactValuationTest : JobTest() {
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
        val order = JobTestKit.server.store.table("orders").all().last()
        assertEquals(type.toString(), Table.text(order, "orderType"))
        assertEquals("未付款", Table.text(order, "orderStatusScan"))
    }

    @Test
    fun exactValuationFromTheGridIsOrderedButNotPaid() {
        dispatch("/car/evaluate")
        val valuation = JobTestKit.next<UsedCarActivity>()
        JobTestKit.tap(valuation.findViewById<View>(R.id.rb_exact))
        JobTestKit.idle()
        waitFor { valuation.window.decorView.findViewById<View>(R.id.tvSubmit)?.isShown == true }
        JobTestKit.tap(valuation.window.decorView.findViewById<View>(R.id.tvSubmit))
        waitFor { valuation.window.decorView.findViewById<View>(R.id.tvConfirm) != null }
        JobTestKit.tap(valuation.window.decorView.findViewById<View>(R.id.tvConfirm))
        assertUnpaidAtPayment(OrderTypeEnum.USED_CAR_EXACT.code)
    }

    @Test
    fun liteValuationShowsThePriceAtTheCarsMileage() {
        dispatch("/car/evaluate")
        val valuation = JobTestKit.next<UsedCarActivity>()
        val lite = valuation.supportFragmentManager.fragments.filterIsInstance<UserCarLiteGroupFragment>().single().requireView()
        // The lite form is filled from the car: its licence date, its plate's city and its mileage.
        waitFor { lite.findViewById<View>(R.id.tvSubmit)?.isEnabled == true }
        // The mileage field is the 当前公里数 row's, holding the car's mileage.
        assertEquals("36000", lite.findViewById<android.widget.EditText>(R.id.etMileage).text.toString())
        JobTestKit.tap(lite.findViewById<View>(R.id.tvSubmit))
        waitFor { lite.findViewById<TextView>(R.id.tvAllPrice)?.text.toString().toDoubleOrNull() != null }
        assertEquals("3.6万", lite.findViewById<TextView>(R.id.tvMileage).text.toString())
    }
}

package com.calrafen.module_main.v3

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPayService.ProductType
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v3.pay.PayResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The pay service's gate before the pay picker: a car-wash payment needs its shop, and taps closer than a second are one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class)
class PayRulesTest {
    companion object {
        /** The app reads its base URLs once, when it starts: the stand-in server's settings come first. */
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    @Test
    fun aCarWashPaymentWithoutItsShopOpensNothingAndASecondTapWithinASecondIsRefused() {
        V3Kit.signIn()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val pay = ServiceManager.instant.PayService!!
        pay.builder(ProductType.CarBeauty).setPayProductId("111").setPayProductPrice(30.0).pay(null)
        V3Kit.waitFor { V3Kit.toast() == "支付商品信息不完整" }
        assertNull(app.nextStartedActivity)

        Thread.sleep(1_000)
        pay.builder(ProductType.CarBeauty).setPayProductId("111").setPayProductPrice(30.0).setPayProductCompanyId("103").pay(null)
        assertEquals(PayResultActivity::class.java.name, V3Kit.nextIntent().component!!.className)
        pay.pay(null)
        V3Kit.waitFor { V3Kit.toast() == "点击次数过快" }
        assertNull(app.nextStartedActivity)
    }
}

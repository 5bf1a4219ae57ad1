package com.calrafen.module_main.v3.violation_inquiry.ui

import com.calrafen.module_main.ui.LaterLaunchApplication
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Traffic violations of the default car, opened from the home page's icon route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class ViolationInquiryActivityTest {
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
    fun defaultCarsViolationsAreListed() {
        Jobs.signIn()
        Jobs.home()
        waitFor { ServiceManager.instant.CarService!!.hasCar() }
        ServiceManager.instant.AppRouteService!!.toAppPageDispatch("""{"route":"/index/violationInquiry","routeType":1}""",
            object : IAppRouteService.IAppPageDispatchCallback {
                override fun onSuccess() {}
                override fun onFail(message: String) {}
                override fun onFinish() {}
            })
        val violations = Jobs.next<ViolationInquiryActivity>()
        Jobs.shows(violations, "违反禁令标志指示")
        Jobs.shows(violations, "中山南二路近天钥桥路")
    }
}

package com.calrafen.module_main.v3.violation_inquiry.ui

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The home icon's violation route: the lookup is taken offline in the app's own code
 * (ViolationInquiryActivity.startActivity only tells so), so it opens no screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class ViolationInquiryActivityTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    @BeforeClass
        @JvmStatic
        fun server() {
            Jobs.server
        }
    }

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString()

    @Before
    fun start() = Jobs.start()

    @Test
    fun theRouteSaysTheLookupIsOffline() {
        Jobs.signIn()
        Jobs.home()
        ServiceManager.instant.AppRouteService!!.toAppPageDispatch("""{"route":"/index/violationInquiry","routeType":1}""",
            object : IAppRouteService.IAppPageDispatchCallback {
                override fun onSuccess() {}
                override fun onFail(message: String) {}
                override fun onFinish() {}
            })
        // The toast utility shows its text in the toast's own view.
        Jobs.waitFor { toast() == "该功能已下线" }
        assertEquals("该功能已下线", toast())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}

package com.calrafen.module_main.v5.sale_oil.ui

import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.module.basemvvm.ui.WebViewActivityV2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Discount fuel from the home grid's route to the fuel partner's page of the picked station. */
@RunWith(RobolectricTestRunner::class)
class SaleOilActivityTest {
    @Test
    fun gridRouteListsStationsAndOpensThePickedStationsPage() {
        JobTestKit.start()
        JobTestKit.signIn()
        // What a grid icon hands on when tapped (DynamicGridMenuView).
        ServiceManager.instant.AppRouteService!!.toAppPageDispatch("""{"route":"/car/preferentialFueling","routeType":1}""",
            object : IAppRouteService.IAppPageDispatchCallback {
                override fun onSuccess() {}
                override fun onFail(message: String) {}
                override fun onFinish() {}
            })
        val oil = JobTestKit.next<SaleOilActivity>()
        val list = oil.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 2 }
        list.getChildAt(0).performClick()
        val page = JobTestKit.next<WebViewActivityV2>()
        assertTrue(page.intent.extras.toString().contains("h5/oil/S1?oilType=92%23"))
    }
}

/*
 * Opens discount fuelling through the app's page dispatch with the route a grid icon hands on,
 * then checks the station list and the page opened for the picked station. The dispatch starts
 * SaleOilActivity, whose rows are read through its BaseQuickAdapter data. A tap on the first row
 * starts WebViewActivityV2, whose url extra must name that station and the 92# oil type.
 */
package com.calrafen.module_main.v5.sale_oil.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.module.basemvvm.ui.WebViewActivityV2
import com.seldenia.base.bean.QueryOilStoreResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Discount fuel from the home grid's route to the fuel partner's page of the picked station. */
class SaleOilActivityTest : JobTest() {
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
        // Two stations held and at least one row laid out, so both row 0 and data[0] can be read.
        waitFor { list.adapter?.itemCount == 2 && list.childCount > 0 }
        // Which station comes first is not fixed here, so the expected price is chosen by the
        // first row's storeId.
        val picked = (list.adapter as BaseQuickAdapter<*, *>).data[0] as QueryOilStoreResult.QueryOilStoreResultItem
        // The station's 92# member price in yuan (the server gives it in hundredths).
        val price = mapOf("S1" to "7.55", "S2" to "7.60").getValue(picked.storeId!!)
        assertEquals(price, list.getChildAt(0).findViewById<TextView>(R.id.tvSalePrice).text.toString())
        JobTestKit.tap(list.getChildAt(0))
        val page = JobTestKit.next<WebViewActivityV2>()
        val url = page.intent.getStringExtra("url")!!
        // %23 is the URL-encoded #, so the query asks for oil type 92#; the url doubles as the
        // failure message.
        assertTrue(url, url.endsWith("h5/oil/${picked.storeId}?oilType=92%23"))
    }
}

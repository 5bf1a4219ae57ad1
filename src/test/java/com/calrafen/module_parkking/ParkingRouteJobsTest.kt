package com.calrafen.module_parkking

import com.calrafen.module_main.JobTestKit
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.calrafen.RouteJobs
import com.calrafen.module_parkking.ui.ParkingNavigationDetailActivity
import com.calrafen.module_parkking.ui.ParkingNavigationPreviewActivity
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.titleBar.NormalTitleBar
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ParkingRouteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    @Before
    fun setUp() = RouteJobs.setUp()

    /** The park map's "go here" opens the route preview, which lists the car parks near the goal. */
    @Test
    fun routePreviewListsTheCarParksNearTheGoal() {
        // The user has let the app locate the device (the preview's map locates itself a moment after it opens).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The device's last fix, as the location service keeps it (routes are planned from there).
        ServiceManager.instant.LocationService!!.setLastLocationLat(31.2)
        ServiceManager.instant.LocationService!!.setLastLocationLng(121.44)
        TheRouter.build("/park/navigation_preview").withDouble("endLat", 31.195).withDouble("endLng", 121.436)
            .withString("endAddress", "徐家汇").navigation()

        val preview = RouteJobs.next(ParkingNavigationPreviewActivity::class.java)
        assertEquals("徐家汇", preview.findViewById<TextView>(R.id.tvTitle).text.toString())
        val list = preview.findViewById<RecyclerView>(R.id.recycler_view)
        // A row shows once the routes to the park and on to the goal are planned.
        RouteJobs.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, preview.findViewById<View>(R.id.ll_NoneData).visibility)
        assertEquals(3, list.adapter!!.itemCount)
    }

    /** A car park at the goal itself (nothing to walk): its row gives the drive there as the whole trip's time. */
    @Test
    fun routePreviewGivesTheDrivingTimeForTheCarParkAtTheGoal() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        ServiceManager.instant.LocationService!!.setLastLocationLat(31.2)
        ServiceManager.instant.LocationService!!.setLastLocationLng(121.44)
        // The goal is 徐家汇公共停车场 itself.
        TheRouter.build("/park/navigation_preview").withDouble("endLat", 31.195).withDouble("endLng", 121.436)
            .withString("endAddress", "徐家汇公共停车场").navigation()

        val preview = RouteJobs.next(ParkingNavigationPreviewActivity::class.java)
        val list = preview.findViewById<RecyclerView>(R.id.recycler_view)
        RouteJobs.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        JobTestKit.idle()
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView>(R.id.tvTitleMidAddress).text.toString() == "徐家汇公共停车场" }
        val driving = row.findViewById<TextView>(R.id.tvDriverTime).text.toString()
        assertEquals("到达目的地共需：$driving", row.findViewById<TextView>(R.id.tvTotalTimeAndTotalDistance).text.toString())
    }

    /** A car park of the park list opens its detail: name, places and charging rate from the server. */
    @Test
    fun carParkDetailShowsTheParkFromTheServer() {
        TheRouter.build("/park/detail").withInt("id", 1).withInt("totalParking", 300)
            .withString("distance", "1.2").withString("number", "1").navigation()

        val detail = RouteJobs.next(ParkingNavigationDetailActivity::class.java)
        val name = detail.findViewById<TextView>(R.id.tvParkNameDetail)
        RouteJobs.waitUntil { name.text.isNotEmpty() }
        assertEquals("徐家汇公共停车场", name.text.toString())
        assertEquals("300", detail.findViewById<TextView>(R.id.tvParkingAmountDetail).text.toString())
        assertEquals("1.2 元/度", detail.findViewById<TextView>(R.id.tvChargeValueDetail).text.toString())
        // The bar shows the screen's title, and its back arrow closes the screen.
        val bar = detail.getTitleBar<NormalTitleBar>()!!
        val title = bar.midView!!.textView!!
        assertTrue(title.isShown && title.width > 0 && title.height > 0)
        assertEquals("停车导航", title.text.toString())
        assertEquals("dark title on the white bar", Color.BLACK, title.currentTextColor)
        JobTestKit.tap(bar.leftView!!.view!!)
        assertTrue(detail.isFinishing)
    }

    /**
     * The park screen's 搜索目的地 opens the place search (a material bottom sheet): a keyword lists the
     * places of the city, and a place opens the route preview to it.
     */
    @Test
    fun parkScreenSearchListsThePlacesAndOpensTheRoutePreview() {
        // The user has let the app locate the device (the map locates itself a moment after it opens).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        TheRouter.build("/car_map/park_list").navigation()
        val park = RouteJobs.next(com.calrafen.module_main.v6.park.ui.ParkActivity::class.java)
        JobTestKit.tap(park.findViewById<View>(R.id.etInputAddress))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as com.seldenia.base.widget.PoiSearchPopWindow
        assertTrue(sheet.isShowing)

        sheet.findViewById<EditText>(R.id.et_keyword)!!.setText("徐家汇")
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        RouteJobs.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        JobTestKit.idle()
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_addressName).text.toString()
        }
        assertTrue(names.toString(), names.containsAll(listOf("徐家汇公园", "徐家汇天主教堂")))

        JobTestKit.tap(list.findViewHolderForAdapterPosition(names.indexOf("徐家汇天主教堂"))!!.itemView
            .findViewById<View>(R.id.ll_item_root))
        val preview = RouteJobs.next(ParkingNavigationPreviewActivity::class.java)
        assertEquals("徐家汇天主教堂", preview.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertFalse(sheet.isShowing)
    }

    /** The park screen's four lists come back, each with its own kind, when the screen is re-created. */
    @Test
    fun parkScreenListsComeBackWhenTheScreenIsRecreated() {
        val park = org.robolectric.Robolectric.buildActivity(com.calrafen.module_main.v6.park.ui.ParkActivity::class.java).setup()
        fun lists() = park.get().supportFragmentManager.fragments.filterIsInstance<com.calrafen.module_main.v6.park.ui.ParkNavMapBottomFragment>()
        RouteJobs.waitUntil { lists().size == 4 }
        park.recreate()
        // each kind as often as the others: the screen's new lists stand beside the re-created ones
        val kinds = lists().map { it.index }.sorted()
        assertEquals((0..3).flatMap { kind -> List(kinds.size / 4) { kind } }, kinds)
    }

    /** Clearing the place search's box shows the search history again, not the places last found. */
    @Test
    fun clearingThePlaceSearchShowsTheHistoryAgain() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        TheRouter.build("/car_map/park_list").navigation()
        val park = RouteJobs.next(com.calrafen.module_main.v6.park.ui.ParkActivity::class.java)
        JobTestKit.tap(park.findViewById<View>(R.id.etInputAddress))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog() as com.seldenia.base.widget.PoiSearchPopWindow
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        fun names(): List<String> {
            JobTestKit.idle()
            return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_addressName)?.text?.toString() }
        }

        sheet.findViewById<EditText>(R.id.et_keyword)!!.setText("徐家汇")
        RouteJobs.waitUntil { names().contains("徐家汇公园") }
        sheet.findViewById<EditText>(R.id.et_keyword)!!.setText("")
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.ll_search_history)!!.visibility)
        assertFalse(names().toString(), names().contains("徐家汇公园"))
    }
}

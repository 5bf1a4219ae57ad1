package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.IMapNavService
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.data.data.system.ClickMenu
import com.seldenia.base.bean.ConfigInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Driving schools near the learner, one opened, and a school found by name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class DriveSchoolQueryActivityTest {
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
    fun schoolsNearTheLearnerAreListedAndFoundByName() {
        Jobs.home()
        // The home page selects the city the learner is located in (Xuhui, Shanghai).
        Jobs.waitFor { ServiceManager.instant.LocationService!!.selectedCityName == "上海市" }
        ClickMenu.驾校查询.onClick.onClick(null)
        val schools = Jobs.next<DriveSchoolQueryActivity>()
        // The list is asked for once the learner is located: the school's row shows how far it is.
        Jobs.shows(schools, "徐汇安顺驾校")
        val row = Jobs.row(Jobs.view(schools, "徐汇安顺驾校"))
        assertEquals("2km", row.findViewById<android.widget.TextView>(R.id.tvDistance).text.toString())
        // 筛选: the C2 licence and 确定 keep the schools that teach it; 重置 and 确定 bring the others back.
        Jobs.shows(schools, "浦东通达驾校")
        JobTestKit.tap(Jobs.view(schools, "筛选"))
        JobTestKit.tap(Jobs.view(schools, "C2"))
        JobTestKit.tap(schools.findViewById<android.view.View>(R.id.learn_sure_tv))
        Jobs.waitFor { "浦东通达驾校" !in Jobs.texts(schools) }
        Jobs.shows(schools, "徐汇安顺驾校")
        JobTestKit.tap(Jobs.view(schools, "筛选"))
        JobTestKit.tap(schools.findViewById<android.view.View>(R.id.learn_reset_tv))
        JobTestKit.tap(schools.findViewById<android.view.View>(R.id.learn_sure_tv))
        Jobs.shows(schools, "浦东通达驾校")

        JobTestKit.tap(schools.findViewById<android.view.View>(R.id.rlSearch))
        val search = Jobs.next<SearchActivity>()
        val input = search.findViewById<android.widget.EditText>(R.id.et_input)
        input.setText("通达")
        input.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        Jobs.shows(search, "浦东通达驾校")
        assertFalse(Jobs.texts(search).contains("徐汇安顺驾校"))
        // The school found opens its page (its details with its coaches), with how far its nearest sign-up shop is.
        JobTestKit.tap(Jobs.row(Jobs.view(search, "浦东通达驾校")))
        val school = Jobs.next<com.calrafen.module_main.v6.school.ui.DriveSchoolDetailActivity>()
        assertTrue(search.isFinishing)
        Jobs.shows(school, "教练数：")
        Jobs.shows(school, "据您最近的报名点8km")
    }

    @Test
    fun aSchoolIsFoundWithTheKeyboardsSearchKey() {
        Jobs.home()
        Jobs.waitFor { ServiceManager.instant.LocationService!!.selectedCityName == "上海市" }
        ClickMenu.驾校查询.onClick.onClick(null)
        val schools = Jobs.next<DriveSchoolQueryActivity>()
        JobTestKit.tap(schools.findViewById<android.view.View>(R.id.rlSearch))
        val search = Jobs.next<SearchActivity>()
        val input = search.findViewById<android.widget.EditText>(R.id.et_input)
        input.setText("通达")
        // The on-screen keyboard's search key, which comes with no key event.
        input.onEditorAction(input.imeOptions and android.view.inputmethod.EditorInfo.IME_MASK_ACTION)
        Jobs.shows(search, "浦东通达驾校")
    }

    @Test
    fun theSchoolSortMenuOffersTheSortOptions() {
        Jobs.home()
        Jobs.waitFor { ServiceManager.instant.LocationService!!.selectedCityName == "上海市" }
        ClickMenu.驾校查询.onClick.onClick(null)
        val schools = Jobs.next<DriveSchoolQueryActivity>()
        // The school sort options of config group 4005 (the seed has none).
        DataCenter.instant.systemConfig.flowMenu.drivingSchoolSortList.value = listOf(ConfigInfo().apply { text = "好评优先"; value = "3" })
        var picked: String? = null
        ServiceManager.instant.DropMenuService!!.showSelectDriveSchoolSort(schools.findViewById(R.id.rlSearch), object : IDropMenuService.IDropMenuSelectCallBack {
            override fun onSelect(key: String, value: String?, tipsText: String?) { picked = value }
        })
        JobTestKit.tap(Jobs.row(Jobs.view(schools, "好评优先")))
        assertEquals("3", picked)
    }

    @Test
    fun theWayToASchoolByBikeTakesACyclistsTime() {
        val home = Jobs.home()
        Jobs.waitFor { ServiceManager.instant.LocationService!!.selectedCityName == "上海市" }
        var route: Pair<Int?, Int?>? = null
        ServiceManager.instant.MapNavService!!.getBikeNavRouteInfo(home, 31.21, 121.44, "徐汇安顺驾校", object : IMapNavService.INavRouteCallback {
            override val mapView: Any? = null
            override fun isNeedStartIcon() = false
            override fun getNavRouteInfo(distance: Int?, duration: Int?) { route = distance to duration }
        })
        Jobs.waitFor { route != null }
        // The route stand-in times a ride at 4 m/s (a walk at 1.2 m/s).
        assertEquals(route!!.first!! / 4, route!!.second)
    }
}

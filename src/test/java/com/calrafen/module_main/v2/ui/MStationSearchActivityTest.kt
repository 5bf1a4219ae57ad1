package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import android.view.View
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.google.android.flexbox.FlexboxLayout
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.widget.NavTopViewV3
import com.seldenia.base.bean.GetAreaResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.Table

/** M-station shops: the listed shops and a booking sent to the recommended ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class MStationSearchActivityTest {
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
    fun aTipSavedUnderAnotherKeyStillShowsAfterTheStationsTip() {
        Jobs.signIn()
        val station = Jobs.menu<MStationSearchActivity>(ClickMenu.M站预约)
        // The station's tip keeps its last show time under its key; another tip keeps its own.
        val other = NavTopViewV3(station)
        other.config("OtherTip", "另一条提示", null, "我知道了", "#FF2080FD", false, null, null)
        assertEquals(View.VISIBLE, other.visibility)
    }

    @Test
    fun bookingGoesToTheRecommendedShops() {
        Jobs.signIn()
        ServiceManager.instant.AccountService!!.setUserName("老王")?.setUserPhone("13800000001")
        // The city the user picked on the home page's title bar.
        DataCenter.getInstant().systemConfig.city.setSelectedCity(GetAreaResult.DataBean().apply {
            areaName = "上海市"; areaCode = 310100; parentCode = 310000; latitude = 31.2304; longitude = 121.4737
        })
        val station = Jobs.menu<MStationSearchActivity>(ClickMenu.M站预约)
        waitFor { ServiceManager.instant.CarService!!.hasCar() }
        Jobs.shows(station, "徐汇安驰汽修")
        JobTestKit.tap(Jobs.view(station, "预约"))

        val dialog = ShadowDialog.getLatestDialog()
        val time = dialog.findViewById<TextView>(R.id.tvTimeValue)
        JobTestKit.tap(time)
        // The wheel's last minute is the half hour.
        val wheels = dialog.findViewById<android.view.ViewGroup>(R.id.dateContainer).getChildAt(0) as android.view.ViewGroup
        (wheels.getChildAt(wheels.childCount - 1) as android.widget.NumberPicker).let { it.value = it.maxValue }
        JobTestKit.tap(time)
        assertEquals(":30", time.text.toString().takeLast(3))
        // The booking is at a whole hour, 17:00.
        JobTestKit.tap(time)
        (wheels.getChildAt(wheels.childCount - 2) as android.widget.NumberPicker).value = 17
        (wheels.getChildAt(wheels.childCount - 1) as android.widget.NumberPicker).value = 0
        JobTestKit.tap(time)
        JobTestKit.tap(dialog.findViewById<View>(R.id.tvSelectServiceDemand))
        val flow = dialog.findViewById<FlexboxLayout>(R.id.serviceDemandFlow)
        JobTestKit.tap(flow.getChildAt(flow.childCount - 1))
        // The last option, 其他, shows the free-text box; the typed need is the booking's.
        dialog.findViewById<android.widget.EditText>(R.id.etOtherServiceDemand).setText("换雨刮")
        JobTestKit.tap(dialog.findViewById<View>(R.id.tvMaintenanceAppointmentCommit))

        val bookings = Jobs.server.store.table("maintainBookings")
        waitFor { bookings.where { Table.text(it, "memberId") == "1" }.isNotEmpty() }
        // The first page's first shop is among the recommended ones the booking went to.
        assertEquals(true, bookings.where { Table.text(it, "memberId") == "1" }.any { Table.text(it, "maintainShopName") == "徐汇安驰汽修" })
        // My bookings list the need as it was typed for 其他, and the time in full (the form's date is three days on).
        val mine = Jobs.menu<MyAppointmentActivity>(ClickMenu.我的预约)
        Jobs.shows(mine, "服务需求：换雨刮")
        Jobs.shows(mine, "预约时间：" + java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date(System.currentTimeMillis() + 3 * 86_400_000L)) + " 17:00")
    }
}

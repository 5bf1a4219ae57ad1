package com.calrafen.module_main.v4.car_owner.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.ui.MainActivity
import com.calrafen.module_main.ui.WelcomeActivity
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.ui.MStationSearchActivity
import com.calrafen.module_main.v6.widget.CarOwnerHomePagerTitleBarHeaderV6
import com.calrafen.module_main.v6.widget.CityWeatherPickPopupView
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.ui.WebViewActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home page's popups: a later launch shows the backend's current hover ad, its tap opens the ad's page;
 * the city in the title bar opens the city picker, whose pick becomes the home city (the M-station list's too).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class AdPopupViewTest {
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

    private fun popup(main: MainActivity): AdPopupView? = layer(main)

    private inline fun <reified T : View> layer(main: MainActivity): T? {
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<T>().firstOrNull()
    }

    @Test
    fun laterLaunchShowsTheHoverAdAndItsTapOpensTheAdPage() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val main = Jobs.next<MainActivity>()
        // The popup is made from the answer to the hover-ad request.
        Jobs.waitFor { popup(main) != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        JobTestKit.tap(popup(main)!!.findViewById<View>(R.id.ivAd))
        Jobs.idle()
        assertNull(popup(main))
        val page = app.nextStartedActivity
        assertEquals(WebViewActivityV2::class.java.name, page.component!!.className)
        val ad = Jobs.server.store.table("hoverAdvertisements").all().first()
        assertEquals(stubserver.Table.text(ad, "contentUrl"), page.getStringExtra("url"))
    }

    @Test
    fun cityPickerInTheTitleBarSwitchesTheHomeCity() {
        val main = Jobs.home()
        // The located city (Shanghai) is the home city; the weather answer lists Shanghai and Suzhou.
        Jobs.waitFor { ServiceManager.instant.LocationService!!.selectedCityName == "上海市" }
        val header = main.findViewById<CarOwnerHomePagerTitleBarHeaderV6>(R.id.titleBarHeader)
        Jobs.waitFor { header.weatherList.size == 2 }
        JobTestKit.tap(main.findViewById<View>(R.id.layoutCitySelect))
        Jobs.waitFor { layer<CityWeatherPickPopupView>(main) != null }
        val list = layer<CityWeatherPickPopupView>(main)!!.findViewById<RecyclerView>(R.id.recyclerView)
        Jobs.waitFor { list.childCount == 2 }
        // The home city's row comes first; the other city's row picks it.
        assertEquals("苏州", list.getChildAt(1).findViewById<TextView>(R.id.tvCityName).text.toString())
        JobTestKit.tap(list.getChildAt(1))
        Jobs.waitFor { main.findViewById<TextView>(R.id.tvCitySelect).text.toString() == "苏州" }
        assertEquals("320500", ServiceManager.instant.LocationService!!.selectedCityAreaCode)
        assertNull(layer<CityWeatherPickPopupView>(main))
        // M站查询 (for a signed-in owner) lists the picked city's shops.
        Jobs.signIn()
        ClickMenu.M站预约.onClick.onClick(null)
        val station = Jobs.next<MStationSearchActivity>()
        val texts = Jobs.shows(station, "吴中快修中心")
        assertFalse(texts.toString(), "徐汇安驰汽修" in texts)
    }
}

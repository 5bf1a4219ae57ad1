package com.calrafen.module_main.v2.ui.help

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import com.calrafen.module_main.v2.Jobs.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** One-click rescue: the rescue companies and a company's detail, the member's own rescue, the stores near it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class OneClickActivityTest {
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
    fun rescueCompaniesOpenTheirDetail() {
        Jobs.signIn()
        val list = Jobs.menu<OneClickActivity>(ClickMenu.道路救援)
        Jobs.shows(list, "徐汇安全道路救援")
        val rows = list.findViewById<RecyclerView>(R.id.recyclerviewOneHelp)
        waitFor { rows.childCount > 0 }
        JobTestKit.tap(rows.getChildAt(0))
        val detail = Jobs.next<OneClickDetailActivity>()
        Jobs.shows(detail, "中山南二路 100 号")
    }

    @Test
    fun unreadRescueOpensItsStatusAndIsMarkedRead() {
        Jobs.signIn()
        Jobs.menu<OneClickActivity>(ClickMenu.道路救援)
        // The member's rescue is under way and not yet seen: the screen asks them to look at it.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog()
        // The prompt says what it opens.
        val message = prompt.findViewById<TextView>(R.id.message)
        assertEquals("高速救援信息", message.text.toString())
        assertTrue(message.isShown && message.height > 0)
        JobTestKit.tap(prompt.findViewById<TextView>(R.id.go2rescue))
        val status = Jobs.next<SpeedRescueInfoActivity>()
        val texts = Jobs.shows(status, "救援车辆：沪B 7Q110")
        assertTrue(texts.toString(), "司机联系电话：13900000011" in texts && "徐汇安全道路救援" in texts)
        // Under way: how far the rescue car is from the member, and when it arrives.
        val distance = status.findViewById<TextView>(R.id.distance__time)
        waitFor { distance.text.matches(Regex("\\d+公里 \\d+分钟")) }
        assertTrue(status.findViewById<TextView>(R.id.arrival__time).text.endsWith("分到达救援地点"))
        waitFor { Jobs.server.store.table("rescueBinds").get("1").get("isRead").asInt == 1 }
    }

    @Test
    fun rescueStatusListsTheStoresOfTheCity() {
        Jobs.signIn()
        val list = Jobs.menu<OneClickActivity>(ClickMenu.道路救援)
        // The title's button turns active once the member's rescue is known to be a highway one.
        val button = list.findViewById<TextView>(R.id.action_bar_comint_tv)
        waitFor { button.currentTextColor == ContextCompat.getColor(list, R.color.cl_fd5b20) }
        JobTestKit.tap(button)
        val status = Jobs.next<SpeedRescueInfoActivity>()
        val recommended = status.findViewById<RecyclerView>(R.id.rvRecommendStores)
        // The city's two consulting shops stand side by side in the recommendation row.
        waitFor { recommended.childCount == 2 }
        JobTestKit.tap(status.findViewById<TextView>(R.id.tv_more_store))
        val stores = Jobs.next<NearbyStoresActivity>()
        val rows = stores.findViewById<RecyclerView>(R.id.recyclerViewShop)
        waitFor { rows.childCount > 0 }
        val texts = Jobs.texts(stores)
        // Shops of the city that answer questions; not the car wash without consulting, not Suzhou's.
        assertEquals(2, rows.childCount)
        assertTrue(texts.toString(), "徐汇安驰汽修" in texts && "浦东顺达汽车服务" in texts)
        assertFalse(texts.toString(), "黄浦洁美洗车" in texts || "吴中快修中心" in texts)
    }
}

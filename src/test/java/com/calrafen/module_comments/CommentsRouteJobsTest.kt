package com.calrafen.module_comments

import android.app.Activity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.RouteJobs
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_comments.adapter.StartsAdapter
import com.calrafen.module_comments.ui.RecordDetailActivity
import com.calrafen.module_comments.ui.SearchShopActivity
import com.module.basemvvm.adapter.DetailContentListAdapter
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.titleBar.NormalTitleBar
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.widget.StarBar
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class CommentsRouteJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    @Before
    fun setUp() = RouteJobs.setUp()

    /** A repair record of the car file opens its detail: the shop, the car and the work done. */
    @Test
    fun repairRecordDetailShowsTheRecordFromTheServer() {
        TheRouter.build("/mainter/detail").withString("orderCode", "WX20240401001")
            .withString("aerCompanyId", "101").navigation()

        val detail = RouteJobs.next(RecordDetailActivity::class.java)
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        val rows = list.adapter as DetailContentListAdapter
        RouteJobs.waitUntil { rows.data.isNotEmpty() }
        // The record's facts show as the list's rows.
        JobTestKit.waitFor { list.childCount == rows.itemCount && list.getChildAt(0).isShown && list.getChildAt(0).height > 0 }
        assertEquals("徐汇安驰汽修", rows.data[0].content)
        assertEquals("沪A12345", rows.data[1].content)
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.recyclerViewPro).adapter!!.itemCount)
        // The bar shows the screen's title, and its back arrow closes the screen.
        val bar = detail.getTitleBar<NormalTitleBar>()!!
        val title = bar.midView!!.textView!!
        assertTrue(title.isShown && title.width > 0 && title.height > 0)
        assertEquals("维修记录详情", title.text.toString())
        JobTestKit.tap(bar.leftView!!.view!!)
        assertTrue(detail.isFinishing)
    }

    private fun openPicker(form: Activity): SearchShopActivity {
        TheRouter.build("/search/shop")
            .withString("selectShopParam", """{"matchBrand":0,"areaId":310104,"pageIndex":1,"latitude":"31.19","longitude":"121.43","orderByType":0,"pageSize":10}""")
            .navigation(form, 7)
        return RouteJobs.next(SearchShopActivity::class.java)
    }

    private fun pickFirstShop(picker: SearchShopActivity) {
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView_atricl)
        JobTestKit.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        JobTestKit.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals("徐汇安驰汽修", shadowOf(picker).resultIntent.getStringExtra("shopName"))
    }

    /**
     * The feedback form's shop picker: a keyword finds the shop, and the one tapped goes back to the form;
     * opened again, the keyword stands in the search history and its tap finds the shop.
     */
    @Test
    fun shopPickerHandsBackTheShopTapped() {
        val form = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picker = openPicker(form)
        val input = picker.findViewById<EditText>(R.id.et_input)
        input.setText("安驰")
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        pickFirstShop(picker)

        val again = openPicker(form)
        val history = again.findViewById<ViewGroup>(R.id.flowlayout).getChildAt(0) as TextView
        assertEquals("安驰", history.text.toString())
        JobTestKit.tap(history)
        pickFirstShop(again)
    }

    /** The soft keyboard's search key (an editor action with no key event) searches the keyword too. */
    @Test
    fun shopPickerSearchesOnTheKeyboardsSearchKey() {
        val picker = openPicker(Robolectric.buildActivity(Activity::class.java).setup().get())
        val input = picker.findViewById<EditText>(R.id.et_input)
        input.setText("安驰")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pickFirstShop(picker)
    }

    /** A star row of the repair rating keeps the mark the user gave it when it is bound again (scrolled off and back). */
    @Test
    fun starRowKeepsItsMarkWhenBoundAgain() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(host)
        list.layoutManager = LinearLayoutManager(host)
        list.adapter = StartsAdapter(host, listOf(ConfigInfo().apply { text = "服务态度" }))
        host.setContentView(list)
        JobTestKit.waitFor { list.childCount == 1 }
        val bar = list.getChildAt(0).findViewById<StarBar>(R.id.starsTag)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height / 2f, 0))
        assertEquals(3f, bar.starMark, 0f)
        list.adapter!!.notifyDataSetChanged()
        JobTestKit.waitFor { !list.isLayoutRequested }
        assertEquals(3f, list.getChildAt(0).findViewById<StarBar>(R.id.starsTag).starMark, 0f)
        assertEquals("一般", list.getChildAt(0).findViewById<TextView>(R.id.tvPerformanceState).text.toString())
    }
}

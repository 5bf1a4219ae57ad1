/*
 * Covers company search, the global search screen and the 复工 tag on shop list rows. The two
 * searches open their screen, one by SearchMainActivity.open with a search type and one by a
 * TheRouter path, then type a keyword, send the search action and wait for rows. The tag check
 * builds a shop from JSON and binds it directly into both shop list adapters on a bare activity,
 * with no server call.
 */
package com.calrafen.module_main.v5.search.ui

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.global_search.GlobalSearchActivity
import com.calrafen.module_main.v5.car_owner.adapter.CarOwnerShopListAdapter
import com.seldenia.base.bean.MaintenanceResult
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** The search screen for driving schools (learner grid) and for companies to complain about; the global search. */
class SearchMainActivityTest : JobTest() {
    @Before
    fun start() = JobTestKit.start()

    /**
     * Same steps as in the school search: wait for the input, set the text, send IME_ACTION_SEARCH
     * and return the list to wait on.
     */
    private fun search(screen: SearchMainActivity, keyword: String): RecyclerView {
        waitFor { screen.findViewById<EditText>(R.id.etInput) != null }
        val input = screen.findViewById<EditText>(R.id.etInput)
        input.setText(keyword)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return screen.findViewById(R.id.recyclerView)
    }

    @Test
    fun companySearchListsTheMatchingCompanies() {
        // The ComplaintCompany type makes the search screen list companies.
        SearchMainActivity.open(SearchMainActivity.Companion.SearchEnum.ComplaintCompany)
        val list = search(JobTestKit.next(), "汽修")
        // A missing adapter counts as 0 items, so the wait keeps going until one is set and
        // filled.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val first = list.getChildAt(0).findViewById<TextView>(R.id.tvCompanyName).text.toString()
        // Only the first row's name is checked, and only for containing the keyword.
        assertEquals(true, first.contains("汽修"))
    }

    @Test
    fun globalSearchListsWhatMatchesTheKeyword() {
        TheRouter.build("/main/search/global").navigation()
        val search = JobTestKit.next<GlobalSearchActivity>()
        val input = search.findViewById<EditText>(R.id.et_input)
        assertEquals("输入关键字搜索", input.hint.toString())
        input.setText("安驰")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // childCount counts laid-out rows, so this waits for the list to be drawn, not just
        // filled.
        waitFor { list.childCount > 0 }
        assertEquals("徐汇安驰汽修", list.getChildAt(0).findViewById<TextView>(R.id.tvShopName).text.toString())
    }

    @Test
    fun aShopBackAtWorkShowsItsTagWithItsIcon() {
        // resumptionEnterprise 1 is the value whose row must carry the 复工 tag in both adapters.
        val shop = GsonUtils.fromJson("""{"shopName":"徐汇安驰汽修","superviseStatus":1,"serviceTypeList":[],"serviceTagList":[],
            "maintainItems":[],"controlled":true,"resumptionEnterprise":1}""", MaintenanceResult.DataDTO.DataListDTO::class.java)
        // The Robolectric activity only gives the RecyclerView a context; the linear layout
        // manager lets the adapters create row views.
        val list = RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get()).apply { layoutManager = LinearLayoutManager(context) }
        // the nearby shops' rows, and the older list's
        for (adapter in listOf(CarOwnerShopListAdapter(), com.calrafen.module_main.v2.adapter.CarOwnerShopListAdapter())) {
            list.adapter = adapter
            adapter.setNewInstance(mutableListOf(shop))
            // The row for position 0 is created and bound by hand, as the list would do, without
            // waiting for layout.
            val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
            val tag = row.itemView.findViewById<TextView>(R.id.tvResumptionTag)
            assertEquals("复工", tag.text.toString())
            // compoundDrawables[0] is the left icon; a zero width would mean it has no bounds and
            // so would not be drawn.
            assertTrue(tag.compoundDrawables[0].bounds.width() > 0)
        }
    }
}

package com.calrafen.module_main.v5.search.ui

import android.widget.EditText
import android.widget.TextView
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.global_search.GlobalSearchActivity
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The search screen for driving schools (learner grid) and for companies to complain about; the global search. */
class SearchMainActivityTest : JobTest() {
    @Before
    fun start() = JobTestKit.start()

    private fun search(screen: SearchMainActivity, keyword: String): RecyclerView {
        waitFor { screen.findViewById<EditText>(R.id.etInput) != null }
        val input = screen.findViewById<EditText>(R.id.etInput)
        input.setText(keyword)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return screen.findViewById(R.id.recyclerView)
    }

    @Test
    fun companySearchListsTheMatchingCompanies() {
        SearchMainActivity.open(SearchMainActivity.Companion.SearchEnum.ComplaintCompany)
        val list = search(JobTestKit.next(), "汽修")
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val first = list.getChildAt(0).findViewById<TextView>(R.id.tvCompanyName).text.toString()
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
        waitFor { list.childCount > 0 }
        assertEquals("徐汇安驰汽修", list.getChildAt(0).findViewById<TextView>(R.id.tvShopName).text.toString())
    }
}

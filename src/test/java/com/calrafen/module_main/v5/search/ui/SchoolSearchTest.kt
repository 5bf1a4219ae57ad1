/*
 * Checks that the driving-school search reached through the learner grid's route finds a school by
 * keyword. The screen is opened by page dispatch without signing in. search waits for the input,
 * types the keyword and sends the search editor action. The result list is read once it holds a
 * single row.
 */
package com.calrafen.module_main.v5.search.ui

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class SchoolSearchTest : JobTest() {
    @Before
    fun start() = JobTestKit.start()

    private fun search(screen: SearchMainActivity, keyword: String): RecyclerView {
        // The input may not exist right after the screen starts, so it is waited for before use.
        waitFor { screen.findViewById<EditText>(R.id.etInput) != null }
        val input = screen.findViewById<EditText>(R.id.etInput)
        input.setText(keyword)
        // The search action is sent straight to the EditText, as a keyboard's search key would
        // send it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return screen.findViewById(R.id.recyclerView)
    }

    @Test
    fun schoolSearchFromTheLearnerGridFindsTheSchool() {
        ServiceManager.instant.AppRouteService!!.toAppPageDispatch("""{"route":"/learn/school/search","routeType":1}""",
            object : IAppRouteService.IAppPageDispatchCallback {
                override fun onSuccess() {}
                override fun onFail(message: String) {}
                override fun onFinish() {}
            })
        val list = search(JobTestKit.next(), "安顺")
        // Exactly one row: the keyword 安顺 matches a single school.
        waitFor { list.childCount == 1 }
        assertEquals("徐汇安顺驾校", list.getChildAt(0).findViewById<TextView>(R.id.tvSchoolName).text.toString())
    }

}

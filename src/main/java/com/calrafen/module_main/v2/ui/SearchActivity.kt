/*
 * Runs a search screen that swaps between a history tag panel and a result list, driven by the
 * EditText in the title bar's mid view. Typing or gaining focus shows history and hides results,
 * while an IME search or losing focus shows results. Each search is handed to SearchViewModel, and
 * matches come back through the searchList LiveData into the adapter and StatusLayout. History
 * arrives through historyList and fills a flex box whose tags start a new search. Tapping a result
 * opens its detail by id and closes this screen.
 */
package com.calrafen.module_main.v2.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.SearchListAdapter
import com.calrafen.module_main.v2.vm.SearchViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.statusLayout.delegateImpl.SearchListEmptyDelegateImpl
import com.module.basemvvm.widget.setStatusBarColor

class SearchActivity : BaseActivity<SearchViewModel>() {

    companion object {
        /**
         * The extra is stored under "isShowClass", which initIntent reads back with a default of
         * true when it is absent.
         */
        fun startActivity(activity: Activity, isShowClass: Boolean) {
            val intent = Intent().apply {
                setClass(activity, SearchActivity::class.java)
                putExtra("isShowClass", isShowClass)
            }
            ActivityUtils.startActivity(intent)

        }
    }

    private var isShowClass: Boolean = true
    val adapter: SearchListAdapter by lazy { SearchListAdapter() }
    private val mRecyclerView: ListRecyclerView by lazy { findViewById(R.id.mRecyclerView) }
    private val layoutSearchHistory: LinearLayout by lazy { findViewById(R.id.layoutSearchHistory) }

    override fun initLayoutId(): Int {
        return R.layout.activity_search_v2
    }

    override fun initTitleBar() {
        setStatusBarColor(Color.WHITE)
    }

    override fun initIntent() {
        isShowClass = intent.getBooleanExtra("isShowClass", true)
    }

    override fun initView() {

        (getTitleBar()?.midView?.view as EditText?)?.run {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Any edit, including clearing the field, hides stale results and keeps
                    // history visible until the next search.
                    mRecyclerView.visibility = View.GONE
                    layoutSearchHistory.visibility = View.VISIBLE
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
            // A search fires on IME_ACTION_SEARCH, or on IME_ACTION_UNSPECIFIED when a KeyEvent is
            // present, such as a hardware Enter key.
            this.setOnEditorActionListener { view, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null)) {
                    search(
                        view?.text.toString()
                    )
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search.
                false
            }

            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    layoutSearchHistory.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.GONE
                } else {
                    layoutSearchHistory.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                }
            }
        }

        findViewById<View>(R.id.ivClearHistory).setOnClickListener {
            // The history panel only changes when historyList emits again, because nothing here
            // edits the flex box directly.
            viewModel?.cleanHistoryData()
        }

        mRecyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.itemLayout)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // The numeric id is passed as a string, so id 42 becomes "42". If AppRouteService is
            // null, no page opens, yet finish still runs.
            ServiceManager.instant.AppRouteService?.openDriveSchoolDetail("${item.id}")
            finish()
        }
    }

    fun search(text: String) {
        // The list is shown before the request, so results appear as soon as searchList emits.
        // Empty text is passed unchanged.
        mRecyclerView.visibility = View.VISIBLE
        layoutSearchHistory.visibility = View.GONE
        viewModel?.search(text)
        KeyboardUtils.hideSoftInput(this)
    }

    override fun initData() {
        viewModel?.searchList?.observe(this) {
            // Each emission replaces the whole adapter data rather than appending, and then
            // StatusLayout is rebound to the new data.
            adapter.setNewInstance(it)
            findViewById<StatusLayout>(R.id.statusLayout).bind(adapter.data) {
                // The delegate gets true only when that list is non-null and non-empty, and false
                // otherwise.
                SearchListEmptyDelegateImpl(this, it?.isNotEmpty() == true)
            }
        }
        viewModel?.historyList?.observe(this) {
            val flexBoxLayout = findViewById<MyFlexBoxLayout>(R.id.mHistoryFlexBoxLayout)
            // Every tag is cast to TextView. A null tag text is searched as an empty string.
            flexBoxLayout.setData(it) { view->
                val keyword = (view as TextView).text?.toString()
                search(keyword?:"")
            }
        }
        // History is requested once, after both observers are attached. Search results arrive only
        // through search().
        viewModel?.getHistoryData()
    }

    override fun initViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

}

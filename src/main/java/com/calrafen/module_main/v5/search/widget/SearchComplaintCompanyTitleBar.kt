/*
 * Search title bar for complaint companies that gives the base class its layout, its view lookups
 * and its own history save key. It has no input clear button, and clearing resets the query and
 * refreshes the history list.
 */
package com.calrafen.module_main.v5.search.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.calrafen.module_main.R
import com.module.basemvvm.widget.SearchHistoryView

class SearchComplaintCompanyTitleBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : BaseSearchTitleBar(context, attr) {

    override fun getView(): View {
        return inflate(context, R.layout.widget_search_complaint_company_title_bar_v6, null)
    }

    override fun getEditTextView(rootView: View): EditText? {
        return rootView.findViewById<EditText>(R.id.etInput)
    }

    override fun getSearchHistoryView(rootView: View): SearchHistoryView? {
        return rootView.findViewById<SearchHistoryView>(R.id.searchHistoryView)
    }

    override fun getCleanHistoryView(rootView: View): View? {
        return rootView.findViewById<View>(R.id.ivInputDelete)
    }

    override fun getCancelSearchView(rootView: View): View? {
        return rootView.findViewById<View>(R.id.tvCancel)
    }

    /**
     * Returning null skips the base clear-button wiring and makes the TextWatcher's visibility
     * toggles do nothing.
     */
    override fun getCleanEditTextView(rootView: View): View? {
        return null
    }

    override fun initView(rootView: View) {

    }

    /**
     * Emptying the input fires the base TextWatcher. After a clean-history tap, the listener gets
     * onCleanSearch here and then onCleanSearchHistory from the base.
     */
    override fun onClean(rootView: View) {
        getEditTextView(rootView)?.text = Editable.Factory.getInstance().newEditable("")
        keyword = ""
        searchTypeStr = null
        getSearchHistoryView(rootView)?.refreshHistoryData()
        listener?.onCleanSearch()
    }

    override fun getSaveKey(): String {
        return "SearchComplaintCompany"
    }
}

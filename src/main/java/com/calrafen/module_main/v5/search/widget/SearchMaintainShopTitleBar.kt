/*
 * Search title bar for maintenance shops that uses the v5 layout, whose input id et_input is the
 * one the base initMidView looks up. initView fills the city label once from the location service.
 * onClean undoes what a search hid: it shows the history and tag sections again and hides the
 * picked-tag section. Like the other subclasses, it has no input clear button.
 */
package com.calrafen.module_main.v5.search.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.module.basemvvm.widget.SearchHistoryView

class SearchMaintainShopTitleBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : BaseSearchTitleBar(context, attr) {

    override fun getView(): View {
        return inflate(context, R.layout.widget_search_maintain_shop_title_bar_v5, null)
    }

    override fun getEditTextView(rootView: View): EditText? {
        return rootView.findViewById<EditText>(R.id.et_input)
    }

    override fun getSearchHistoryView(rootView: View): SearchHistoryView? {
        return rootView.findViewById<SearchHistoryView>(R.id.searchHistoryView)
    }

    override fun getCleanHistoryView(rootView: View): View? {
        return rootView.findViewById<View>(R.id.ivClean)
    }

    override fun getCancelSearchView(rootView: View): View? {
        return rootView.findViewById<View>(R.id.btn_cancel)
    }

    override fun getCleanEditTextView(rootView: View): View? {
        return null
    }

    /**
     * The label shows the location service's selected city name, or empty text when the service or
     * the name is null. It is set once at build time and is not refreshed here.
     */
    override fun initView(rootView: View) {
        val tvCitySelectCar = rootView.findViewById<TextView>(R.id.tvCitySelectCar)
        tvCitySelectCar?.apply {
            val locationService = ServiceManager.instant.LocationService
            val city = locationService?.selectedCityName ?: ""
            text = city
        }
    }

    /**
     * Restores historyLayout and searchTagLayout, which BaseSearchTitleBar.onSearch hides, then
     * resets the query and calls onCleanSearch.
     */
    override fun onClean(rootView: View) {
        getEditTextView(rootView)?.text = Editable.Factory.getInstance().newEditable("")
        rootView.findViewById<LinearLayout>(R.id.historyLayout)?.visibility = VISIBLE
        rootView.findViewById<LinearLayout>(R.id.searchTagLayout)?.visibility = VISIBLE
        rootView.findViewById<LinearLayout>(R.id.searchTagPickedLayout)?.visibility = GONE
        keyword = ""
        searchTypeStr = null
        getSearchHistoryView(rootView)?.refreshHistoryData()
        listener?.onCleanSearch()
    }

    override fun getSaveKey(): String {
        return "SearchMaintainShop"
    }
}

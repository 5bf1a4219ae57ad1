/*
 * Plugs the nearby-shop layout into BaseSearchTitleBar through its view hooks. getView inflates
 * the layout, and the input and clear views are looked up inside that inflated view. The history,
 * cancel and clear-history hooks return null. initView wires the back arrow to the top activity's
 * back press.
 */
package com.calrafen.module_main.v6.near_by_shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.search.widget.BaseSearchTitleBar
import com.module.basemvvm.widget.SearchHistoryView

class NearByShopTitleBar(context: Context, attr: AttributeSet? = null) :
    BaseSearchTitleBar(context, attr) {

    override fun getView(): View {
        return View.inflate(context, R.layout.widget_near_by_shop_title_bar_v6, null)
    }

    override fun getEditTextView(view: View): EditText? = view.findViewById(R.id.etInput)

    override fun getSearchHistoryView(view: View): SearchHistoryView? = null

    override fun getCancelSearchView(view: View): View? = null

    override fun getCleanEditTextView(view: View): View? = view.findViewById(R.id.ivInputDelete)

    override fun getCleanHistoryView(view: View): View? = null

    override fun getSaveKey(): String = "NearByShop"

    override fun initView(view: View) {
        view.findViewById<ImageView?>(R.id.ivBack)?.run {
            // Goes back on whichever activity is on top when tapped, not on a stored reference.
            setOnClickListener { ActivityUtils.getTopActivity().onBackPressed() }
        }
    }

    /**
     * Clears the input, resets keyword and searchTypeStr, then notifies the listener. The listener
     * therefore sees the already-emptied state.
     */
    override fun onClean(view: View) {
        getEditTextView(view)?.setText("")
        keyword = ""
        searchTypeStr = null
        listener?.onCleanSearch()
    }

    /**
     * Looked up from mRootView on every read. It is null when the root is not set or the layout
     * has no such view.
     */
    val appointmentView: View?
        get() = mRootView?.findViewById<View>(R.id.tvAppointment)

}

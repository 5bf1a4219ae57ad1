/*
 * Provides a search title bar whose custom layout holds an input field, a cancel button and a
 * SearchHistoryView. A search runs when the keyboard's search action fires or when a history entry
 * is clicked. Both paths set keyword and go through onSearch, which passes it to the single
 * registered listener. initCustomView must run before initMidView and init, since both read what
 * it inflates.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.module.basemvvm.R
import com.module.basemvvm.widget.SearchHistoryView
import com.module.basemvvm.widget.TitleBar

/**
 * 搜索标题栏：输入框 + 取消按钮 + 搜索历史
 */

class NormalSearchTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    private var view: View? = null
    private var etInput: EditText? = null
    private var listener: OnSearchListener? = null
    /**
     * Holds the last keyword sent to onSearch and is shared by the keyboard path and the history
     * click path.
     */
    private var keyword: String = ""
    private var searchHistoryView:SearchHistoryView?=null
    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        val et = view?.findViewById<EditText>(R.id.et_input) ?: null
        return ViewDelegate(et, et)
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_module_base_mvvm_normal_search_title_bar, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            etInput = this.findViewById(R.id.et_input)
            etInput?.run {
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The text is trimmed, so "  abc " searches for "abc" and whitespace-only
                        // input becomes blank and is dropped by onSearch. Returning true marks the
                        // search action consumed; other actions return false and keep their
                        // default handling.
                        keyword = text.toString().trim()
                        onSearch()
                        searchHistoryView?.saveHistory(keyword)
                        true
                    } else false
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        searchHistoryView?.onAfterTextChanged(s)
                    }
                })
            }
            // Cancel closes the screen only when the context is a FragmentActivity; with any other
            // context the click does nothing.
            this.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
                val activity = this@NormalSearchTitleBar.context
                if (activity is FragmentActivity) activity.finish()
            }
            searchHistoryView=this.findViewById(R.id.searchHistoryView)
        }
        return view
    }

    fun init(saveKey:String){
        searchHistoryView?.init(saveKey,object : SearchHistoryView.OnSearchHistoryEventListener {
            // A history click runs the search without writing the keyword into the input field and
            // without calling saveHistory.
            override fun onItemClick(keyword: String) {
                this@NormalSearchTitleBar.keyword=keyword
                onSearch()
            }

            override fun onClean() {
            }
        })
    }
    private fun onSearch(){
        // A blank keyword returns here, before the history list is hidden or the listener is
        // called.
        if (keyword.isBlank())return
        searchHistoryView?.visibility = GONE
        listener?.onSearch(keyword)
    }

    /**
     * Replaces rather than adds: only one listener is kept, and passing null stops search
     * callbacks.
     */
    fun addOnSearchListener(listener: OnSearchListener?) {
        this.listener = listener
    }

    interface OnSearchListener {
        fun onSearch(keyword: String)
        fun onCleanSearch()
    }

}

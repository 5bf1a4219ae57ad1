/*
 * Abstract title bar that builds a search header from a layout supplied by a subclass. It routes
 * typing, the keyboard search action, history taps and clear buttons to an OnSearchListener.
 * initCustomView inflates the view through getView and asks the abstract getters for each
 * sub-view. It then wires their listeners, calls initView, and stores the root in mRootView, which
 * onSearch and initMidView read later. keyword and searchTypeStr hold the current query and are
 * sent together through onSearch. Any getter may return null, and the step that needs that view is
 * then skipped.
 */
package com.calrafen.module_main.v5.search.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.calrafen.module_main.R
import com.seldenia.base.util.KeyBoardUtil
import com.module.basemvvm.widget.SearchHistoryView
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

abstract class BaseSearchTitleBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : TitleBar(context, attr) {

    /** 关键字 */
    var keyword = ""

    /** 枚举类型 */
    var searchTypeStr: String? = null

    /**
     * Receives the search, clear-search and clear-history events; addOnSearchListener sets this
     * same field.
     */
    var listener: OnSearchListener? = null

    /**
     * Stays null until initCustomView has finished wiring, so lookups that onSearch and
     * initMidView make through it find nothing before then.
     */
    var mRootView: View? = null

    /**
     * Called once per initCustomView call, and the returned view is given MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    abstract fun getView(): View

    /**
     * Passed to SearchHistoryView.init as the key for this bar's stored history.
     */
    abstract fun getSaveKey(): String

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    abstract fun getEditTextView(rootView: View): EditText?

    abstract fun getSearchHistoryView(rootView: View): SearchHistoryView?

    abstract fun getCleanHistoryView(rootView: View): View?

    abstract fun getCancelSearchView(rootView: View): View?

    abstract fun getCleanEditTextView(rootView: View): View?

    abstract fun initView(rootView: View)

    /**
     * Runs both from the history view's clean callback and from a tap on the clean-history view,
     * and each time onCleanSearchHistory follows it.
     */
    abstract fun onClean(rootView: View)

    /**
     * The root is stored in mRootView only after all listeners, initView and the clear button have
     * been set up.
     */
    override fun initCustomView(): View {
        val rootView = getView()
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        getSearchHistoryView(rootView)?.init(getSaveKey(), object : SearchHistoryView.OnSearchHistoryEventListener {
            override fun onClean() {
                onClean(rootView)
                listener?.onCleanSearchHistory()
            }

            // A history tap runs the search first and then writes the keyword into the input,
            // which fires the TextWatcher below.
            override fun onItemClick(keywordStr: String) {
                keyword = keywordStr
                onSearch()
                getEditTextView(rootView)?.setText(keyword)
            }
        })
        // Finishes the host activity only when the context is a FragmentActivity, and otherwise
        // the tap does nothing.
        getCancelSearchView(rootView)?.setOnClickListener { if (context is FragmentActivity) (context as FragmentActivity).finish() }
        getCleanHistoryView(rootView)?.setOnClickListener { onClean(rootView);listener?.onCleanSearchHistory() }


        getEditTextView(rootView)?.apply {
            setOnEditorActionListener { _, actionId, _ ->
                var handled = false
                // Example: input "  abc " gives keyword "abc". saveHistory is still called after
                // onSearch even when onSearch returned early for a blank keyword, and returning
                // false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = text.toString().trim()
                    onSearch()
                    getSearchHistoryView(rootView)?.saveHistory(keyword)
                    handled = true
                }
                handled
            }
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?, start: Int, count: Int, after: Int
                    ) {
                        // This checks the text as it was before the edit, and afterTextChanged
                        // repeats the check on the new text, so the final visibility follows the
                        // current content.
                        if (s == null || s.isEmpty()) {
                            getCleanEditTextView(rootView)?.visibility = GONE
                        } else {
                            getCleanEditTextView(rootView)?.visibility = VISIBLE
                        }
                    }

                    override fun onTextChanged(
                        s: CharSequence?, start: Int, before: Int, count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Lets the history view react to each change, and passes it the
                        // clean-history view.
                        getSearchHistoryView(rootView)?.onAfterTextChanged(
                            s, getCleanHistoryView(rootView)
                        )
                        if (s == null || s.isEmpty()) {
                            getCleanEditTextView(rootView)?.visibility = GONE
                        } else {
                            getCleanEditTextView(rootView)?.visibility = VISIBLE
                        }
                    }
                })
            // Requests the soft keyboard for the input as soon as the view is built.
            KeyBoardUtil.showKeyBoard(this)
        }

        initView(rootView)
        initEditCleanBtn(rootView)
        mRootView = rootView
        return rootView
    }

    override fun initMidView(): ViewDelegate? {

        // Looks up et_input inside mRootView, so both arguments are null if initCustomView has not
        // run yet or the layout uses another id.
        val editText = mRootView?.findViewById<EditText>(R.id.et_input)
        return ViewDelegate(
            editText, editText
        )
    }

    private fun initEditCleanBtn(rootView: View?) {
        rootView?.apply {
            // A subclass that returns null here gets no clear-button wiring.
            val cleanEditTextView = getCleanEditTextView(rootView) ?: return

            cleanEditTextView.setOnClickListener {
                getEditTextView(rootView)?.apply {
                    // Setting an empty Editable fires the TextWatcher, so afterTextChanged also
                    // runs for the cleared text.
                    text = Editable.Factory.getInstance().newEditable("")
                    clearFocus()
                }

                cleanEditTextView.visibility = GONE
                // Here this is the root view taken from the enclosing apply.
                KeyboardUtils.hideSoftInput(this)
                listener?.onCleanSearch()
            }
        }
    }

    /**
     * Focus is cleared and the keyboard hidden before the blank check, so even an empty search
     * dismisses the keyboard.
     */
    fun onSearch() {
        mRootView?.let {
            getEditTextView(it)?.clearFocus()
        }
        KeyboardUtils.hideSoftInput(this)
        if (keyword.isBlank()) return
        // Hides the history and tag sections when the layout has them, and
        // SearchMaintainShopTitleBar.onClean shows them again.
        mRootView?.findViewById<LinearLayout>(R.id.historyLayout)?.visibility = GONE
        mRootView?.findViewById<LinearLayout>(R.id.searchTagLayout)?.visibility = GONE
        // searchTypeStr reaches the listener as enumName and may be null.
        listener?.onSearch(keyword, searchTypeStr)
    }

    fun addOnSearchListener(listener: OnSearchListener?) {
        this.listener = listener
    }

    interface OnSearchListener {
        fun onCleanSearchHistory()
        fun onCleanSearch()
        fun onSearch(keyword: String, enumName: String?)
    }

}

/*
 * A search bar whose layout holds an input field, a clear icon, a cancel button, a search history
 * view and a grid of tags. initCustomView inflates the layout, caches views in fields and wires
 * every listener; initMidView reads the input from that same stored view, so it depends on
 * initCustomView having run first. The current text and the selected tag live in keyword and
 * searchTypeStr, and onSearch reports both to the listener set through addOnSearchListener.
 * Clearing resets both fields, shows the history and tag sections again and hides the picked-tag
 * row.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.seldenia.base.util.KeyBoardUtil
import com.module.basemvvm.R
import com.module.basemvvm.widget.SearchHistoryView
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.VerticalDivideLineGridView

class GlobalSearchTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {
    /**
     * Inflated root; every later lookup goes through it, so those lookups do nothing before
     * initCustomView runs.
     */
    private var view: View? = null
    private var searchHistoryView: SearchHistoryView? = null
    private var etInput: EditText? = null
    private var listener: OnSearchListener? = null

    /**
     * Last submitted text; onSearch ignores it when it is empty or whitespace only.
     */
    private var keyword = ""

    private var ivClean: ImageView? = null

    /**
     * Tag picked from the grid, passed to the listener as enumName; null means no tag is picked.
     */
    private var searchTypeStr: String? = null

    interface OnSearchListener {
        fun onSearch(keyword: String, enumName: String?)
        fun onCleanSearch()
    }

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        // view is set only in initCustomView, so this lookup yields null if it is called earlier.
        return (view?.findViewById<EditText>(R.id.et_input)).run { ViewDelegate(this, this) }
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_module_base_mvvm_global_search_title_bar, null)
        view?.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            findViewById<SearchHistoryView>(R.id.searchHistoryView)?.apply {
                searchHistoryView = this
                init("GlobalSearch", object : SearchHistoryView.OnSearchHistoryEventListener {
                    // Same reset as the clear icon: empty the input, show history and tags, hide
                    // the picked tag, forget the keyword and tag, reload history and notify the
                    // listener.
                    override fun onClean() {
                        etInput?.setText("")
                        this@GlobalSearchTitleBar.view?.findViewById<LinearLayout>(R.id.historyLayout)?.visibility = View.VISIBLE
                        this@GlobalSearchTitleBar.view?.findViewById<LinearLayout>(R.id.searchTagLayout)?.visibility = View.VISIBLE
                        this@GlobalSearchTitleBar.view?.findViewById<LinearLayout>(R.id.searchTagPickedLayout)?.visibility = View.GONE
                        keyword = ""
                        searchTypeStr = null
                        searchHistoryView?.refreshHistoryData()
                        listener?.onCleanSearch()
                    }

                    override fun onItemClick(keyword: String) {
                        this@GlobalSearchTitleBar.keyword = keyword
                        // The search runs with the clicked item before the input shows it; setText
                        // then fires the text watcher below.
                        onSearch()
                        this@GlobalSearchTitleBar.view?.findViewById<EditText>(R.id.et_input)?.setText(keyword)
                    }
                })
            }
            findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener {
                val barContext = this@GlobalSearchTitleBar.context
                // Cancel finishes the hosting screen only when the context is a FragmentActivity;
                // otherwise the tap does nothing.
                if (barContext is FragmentActivity) barContext.finish()
            }
            findViewById<ImageView>(R.id.ivClean)?.let { ivClean = it }
            ivClean?.setOnClickListener {
                etInput?.setText("")
                this@GlobalSearchTitleBar.view?.findViewById<LinearLayout>(R.id.historyLayout)?.visibility = View.VISIBLE
                this@GlobalSearchTitleBar.view?.findViewById<LinearLayout>(R.id.searchTagLayout)?.visibility = View.VISIBLE
                this@GlobalSearchTitleBar.view?.findViewById<LinearLayout>(R.id.searchTagPickedLayout)?.visibility = View.GONE
                keyword = ""
                searchTypeStr = null
                searchHistoryView?.refreshHistoryData()
                listener?.onCleanSearch()
            }
            findViewById<EditText>(R.id.et_input)?.apply {
                etInput = this
                setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            // Only the IME search action is handled: the trimmed text becomes the
                            // keyword, is searched and then saved to history; other actions return
                            // false, so the system handles them.
                            keyword = text.toString().trim()
                            onSearch()
                            searchHistoryView?.saveHistory(keyword)
                            true
                        }
                        else -> false
                    }
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Each edit is forwarded to the history view together with the clear icon.
                        searchHistoryView?.onAfterTextChanged(s, ivClean)
                    }
                })
            }
            findViewById<VerticalDivideLineGridView>(R.id.searchTagGridView)?.apply {
                setOnTagClickCallback { tagName ->
                    this@GlobalSearchTitleBar.setTag(tagName)
                    etInput?.let { KeyBoardUtil.showKeyBoard(it) }
                }
            }
        }
        // The keyboard is requested as soon as the bar is built.
        etInput?.let {
            KeyBoardUtil.showKeyBoard(it)
        }
        return view
    }

    private fun onSearch() {
        // A blank keyword stops here, so the sections stay visible and the listener is not told.
        if (keyword.isBlank()) return
        view?.findViewById<LinearLayout>(R.id.historyLayout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.searchTagLayout)?.visibility = View.GONE
        listener?.onSearch(keyword, searchTypeStr)
    }

    fun setGridTagList(list: List<String>) {
        // Replaces the tags shown in the grid.
        view?.findViewById<VerticalDivideLineGridView>(R.id.searchTagGridView)?.setNewData(list)
    }

    fun setTag(newTag: String){
        // The tag is stored even when onSearch returns early on a blank keyword, so the picked-tag
        // row still appears and the tag goes out with the next search.
        searchTypeStr = newTag
        onSearch()
        view?.findViewById<LinearLayout>(R.id.historyLayout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.searchTagLayout)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.searchTagPickedLayout)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvPickSearchTag)?.text = searchTypeStr
    }

    fun addOnSearchListener(listener: OnSearchListener?) {
        this.listener = listener
    }
}

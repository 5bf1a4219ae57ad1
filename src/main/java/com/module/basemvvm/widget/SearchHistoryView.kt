/*
 * Keeps a list of recent keywords in SPUtils under the "data" entry of a store named by saveKey,
 * and shows it as tappable chips. init must be called first: it sets the store name and listener,
 * then inflates the layout and loads the chips. saveHistory writes the list as JSON.
 * refreshHistoryData reads it back through getHistoryList and loadHistory and renders it, and
 * tapping a chip passes its trimmed text to onItemClick.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.flyco.roundview.RoundLinearLayout
import com.module.basemvvm.R

// 搜索 历史记录 组件，直接集成使用
class SearchHistoryView constructor(context: Context, attr: AttributeSet? = null) : RoundLinearLayout(context, attr) {

    /**
     * Default store name until init replaces it; each distinct name keeps its own history.
     */
    private var saveKey = "GlobalSearch"

    interface OnSearchHistoryEventListener {
        fun onItemClick(keywordStr: String)

        fun onClean()
    }

    private var listener: OnSearchHistoryEventListener? = null

    private var historyLayout: LinearLayout? = null
    private var mHistoryFlexBoxLayout: MyFlexBoxLayout? = null

    fun init(saveKey: String, listener: OnSearchHistoryEventListener) {
        this.saveKey = saveKey
        this.listener = listener

        initView()
    }

    private fun initView() {

        val tView: View? = View.inflate(context, R.layout.widget_module_base_mvvm_search_history_view, null)
        tView?.let { itView ->

            itView.findViewById<LinearLayout?>(R.id.historyLayout)?.let {
                historyLayout = it
            }
            itView.findViewById<ImageView?>(R.id.ivClearHistory)?.setOnClickListener {
                cleanHistory()
                refreshHistoryData()
            }
            itView.findViewById<ImageView?>(R.id.ivClearHistory)?.setOnClickListener {
                cleanHistory()
                refreshHistoryData()
            }
            itView.findViewById<MyFlexBoxLayout?>(R.id.mHistoryFlexBoxLayout)?.let {
                mHistoryFlexBoxLayout = it
                // Refreshing here shows stored history right after init; historyLayout is already
                // assigned, so its visibility can be toggled.
                refreshHistoryData()
            }
        }
        addView(tView)
    }

    /**
     * ivClear is shown only when the text has a non-space character; null or whitespace-only text
     * hides it.
     */
    fun onAfterTextChanged(s: Editable?, ivClear: View? = null) {
        if (s?.toString()?.trim()?.isNotBlank() == true) {
            ivClear?.visibility = VISIBLE
        } else {
            ivClear?.visibility = GONE
        }
    }


    /**
     * 刷新历史数据
     */
    fun refreshHistoryData() {
        val list: List<MyFlexBoxLayout.Item> = loadHistory()
        // An empty history hides the whole section instead of showing an empty flex box.
        if (list.size > 0) {
            historyLayout?.visibility = VISIBLE
            mHistoryFlexBoxLayout?.setData(list) { view ->
                if (view is TextView) {
                    listener?.onItemClick(view.text.toString().trim())
                }
            }
        } else {
            historyLayout?.visibility = GONE
        }
    }

    /**
     * 保存最新的输了结果
     */
    fun saveHistory(newSearchKeyword: String) {
        // Blank or whitespace-only keywords are ignored and nothing is written.
        if (newSearchKeyword.isBlank()) return
        val histories: MutableList<String> = getHistoryList()

        // A repeated keyword moves to the front: saving "a" into [b, a, c] gives [a, b, c]. The
        // match is exact and case-sensitive.
        if (histories.contains(newSearchKeyword)) {
            histories.remove(newSearchKeyword)
        }
        if (histories.size > 0) {
            histories.add(0, newSearchKeyword)
        } else {
            histories.add(newSearchKeyword)
        }
        // Keeps the newest 10 entries. If the list has 11 entries after the insert, the oldest one
        // is dropped.
        val list = histories.chunked(10).firstOrNull()?.toMutableList() ?: mutableListOf()
        com.blankj.utilcode.util.LogUtils.d(
            this.javaClass.simpleName,
            "saveHistory list = ${GsonUtils.toJson(list)} , newSearchKeyword = $newSearchKeyword"
        )
        // Only the store is updated; the chips change when refreshHistoryData runs next.
        SPUtils.getInstance(saveKey).put("data", GsonUtils.toJson(SearchHistory(list)))
    }

    private fun getHistoryList(): MutableList<String> {
        val data = SPUtils.getInstance(saveKey).getString("data")
        val histories = mutableListOf<String>()

        // Unreadable JSON is logged and gives an empty list, so bad stored data only clears the
        // display.
        if (data.isNotBlank()) {
            try {
                val searchHistory = GsonUtils.fromJson(data, SearchHistory::class.java)
                // Gson can leave list null when the JSON lacks the field, even though the Kotlin
                // type is non-null.
                if (searchHistory.list != null) {
                    histories.addAll(searchHistory.list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        com.blankj.utilcode.util.LogUtils.d(
            this.javaClass.simpleName, "getHistoryList " + com.blankj.utilcode.util.GsonUtils.toJson(histories)
        )
        return histories
    }

    // 加载历史数据
    private fun loadHistory(): MutableList<MyFlexBoxLayout.Item> {
        val histories = getHistoryList()

        // Each keyword becomes one chip with black text, a gray rounded background and fixed size
        // arguments, in stored order.
        val tempList = mutableListOf<MyFlexBoxLayout.Item>().apply {
            histories.forEach {
                add(
                    MyFlexBoxLayout.Item(
                        it, MyFlexBoxLayout.TextColor.Black,
                        MyFlexBoxLayout.BackgroundColor.GrayCirCleALL, 14f, 12f, 1.5f
                    )
                )
            }
        }
        return tempList
    }

    // 清空历史
    private fun cleanHistory() {
        // Only the "data" entry is removed, so the next read returns an empty list and the section
        // is hidden.
        SPUtils.getInstance(saveKey).remove("data")
    }


    /**
     * Sets the stored JSON shape, for example {"list":["a","b"]}.
     */
    inner class SearchHistory(val list: MutableList<String>)
}

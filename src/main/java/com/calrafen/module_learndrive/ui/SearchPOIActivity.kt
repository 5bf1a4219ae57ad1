/*
 * Lets the user type a place keyword, asks the Baidu suggestion search for matches within the
 * current city, and returns the tapped match to the caller as JSON with RESULT_OK. Each text
 * change and each search key press calls search, whose listener refills articleBeanList;
 * initRecycler then copies that list into mAdapter and shows the list only when it is not empty.
 * Past keywords are kept in SharedPreferences as one comma-joined string, newest first. getWords
 * loads them at start-up, and showHistoryData turns each into a tappable label that runs its
 * search again. The suggestion search is created on first use and released in onDestroy.
 */
package com.calrafen.module_learndrive.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.calrafen.module_learndrive.R
import com.seldenia.base.adapter.CommonRecyclerAdapter
import com.seldenia.base.adapter.RecyclerViewHolder
import com.seldenia.base.ui.view.FlowLayout
import com.seldenia.base.util.GsonUtil
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.StatusBarUtils

import java.util.ArrayList

class SearchPOIActivity : FragmentActivity() , CommonRecyclerAdapter.OnItemClickListener {
    /**
     * Preference key for the comma-joined history string, read by getWords and saveHistory and
     * reset to empty by clearHistory.
     */
    val KEY_SEARCH_HISTORY_KEYWORD = "key_search_poi_history_keyword"
    private var et_input: EditText? = null
    private var mFlowLayout: FlowLayout? = null
    private var mInflater: LayoutInflater? = null
    private var iv_clear_history: ImageView? = null
    private var btn_cancel: TextView? = null
    private var search_history_ll: LinearLayout? = null
    var recyclerView_atricl : RecyclerView? = null
    private var mPoiSearch: SuggestionSearch? = null
    /**
     * In-memory copy of the saved keywords, newest at index 0; getWords replaces it wholesale and
     * saveHistory caps it.
     */
    private var mHistoryKeywords:MutableList<String> = ArrayList()
    /**
     * Latest suggestions. onItemClick indexes this list by adapter position, so it must match what
     * mAdapter holds; initRecycler keeps them in step by copying it in after each change.
     */
    private val articleBeanList = mutableListOf<SuggestionResult.SuggestionInfo>()
    /**
     * Built on first access, which onCreate triggers; each row shows the suggestion's key and
     * address.
     */
    val mAdapter: CommonRecyclerAdapter<SuggestionResult.SuggestionInfo> by lazy {
        object : CommonRecyclerAdapter<SuggestionResult.SuggestionInfo>(this, R.layout.search_poi_item) {

            override fun bindData(holder: RecyclerViewHolder, position: Int, item: SuggestionResult.SuggestionInfo) {
                holder.getView<TextView>(R.id.tv_name)?.text = item.key
                holder.getView<TextView>(R.id.tv_address)?.text = item.address
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_poi)
        initStatusBar()
        initViews()
        // The list is still empty here, so the initRecycler call below attaches the adapter and
        // hides the RecyclerView until a search returns results.
        mAdapter.clearAndAddList(articleBeanList)
        initRecycler()
        mAdapter.setOnClickListener(this)
    }
    private fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(this, R.color.cl_white)
            StatusBarUtils.StatusBarLightMode(this)

        }
    }
    private fun initViews() {
        mInflater = LayoutInflater.from(this)
        mFlowLayout = findViewById<View>(R.id.flowlayout) as FlowLayout
        iv_clear_history = findViewById<View>(R.id.iv_clear_history) as ImageView?
        search_history_ll = findViewById<View>(R.id.search_history_ll) as LinearLayout?
        et_input = findViewById<View>(R.id.et_input) as EditText?
        btn_cancel = findViewById<View>(R.id.btn_cancel) as TextView?
        recyclerView_atricl = findViewById<View>(R.id.recyclerView_atricl) as RecyclerView?
        iv_clear_history?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clearHistory()
                }
            })
        }
        btn_cancel?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
        }
        et_input?.let {
            it.addTextChangedListener(textWatcher)
        }
        et_input?.let {
            it.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    when (actionId) {
                        EditorInfo.IME_ACTION_UNSPECIFIED, EditorInfo.IME_ACTION_SEARCH -> {
                            // Runs when a KeyEvent comes with the action, or for the keyboard's
                            // search action, which arrives with a null event.
                            if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                                saveHistory()
                                search(et_input?.text.toString())
                            }
                        }
                    }
                    // Returning false leaves the action unconsumed, so the editor still applies
                    // its default handling.
                    return false
                }
            })
        }
        getWords()
    }

    /**
     * Hides the result list as soon as the text changes and then requests suggestions for the
     * whole field; an empty field sends no request, so the list stays hidden after clearing.
     */
    var textWatcher: android.text.TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            recyclerView_atricl!!.visibility = View.GONE

        }

        override fun afterTextChanged(s: Editable) {
            search(et_input?.text.toString())
        }

    }

    /**
     * Skips empty input. The SuggestionSearch and its listener are created on the first call and
     * reused afterwards. Results arrive later in the listener, which ignores a null result or a
     * null list and otherwise replaces articleBeanList and redraws. Requests are limited to
     * LocationUtil.city, or to a fixed default city when that is null.
     */
    private fun search(str:String) {
        if (TextUtils.isEmpty(str)) {
            return
        }
        if (mPoiSearch == null) {
            mPoiSearch = SuggestionSearch.newInstance()
            mPoiSearch?.setOnGetSuggestionResultListener(object : OnGetSuggestionResultListener {
                override fun onGetSuggestionResult(suggestionResult: SuggestionResult?) {
                    if (suggestionResult == null) {
                        return
                    }
                    val suggestionInfoList = suggestionResult.allSuggestions
                    if (suggestionInfoList == null) {
                        return
                    }
                    articleBeanList.clear()
                    articleBeanList.addAll(suggestionInfoList)
                    initRecycler()
                }
            })
        }
        mPoiSearch?.requestSuggestion(
            SuggestionSearchOption().city(LocationUtil.city ?: "上海")
                .keyword(str).citylimit(true)
        )

    }

    /**
     * Layout manager and adapter are set only on the first call, so later calls just refresh the
     * data. For example, zero suggestions leave the view GONE and three make it VISIBLE.
     */
    private fun initRecycler() {
        if (recyclerView_atricl?.layoutManager == null) {
            recyclerView_atricl?.layoutManager = LinearLayoutManager(this)
        }
        if (recyclerView_atricl?.adapter == null) {
            recyclerView_atricl?.adapter = mAdapter
        }
        mAdapter.clearAndAddList(articleBeanList)
        recyclerView_atricl!!.visibility = View.VISIBLE
        if (articleBeanList.size == 0) {
            recyclerView_atricl!!.visibility = View.GONE
        } else {
            recyclerView_atricl!!.visibility = View.VISIBLE
        }
    }

    /**
     * Splits the stored string on commas, so "b,a" gives [b, a]. An empty string leaves
     * mHistoryKeywords as it was. The history panel is shown only when at least one keyword is
     * held.
     */
    private fun getWords() {
        var history = SharedPreferencesUtils.getParam(this, KEY_SEARCH_HISTORY_KEYWORD, "") as String
        if (!TextUtils.isEmpty(history)) {
            var list = ArrayList<String>()
            val strs = history.split(",").toTypedArray()
            for (str in strs) {
                list.add(str)
            }
            mHistoryKeywords = list
        }
        Log.e("cheng", "cheng getWords mHistoryKeywords size " + mHistoryKeywords.size)
        val size = mHistoryKeywords.size
        for (i in 0 until size) {
            Log.e("cheng", "cheng getWords mHistoryKeywords string: " + mHistoryKeywords.get(i))
        }
        if (mHistoryKeywords.size > 0) {
            search_history_ll!!.visibility = View.VISIBLE
        } else {
            search_history_ll!!.visibility = View.GONE
        }
        showHistoryData()
    }

    /**
     * 加载历史搜索条目
     */
    private fun showHistoryData() {
        val size = mHistoryKeywords.size
        for (i in 0 until size) {
            // 往容器内添加TextView数据
            val tv = mInflater?.inflate(
                R.layout.search_label_tv,
                mFlowLayout, false
            ) as TextView
            tv.text = mHistoryKeywords[i]
            // content is captured per label, so each click fills the field with that keyword,
            // moves the cursor to its end and searches it.
            val content = tv.text.toString()
            tv.setOnClickListener {
                et_input!!.setText(content)
                et_input!!.setSelection(content.length)
                search(content)
            }
            mFlowLayout!!.addView(tv)
        }
    }

    /**
     * 保存搜索记录
     */
    fun saveHistory() {
        val text = et_input!!.text.toString()
        if (TextUtils.isEmpty(text)) {
            return
        }
        // The duplicate check uses the stored string, not mHistoryKeywords, and matches only whole
        // comma-separated entries.
        val history = SharedPreferencesUtils.getParam(this, KEY_SEARCH_HISTORY_KEYWORD, "") as String
        // A keyword equal to a saved entry is not saved again.
        if (!TextUtils.isEmpty(text) && history.split(",").contains(text)) {
            return
        }
        // With ten or more keywords held (size > 9), the new keyword is dropped; no older entry is
        // replaced.
        if (mHistoryKeywords.size > 9) {
            return
        }
        // The new keyword is prepended, so a stored "a" plus "b" becomes "b,a", the newest-first
        // order that getWords reads back.
        if (TextUtils.isEmpty(history)) {
            SharedPreferencesUtils.setParam(this, KEY_SEARCH_HISTORY_KEYWORD, text)
        } else {
            SharedPreferencesUtils.setParam(this, KEY_SEARCH_HISTORY_KEYWORD, "$text,$history")
        }
        mHistoryKeywords.add(0, text) // 往头部插元素
    }

    /**
     * 清空搜索历史记录
     */
    fun clearHistory() {
        // Clears the memory list, the labels, the panel and the stored string together, so a later
        // getWords finds nothing.
        mHistoryKeywords.clear()
        mFlowLayout!!.removeAllViews()
        search_history_ll!!.visibility = View.GONE
        SharedPreferencesUtils.setParam(this,KEY_SEARCH_HISTORY_KEYWORD, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the suggestion search only if search created one.
        mPoiSearch?.destroy()

    }

    /**
     * position indexes articleBeanList directly, and the chosen suggestion goes back to the caller
     * as JSON under the "result" extra.
     */
    override fun onItemClick(itemView: View?, position: Int) {
        val data = Intent()
        data.putExtra("result",GsonUtil.toJson(articleBeanList[position]))
        setResult(Activity.RESULT_OK,data)
        finish()
    }
}

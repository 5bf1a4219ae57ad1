/*
 * Lets the user look up points of interest by keyword within a city through the Baidu PoiSearch
 * service, shows the hits in a list and returns the tapped one to the calling screen as the
 * activity result. Keywords arrive from the title bar's searchData or from a tapped history chip,
 * and both go through search. search saves the keyword, hides the old list and starts an
 * asynchronous city search whose listener refills articleBeanList and redraws the list. Past
 * keywords live in SharedPreferences as one comma-joined string, newest first, mirrored in
 * mHistoryKeywords. The PoiSearch instance is created on the first search and released in
 * onDestroy.
 */
package com.calrafen.module_main.v2.ui.learndrive

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.blankj.utilcode.util.BarUtils
import com.calrafen.module_main.R
import com.seldenia.base.adapter.CommonRecyclerAdapter
import com.seldenia.base.adapter.RecyclerViewHolder
import com.seldenia.base.ui.view.FlowLayout
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.titleBar.SearchPoiTitleBar

class SearchPOIActivity : BaseActivity<BaseViewModel>(), CommonRecyclerAdapter.OnItemClickListener {

    /**
     * Created lazily on the first search and then reused, so the result listener is registered
     * only once.
     */
    private var mPoiSearch: PoiSearch? = null

    /**
     * SharedPreferences key whose value holds every saved keyword joined by commas, newest first,
     * for example "park,school".
     */
    val KEY_SEARCH_HISTORY_KEYWORD: String = "key_search_poi_history_keyword"
    /**
     * In-memory copy of the saved keywords in the same order: getWords replaces it on start,
     * saveHistory prepends to it and clearHistory empties it.
     */
    private var mHistoryKeywords: MutableList<String> = ArrayList()

    private var mInflater: LayoutInflater? = null
    private var mFlowLayout: FlowLayout? = null
    private var iv_clear_history: ImageView? = null
    private var search_history_ll: LinearLayout? = null

    var titlerBar: SearchPoiTitleBar? = null
    var recyclerView_atricl: RecyclerView? = null

    /**
     * Current search hits; onItemClick indexes into it by adapter position, so its order must
     * match what the adapter shows.
     */
    private val articleBeanList: MutableList<PoiInfo> = mutableListOf()
    val mAdapter: CommonRecyclerAdapter<PoiInfo> by lazy {
        object : CommonRecyclerAdapter<PoiInfo>(this, R.layout.search_poi_item) {

            /**
             * Each row shows only the POI's name and address.
             */
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: PoiInfo) {
                (holder.getView(R.id.tv_name) as TextView?)?.apply {
                    text = item.name
                }

                (holder.getView(R.id.tv_address) as TextView?)?.apply {
                    text = item.address
                }

            }
        }
    }

    override fun initIntent() {

    }

    /**
     * 初始化View控件
     */
    private fun initViews() {
        mInflater = LayoutInflater.from(this)
        mFlowLayout = findViewById<View>(R.id.flowlayout) as FlowLayout
        iv_clear_history = findViewById<View>(R.id.iv_clear_history) as ImageView?
        search_history_ll = findViewById<View>(R.id.search_history_ll) as LinearLayout?

        recyclerView_atricl = findViewById(R.id.recyclerView_atricl)
        iv_clear_history?.setOnClickListener { clearHistory() }

        // Runs last because it needs mInflater, mFlowLayout and search_history_ll found above; the
        // history chips are built only here.
        getWords()
    }

    private fun search(str: String) {
        // Blank keywords are neither searched nor saved.
        if(TextUtils.isEmpty(str)){
            return
        }

        // Hidden until results arrive, so hits for the previous keyword are not shown for the new
        // one; if the reply carries no POI list, the list stays hidden.
        recyclerView_atricl?.visibility = View.GONE

        // The keyword is stored before the search starts, so it is kept even when nothing is
        // found.
        saveHistory(str)
        if (mPoiSearch == null) {

            mPoiSearch = PoiSearch.newInstance()

            mPoiSearch?.apply {

                setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                    override fun onGetPoiResult(result: PoiResult?) {
                        // A null result or null POI list leaves the old hits in place; otherwise
                        // the new hits fully replace them.
                        result?.allPoi?.let {
                            articleBeanList.clear()
                            articleBeanList.addAll(it)

                            initRecycler()
                        }

                    }

                    override fun onGetPoiDetailResult(result: PoiDetailSearchResult?) {
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onGetPoiDetailResult(result: PoiDetailResult?) {
                    }

                    override fun onGetPoiIndoorResult(result: PoiIndoorResult?) {
                    }
                })
            }
        }
        // The search is limited to one city: the city from LocationUtil, or 上海 when that is null.
        mPoiSearch?.searchInCity(
            PoiCitySearchOption()
                .city(LocationUtil.city ?: "上海")
                .keyword(str)
                .cityLimit(true)
        )
    }

    private fun initRecycler() {

        // The layout manager and adapter are attached only once; later calls just refresh the
        // data.
        if (recyclerView_atricl?.layoutManager == null) {
            recyclerView_atricl?.layoutManager = LinearLayoutManager(this)
        }

        if (recyclerView_atricl?.adapter == null) {
            recyclerView_atricl?.adapter = mAdapter
        }
        mAdapter.clearAndAddList(articleBeanList)

        recyclerView_atricl!!.visibility = View.VISIBLE
        // An empty result hides the list, so the first call from initView, made with no hits,
        // shows nothing.
        if (articleBeanList.size == 0) {
            recyclerView_atricl!!.visibility = View.GONE
        } else {
            recyclerView_atricl!!.visibility = View.VISIBLE
        }

    }

    /**
     * 从SharedPreferences中取出搜索历史记录的数据,并展现出来
     */
    private fun getWords() {
        //取出搜索历史关键词
        val wordsHistory =
            SharedPreferencesUtils.getParam(this, KEY_SEARCH_HISTORY_KEYWORD, "") as String
        // An empty stored string leaves the list as it is, instead of splitting it into one blank
        // keyword.
        if (!TextUtils.isEmpty(wordsHistory)) {
            val history: MutableList<String> = ArrayList()
            val words =
                wordsHistory.split(",").toTypedArray()
            for (s in words) {
                history.add(s)
            }
            mHistoryKeywords = history
        }
        //打印搜索历史关键词
        Log.e("cheng", "cheng getWords mHistoryKeywords size ${mHistoryKeywords.size}")
        for (i: Int in 0 until mHistoryKeywords.size) {
            Log.e("cheng", "cheng getWords mHistoryKeywords string: ${mHistoryKeywords[i]}")
        }
        //判断搜索历史关键词是否为空,如果为空则隐藏相应控件
        if (mHistoryKeywords.size > 0) {
            search_history_ll!!.visibility = View.VISIBLE
        } else {
            search_history_ll!!.visibility = View.GONE
        }
        showHistoryData()
    }

    /**
     * 展现搜索历史的数据
     */
    private fun showHistoryData() {
        // Adds one TextView chip per keyword to the flow layout in stored order, so the newest
        // keyword comes first.
        for (i: Int in 0 until mHistoryKeywords.size) {
            val tv = mInflater?.inflate(R.layout.learn_drive_search_label_tv, mFlowLayout, false)
            (tv as TextView).apply {
                text = mHistoryKeywords[i]
                // The text is copied into temp so that each click handler searches for its own
                // chip's keyword.
                val temp = text.toString()
                setOnClickListener {

                    // Puts the chosen keyword in the title bar's input with the cursor at its end,
                    // then searches. saveHistory changes nothing here because the keyword is
                    // already stored.
                    titlerBar?.etInput?.setText(temp)
                    titlerBar?.etInput?.setSelection(temp.length)

                    search(temp)
                }
            }
            mFlowLayout!!.addView(tv)
        }
    }

    /**
     * 保存搜索历史数据
     *
     * @param text 搜索的关键词
     */
    fun saveHistory(text: String) {
        //取出原有历史记录
        val oldHistory = SharedPreferencesUtils.getParam(this, KEY_SEARCH_HISTORY_KEYWORD, "") as String

        if (!TextUtils.isEmpty(text)) {
            // Duplicates are checked against the stored string, not the list, and a duplicate
            // keeps its old position. On a first save oldHistory is empty and splits into one
            // blank entry, which never matches a non-empty keyword.
            if (!oldHistory.split(",").contains(text)) {
                // Caps history at ten entries: once mHistoryKeywords holds 10, size > 9 holds and
                // any new keyword is dropped rather than pushing out the oldest.
                if (mHistoryKeywords.size > 9) {
                    return
                }

                //保存到SharedPreferences,新的关键词放在最前面
                if (TextUtils.isEmpty(oldHistory)) {
                    SharedPreferencesUtils.setParam(this, KEY_SEARCH_HISTORY_KEYWORD, text)
                } else {
                    SharedPreferencesUtils.setParam(this, KEY_SEARCH_HISTORY_KEYWORD, text + "," + oldHistory)
                }
                // Keeps the list in step with the stored string. No chip is added here, so the new
                // keyword appears in the flow layout only the next time getWords runs.
                mHistoryKeywords.add(0, text)
            }
        }
    }

    /**
     * 一键删除所有的历史记录
     */
    fun clearHistory() {
        // The list, chips, container and stored value are cleared together so none of them keeps
        // an old keyword.
        mHistoryKeywords.clear()
        mFlowLayout!!.removeAllViews()
        search_history_ll!!.visibility = View.GONE
        //删除SharedPreferences中存储的数据
        SharedPreferencesUtils.setParam(this, KEY_SEARCH_HISTORY_KEYWORD, "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the search service created in search; mPoiSearch is still null if no search was
        // ever made.
        mPoiSearch?.destroy()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // The position comes from the adapter, which was filled from articleBeanList, so the same
        // index gives the tapped POI.
        val poiInfo = articleBeanList[position]
        val intent = Intent()
        intent.putExtra("name", poiInfo.name)
        intent.putExtra("address", poiInfo.address)
        intent.putExtra("latitude", poiInfo.location.latitude)
        intent.putExtra("longitude", poiInfo.location.longitude)

        // Returns the POI's name, address and coordinates under the extras above and closes the
        // screen.
        setResult(RESULT_OK, intent)
        finish()

    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_search_poi
    }

    override fun initTitleBar() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initView() {
        initViews()

        mAdapter.clearAndAddList(articleBeanList)
        initRecycler()

        // Row taps are sent to onItemClick.
        mAdapter.setOnClickListener(this)
    }

    override fun initData() {
        (getTitleBar(this) as? SearchPoiTitleBar)?.let { s ->

            titlerBar = s

            // Each non-null value from the title bar's searchData starts a search; observing with
            // this activity as owner ties the subscription to its lifecycle.
            s.searchData.observe(this) {
                it?.let { it1 -> search(it1) }
            }
        }
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}

/*
 * A bottom sheet dialog for finding places by keyword with Baidu's city POI search, showing either
 * the search results or a stored history of picked places in one RecyclerView. Construction
 * inflates the layout, wires the views, creates the PoiSearch with its result listener, and then
 * focuses the keyword field and raises the keyboard. Each edit that leaves text starts a city
 * search, and results arrive later in onGetPoiResult, which swaps them into the adapter; clearing
 * the field swaps the history back in. Tapping a row appends that PoiInfo to the JSON history kept
 * under "saveSearchPoi" in the cache service, hands it to the caller through the view's tag, and
 * dismisses the dialog, which destroys the search object.
 */
package com.seldenia.base.widget

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.seldenia.base.R
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.LocationUtils
import com.seldenia.base.util.LogUtil
import com.seldenia.base.util.ScreenUtils
import com.seldenia.base.util.ToastUtil

/**
 * 百度地图POI搜索
 */
class PoiSearchPopWindow(context: Activity, private val itemClick: View.OnClickListener) : BottomSheetDialog(context) {
    private lateinit var activity: Activity
    /**
     * The history and the search results share this one adapter; whichever list was passed last to
     * setNewInstance is what the rows and the item click read.
     */
    private var adapter: PoiSearchRecyclerViewAdapter? = null
    private var inputMethodManager: InputMethodManager? = null
    private var et_keyword: EditText? = null
    private var recycler_view: RecyclerView? = null
    private var noDataView: RelativeLayout? = null
    /**
     * Created in initView and destroyed in the dismiss listener.
     */
    private var mPoiSearch: PoiSearch? = null

    init {
        activity = context
        // The content view has to be set before initView runs, because every findViewById there
        // looks inside this layout; the lookups are null-safe, so a wrong order would leave
        // nothing wired rather than crash.
        setContentView(R.layout.widget_map_bottom_popview)
        inputMethodManager = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        initView()
        // Dismissal, whether from a row tap or from the user closing the sheet, releases the POI
        // search.
        setOnDismissListener {
            mPoiSearch?.destroy()
        }
    }

    private fun initView() {
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        var linearLayout = findViewById<LinearLayout>(R.id.ll_bottom_pop)
        var layoutParams = linearLayout?.layoutParams
        if (layoutParams != null) {
            // Leaves 100dp free above the sheet; for example, a 2400px screen at density 3 gives
            // 2400 - 300 = 2100px.
            layoutParams.height = ScreenUtils.getScreenHeight(activity) - SizeUtils.dp2px(100f)
        }
        linearLayout?.layoutParams = layoutParams
        var ll_search_history = findViewById<RelativeLayout>(R.id.ll_search_history)
        findViewById<ImageView>(R.id.iv_clear_history)?.setOnClickListener {
            clearSearchPoi()
        }
        findViewById<TextView>(R.id.tvCitySelect)?.text = Infos.getHomeCityName()
        noDataView = findViewById<RelativeLayout>(R.id.no_data_view)
        adapter = PoiSearchRecyclerViewAdapter()
        recycler_view = findViewById(R.id.recycler_view)
        recycler_view?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler_view?.addItemDecoration(decoration)
        recycler_view?.adapter = adapter
        // Only taps on ll_item_root reach the child click listener below.
        adapter?.addChildClickViewIds(R.id.ll_item_root)
        adapter?.setOnItemChildClickListener(OnItemChildClickListener() { adapter,view,position ->
            var data = adapter.data[position] as PoiInfo
            saveSearchPoi(data)
            view.tag = adapter.data[position]
            itemClick.onClick(view)
            dismiss()
        })
        // Until the user types, the list shows the saved history.
        adapter?.setNewInstance(getSearchPoi())
        adapter?.notifyDataSetChanged()

        //poi数据
        mPoiSearch = PoiSearch.newInstance()
        mPoiSearch?.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                try {
                    // A null result or any error code is dropped without touching the views, so
                    // whatever list was showing stays on screen.
                    if (poiResult == null || poiResult.error !== SearchResult.ERRORNO.NO_ERROR) {
                        return
                    } else {
                        val allPoi = poiResult.allPoi
                        LogUtil.e("SearchPOIFragment size:" + allPoi.size)
                        // The adapter's previous rows are not replaced here, only hidden behind
                        // the no-data view.
                        if (allPoi.size == 0) {
                            noDataView?.visibility = View.VISIBLE
                            recycler_view?.visibility = View.GONE
                        } else {
                            noDataView?.visibility = View.GONE
                            recycler_view?.visibility = View.VISIBLE
                            adapter?.setNewInstance(poiResult.allPoi)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            /**
             * 获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果
             * @param poiDetailResult POI详情信息
             */
            @Deprecated("Deprecated in Java")
            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {

            }

            /**
             * 获取POI详情搜索结果，得到searchPoiDetail返回的搜索结果
             */
            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {

            }

            /**
             * 获取POI室内信息搜索结果
             */
            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {

            }
        })

        et_keyword = findViewById(R.id.et_keyword)
        et_keyword?.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trims every character up to and including a space, so input made only of
                // whitespace counts as empty.
                val string = et_keyword?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(string)) {
                    ToastUtil.showToast(context, "请输入查询地址")
                    return@OnEditorActionListener false
                }
                // By this point the text watcher has already started a search for each edit, so
                // pressing search sends the same keyword again and also hides the keyboard.
                showResult(string)
               return@OnEditorActionListener false
            }
            // Every branch returns false, so the listener never reports the action as handled.
            return@OnEditorActionListener false
        })
        et_keyword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // An empty box shows the history panel with the saved history. A search is issued
                // on every edit that leaves text in the box.
                if (et_keyword?.text?.trim()?.isEmpty() == true) {
                    ll_search_history?.visibility = View.VISIBLE
                    noDataView?.visibility = View.GONE
                    recycler_view?.visibility = View.VISIBLE
                    adapter?.setNewInstance(getSearchPoi())
                    adapter?.notifyDataSetChanged()
                    return
                } else {
                    ll_search_history?.visibility = View.GONE
                }
                try {
                    // This text is not trimmed, unlike the search-key path, so leading or trailing
                    // spaces reach the keyword.
                    val string = et_keyword?.text.toString()
                    startSearch(string)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        showWindow()
    }

    /**
     * Searches only inside the city named by LocationUtil.getAreaName(), not the one shown in
     * tvCitySelect, and asks for the first page (index 0) of at most 20 results, which
     * onGetPoiResult receives later.
     */
    private fun startSearch(result: String) {
        mPoiSearch?.searchInCity(PoiCitySearchOption()
            .city(LocationUtil.getAreaName())
            .cityLimit(true)
            .keyword(result).pageNum(0)
            .pageCapacity(20))
    }

    private fun showResult(keyWords: String) {
        try{
            startSearch(keyWords)
            hideWindow()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun hideWindow() {
        inputMethodManager?.hideSoftInputFromWindow(et_keyword?.windowToken, 0)
    }

    private fun showWindow() {
        try {
            et_keyword?.requestFocus()
            // The keyboard request is posted to the field 500 ms later instead of being made right
            // after requestFocus.
            et_keyword?.postDelayed(Runnable { inputMethodManager?.showSoftInput(et_keyword, 0) }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Sizes the window to full width, docked at the bottom, with a height of the screen height
     * less the dp_100 dimension; for example, 2000px minus a 300px dimension gives 1700px.
     */
    fun initHeight() {
        var screenHeight = getScreenHeight(context)
        var windowHeight = if (screenHeight == 0) {
            WindowManager.LayoutParams.MATCH_PARENT
        } else screenHeight
        val dp100 = context.resources.getDimension(R.dimen.dp_100)
        val window: Window = window!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (windowHeight - dp100).toInt())
        window.setGravity(Gravity.BOTTOM)
    }

    fun getScreenHeight(context: Context): Int {
        return ScreenUtils.getScreenHeight(context)
    }


    fun backgroundAlpha(context: Activity, bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        // Adding FLAG_DIM_BEHIND lets the alpha set above be applied as a dim of the activity
        // window.
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        context.window.attributes = lp
    }


    /**
     * 获取搜索的历史POI
     */
    fun getSearchPoi(): MutableList<PoiInfo> {
        var poiFromJson: MutableList<PoiInfo> = ArrayList()
        val poi = ServiceManager.getInstant().CacheService?.getString("saveSearchPoi")
        // A stored empty string gives an empty list without calling the JSON parser.
        if (poi == "") {
            return poiFromJson
        }
        return try {
            // The TypeToken subclass carries the PoiInfo element type, so Gson builds PoiInfo
            // objects rather than generic maps; a parse failure gives a fresh empty list.
            poiFromJson = GsonUtils.fromJson(
                poi.toString(),
                GetSearchPoiListType().type
            )
            poiFromJson
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<PoiInfo>()
        }
    }

    /**
     * 保存搜索历史的POI
     */
    fun saveSearchPoi(poiInfo: PoiInfo) {
        var poi = ServiceManager.getInstant().CacheService?.getString("saveSearchPoi")
        // When nothing is stored, whether null or empty, the else branch starts a new one-item
        // list.
        if (poi.isNullOrEmpty() == false) {
            try {
                var poiFromJson: MutableList<PoiInfo> =
                    GsonUtils.fromJson(poi.toString(), SaveSearchPoiListType().type)
                // Duplicates are detected by name alone: picking a place whose name is already
                // stored changes nothing, even if its address differs.
                for (i in poiFromJson.indices) {
                    if (poiFromJson[i].name == poiInfo.name) {
                        return
                    }
                }
                // New picks go to the end, so the history shows in the order items were saved, and
                // the loop above is the only check on the list's growth.
                poiFromJson.add(poiInfo)
                ServiceManager.getInstant().CacheService?.set("saveSearchPoi",GsonUtils.toJson(poiFromJson))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val jsonObject = ArrayList<PoiInfo?>()
            jsonObject.add(poiInfo)
            ServiceManager.getInstant().CacheService?.set("saveSearchPoi",GsonUtils.toJson(jsonObject))
        }
    }

    fun clearSearchPoi(){
        // Stores null under the key, which saveSearchPoi treats like an empty history on the next
        // save.
        ServiceManager.getInstant().CacheService?.set("saveSearchPoi",null)
        // Only the adapter's data is cleared; the visibility of the history panel and the list is
        // left as it is.
        adapter?.setNewInstance(ArrayList<PoiInfo>())
        adapter?.notifyDataSetChanged()

    }

    private class PoiSearchRecyclerViewAdapter(
        layoutId: Int = R.layout.widget_item_poi_search_list, data: MutableList<PoiInfo>? = ArrayList()
    ) : BaseQuickAdapter<PoiInfo, BaseViewHolder>(layoutId, data) {
        /**
         * Binds name, address and a distance label computed from the device's last known
         * LocationUtil position.
         */
        override fun convert(helper: BaseViewHolder, item: PoiInfo) {
            LogUtils.d("item = ${GsonUtils.toJson(item)}")
            helper.setText(R.id.tv_addressName, item.name)
            helper.setText(R.id.tv_groundName, item.address)
            // The arguments go in the order own latitude, item latitude, own longitude, item
            // longitude, and the result is cut to a whole number.
            val distance: Int = LocationUtils.distance(
                LocationUtil.latitude,
                item.location.latitude,
                LocationUtil.longitude,
                item.location.longitude
            ).toInt()
            // Values below 1000 show as metres, for example 850 gives "850M"; larger values use
            // integer division, so 2650 gives "2KM".
            if (distance < 1000) {
                helper.setText(R.id.tv_dis, "${distance}M")
            } else {
                helper.setText(R.id.tv_dis, "${distance / 1000}KM")
            }
            // Runs after the label is set, so with location services off the distance is blanked
            // whatever was computed.
            if (!LocationUtils.isLocServiceEnable(context)) {
                helper.setText(R.id.tv_dis, "")
            }
        }

        init {
            // This layout is shown whenever the adapter's list is empty, for example after the
            // history is cleared.
            setEmptyView(R.layout.widget_empty_view)
        }
    }

}

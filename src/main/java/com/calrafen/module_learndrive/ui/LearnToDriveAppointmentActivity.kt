/*
 * Shows a paged list of driving schools that the user can filter by area, sort order and service
 * or licence chips, and lets a logged-in user open a booking popup. onCreate builds the filter
 * menus from cached config, wires the refresh layout and the ViewModel observers, then checks
 * location. Every fetch starts from the SmartRefreshLayout's refresh or load-more listener, which
 * sets the page index and calls getSchoolData; that method sends the shared getParam object as a
 * JSON body. Results arrive through LearnDriveViewModelNew.schoolData and are appended to
 * listMain, which both the adapter and item clicks read. A location result posts a "query_shop"
 * event that this screen observes, so a fix that arrives after start-up reloads the list.
 */
package com.calrafen.module_learndrive.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.calrafen.module_main.v2.adapter.learndrive.LearnToDriveAdapter
import com.calrafen.module_learndrive.R
import com.calrafen.module_main.v2.vm.learndrive.LearnDriveViewModel
import com.calrafen.module_main.v2.ui.learndrive.SearchCarSchoolActivity
import com.calrafen.module_main.v2.vm.learndrive.LearnDriveViewModelNew
import com.calrafen.module_main.v2.ui.learndrive.widget.CustomPopWindow
import com.example.dropdownmenu.AppointmentDropDownMenu
import com.example.dropdownmenu.MenuListAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.api.bean.GetDriveSchoolParam
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.bean.GetSchoolDataResult
import com.seldenia.base.manager.GlobalInfoManager
import com.seldenia.base.manager.Infos
import com.seldenia.base.ui.WebViewActivity
import com.seldenia.base.util.AppUtil
import com.seldenia.base.util.GPSUtil
import com.seldenia.base.util.LKPermissionUtil
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.location.LocationService
import com.seldenia.base.widget.LabelItem
import com.seldenia.base.widget.MyLinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.Serializable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import pl.droidsonroids.gif.GifImageView

/**
 * 预约驾校
 */
class LearnToDriveAppointmentActivity : BaseActivityNew(), CustomPopWindow.OnClickOk {
    /**
     * Created anew by each tap on the appoint button. The booking-success observer and
     * onActivityResult both reach the popup through this field and check it for null first.
     */
    var mPopWindow: CustomPopWindow? = null
    /**
     * Labels for the service chips, filled in initView from config. The array stays empty when
     * config has no such entry, and then no chips are added. Index i matches chooseConditions[i],
     * which changeTabs reads to get the request value.
     */
    private var driverServiceData: Array<String?> = arrayOfNulls(0)
    /**
     * Labels for the licence chips. Index i matches typeConditions[i] in the same way.
     */
    private var driverTypeData: Array<String?> = arrayOfNulls(0)
    var viewModel: LearnDriveViewModel? = null
    private var viewModelNew: LearnDriveViewModelNew? = null
    private var mLearnToDriveAdapter: LearnToDriveAdapter? = null
    /**
     * Tab titles of the drop-down menu. initView overwrites the first entry with the first area
     * name, except when that name is "上海市".
     */
    private val headers = arrayOf("全部区域", "综合排序", "筛选")
    private val citys = arrayOf("太仓", "上海城区", "嘉兴")
    /**
     * Holds three entries. initView overwrites them by index with the config sort labels, and the
     * sort tab shows the entry at the clicked position.
     */
    private val sortNames = arrayOf("综合排序", "距离优先", "诚信考核排序")
    private val sexs = arrayOf("不限", "男", "女")
    /**
     * Panels for the drop-down menu, in the same order as headers: the area list, the sort list,
     * then the inflated chip panel.
     */
    private val popupViews: MutableList<View> = ArrayList()
    private var areaListView: ListView? = null
    private var sortListView: ListView? = null
    private var sexListView: ListView? = null
    private var areaMenuAdapter: MenuListAdapter? = null
    private var sortMenuAdapter: MenuListAdapter? = null
    private var sexMenuAdapter: MenuListAdapter? = null
    private var context: Context? = null
    /**
     * Rows from all pages loaded so far. The adapter is built on this list and item clicks index
     * into it by position. It is cleared on refresh and extended by each non-empty page.
     */
    private var listMain: MutableList<GetSchoolDataResult.DataBean.DataBeanBean> = ArrayList()
    /**
     * The one request object behind every fetch. Filters, paging and getSchoolData all write into
     * it. The search button sends its current JSON to the search screen.
     */
    private val getParam = GetDriveSchoolParam(null, null, null, null,
            null, null, null, null, null)
    private val areaList: MutableList<Any> = ArrayList()
    var gson = Gson()
    /**
     * Read by the schoolData observer when a page comes back empty. On a refresh it shows the
     * empty view; on a load-more it means there are no more pages.
     */
    private var type = 1//1刷新 2加载
    /**
     * Parsed from the cached "config_all" JSON. Each key maps to a list of ConfigInfo entries, and
     * each entry supplies a text label and a value.
     */
    private var configMap: Map<String, List<ConfigInfo>>? = null
    private var orderConditions: List<ConfigInfo>? = null
    private var chooseConditions: List<ConfigInfo>? = null
    private var typeConditions: List<ConfigInfo>? = null

    /**
     * Order matters here. Both ViewModels must exist before initClick observes them.
     * locationService must be assigned before checkLocation can start it. The adapter and the
     * refresh listeners must be in place before checkLocation can call autoRefresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_to_drive)
        viewModel = ViewModelProvider(this).get(LearnDriveViewModel::class.java)
        viewModelNew = ViewModelProvider(this).get(LearnDriveViewModelNew::class.java)
        changeBg(R.color.cl_white)
        title = resources.getString(R.string.study_drive)
        context = this
        // Must be assigned here because onDestroy unregisters from it and stops it without any
        // check.
        locationService = LocationService(this)
        showCommintBT(resources.getString(R.string.appoint), ContextCompat.getColor(context!!, R.color.cl_ff813b))
        initView()
        initRecycler()
        initClick()
        findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlSearch).setOnClickListener {
            // Hands the current query (area, sort, chips, coordinates and page) to the search
            // screen as JSON, so the search starts from the same filters.
            startActivity(Intent(this, SearchCarSchoolActivity::class.java)
                    .putExtra("SearchParam", gson.toJson(getParam)))
        }
        //检查位置
        checkLocation()
        queryShop()
    }


    /**
     * Each "query_shop" event, posted by MyLocationListener, triggers an automatic refresh. The
     * observer is bound to this activity's lifecycle.
     */
    private fun queryShop() {
        LiveEventBus.get<Any>("query_shop")
                .observe(this, Observer {
                    Log.e("刷新", "刷新")
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                    isUpdate = false
                })
    }

    /**
     * Has four outcomes. If a global location already exists, the list refreshes at once. If
     * permission is granted and location services are on, a location request starts and its
     * listener later triggers the refresh. If services are off, the stored location is cleared and
     * the list refreshes without it. When requestPermission returns false, this method stops; the
     * flow then continues in onRequestPermissionsResult under request code 504.
     */
    private fun checkLocation() {
        if (GlobalInfoManager.getInstance().getLocation() != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            return
        }
        val flag = LKPermissionUtil.getInstance().requestPermission(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 504)
        if (flag) {
            if (GPSUtil.isLocServiceEnable(this)) {
                startLocation()
            } else {
                GlobalInfoManager.getInstance().setLocation(null)
                // Empties the same preference key that MyLocationListener fills with the
                // serialised location.
                SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }

    }


    /**
     * The listener is registered before start so it receives the first result. onDestroy undoes
     * both steps.
     */
    private fun startLocation() {
        locationService.registerListener(myListener)
        locationService.start()
    }

    /**
     * Copies the current coordinates into getParam, then posts it as a JSON body. The answer comes
     * back through the schoolData and loadState observers set up in initClick, not as a return
     * value. Callers set pageIndex and type before calling this method.
     */
    private fun getSchoolData() {
        getParam.latitude = Infos.getLatitude().toDouble()
        getParam.longitude = Infos.getLongitude().toDouble()
        val param = gson.toJson(getParam)
        val body: RequestBody = param.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModelNew!!.getSchoolData(body)
    }

    /**
     * Registers the observers for list loading and booking, then wires the appoint button. A
     * loadState of success or failure ends whichever refresh or load-more animation is running.
     */
    private fun initClick() {
        viewModelNew!!.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                }
                is LoadState.Success -> {
                    stopSuccessRefreshLayout(findViewById(R.id.refreshLayout))
                }
                is LoadState.Fail -> {
                    stopErrorRefreshLayout(findViewById(R.id.refreshLayout))
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Closes the loading animation that the booking callback started, then shows the failure
        // toast.
        viewModel?.bookError?.observe(this, Observer {
            LoadingUtil.getInstance().cancel()
            ToastUtil.showToast(this, "预定失败")
        })

        // On success, closes the loading animation and dismisses the popup. The popup's dismiss
        // listener then restores the window alpha.
        viewModel?.bookSchoolData?.observe(this, Observer {
            LoadingUtil.getInstance().cancel()
            if (mPopWindow != null) mPopWindow!!.dismiss()
            ToastUtil.showToast(this, "预约成功")
        })

        // A non-empty page is appended and the whole accumulated list is passed to the adapter.
        // For example, page 1 with 10 rows and then page 2 with 10 rows leaves listMain with 20
        // rows. A non-zero result code hides the list whether the request was a refresh or a
        // load-more.
        viewModelNew?.schoolData?.observe(this, Observer { result ->
            if (result?.code == 0) {
                if (result.data.data.size != 0) {
                    listMain.addAll(result.data.data)
                    mLearnToDriveAdapter!!.updateList(listMain)
                    findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                } else {
                    //是刷新还是加载
                    if (type == 1) {
                        findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                    } else {
                        // Marks the footer as having no more data, so scrolling to the end stops
                        // requesting further pages.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                        ToastUtil.showToast(this, "无更多数据")
                    }
                }
            } else {
                findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
            }
        })
        // With no stored token, the tap routes to the login screen. Otherwise a new popup is built
        // on each tap, and its callback starts the booking through LearnDriveViewModel.
        commint_tv!!.setOnClickListener {
            // The safe cast yields null when the stored value is not a String, and null is then
            // treated like an empty token.
            val token = SharedPreferencesUtils.getParam(this@LearnToDriveAppointmentActivity, "token", "") as? String
            if (token.isNullOrEmpty()) {
                ARouter.getInstance().build("/login/wechat").navigation()
            } else {
                mPopWindow = CustomPopWindow(this@LearnToDriveAppointmentActivity, object : CustomPopWindow.OnClickOk {
                    override fun OnClickOk(param: DriveBookSchoolParam) {
                        //预定驾校
                        LoadingUtil.getInstance().showAnimation(this@LearnToDriveAppointmentActivity)
                        viewModel?.bookSchool(param)
                    }
                })
                // Anchored at the bottom centre of the window, using the tapped button only to
                // find the window.
                mPopWindow!!.showAtLocation(it, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                mPopWindow!!.setOnDismissListener {
                    //设置弹窗关闭时   背景Activity设为完全不透明
                    mPopWindow!!.backgroundAlpha(this, 1f)
                }
            }

        }
    }

    /**
     * Required by the interface in the class declaration. Bookings go through the anonymous
     * callback created in initClick, not through this method.
     */
    override fun OnClickOk(param: DriveBookSchoolParam?) {

    }

    /**
     * Result data is forwarded to the popup only while it is showing, so a result that arrives
     * after dismissal is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mPopWindow != null && mPopWindow!!.isShowing()) {
            mPopWindow!!.setActivityResult(data)
        }
    }

    /**
     * When a load-more fails, pageIndex is stepped back so the next load-more requests the same
     * page again. For example, a failed page 3 resets the index to 2, and the next load-more asks
     * for 3 again.
     */
    private fun stopErrorRefreshLayout(refreshLayoutLearn: SmartRefreshLayout) {
        if (refreshLayoutLearn.state == RefreshState.Refreshing) {
            refreshLayoutLearn.finishRefresh(false)
        } else if (refreshLayoutLearn.state == RefreshState.Loading) {
            getParam.pageIndex = getParam.pageIndex!! - 1
            refreshLayoutLearn.finishLoadMore(false)
        }
    }

    /**
     * Checks the two states separately. The layout is either refreshing or loading, so at most one
     * finish call applies.
     */
    private fun stopSuccessRefreshLayout(refreshLayoutLearn: SmartRefreshLayout) {
        if (refreshLayoutLearn.state == RefreshState.Refreshing) {
            refreshLayoutLearn.finishRefresh(true)
        }
        if (refreshLayoutLearn.state == RefreshState.Loading) {
            refreshLayoutLearn.finishLoadMore(true)
        }
    }


    /**
     * The adapter shares listMain with this activity. A refresh sets type 1, resets to page 1,
     * clears the list and fetches. A load-more sets type 2, advances the page and fetches.
     */
    private fun initRecycler() {
        mLearnToDriveAdapter = LearnToDriveAdapter(this, listMain)
        mLearnToDriveAdapter?.setOnItemClickListener(object : LearnToDriveAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                Log.e("id", listMain[position].id.toString())
                // Opens the detail screen with the clicked row's id, booking flag, store labels
                // and service tags, all read from listMain at the same position the adapter
                // showed.
                ARouter.getInstance().build("/learnSchool/driveSchoolDetail")
                        .withInt("id", listMain[position].id)
                        .withInt("isBooking", listMain[position].isBooking)
                        .withSerializable("list", listMain[position].storeLabels as Serializable)
                        .withString("serviceTagEs", listMain[position].serviceTagEs)
                        .navigation()
            }
        })
        // Starts load-more automatically when the list is scrolled to its end.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener { //刷新
            override fun onRefresh(refreshlayout: RefreshLayout) { //刷新
                type = 1
                getParam.pageIndex = 1
                listMain.clear()
                getSchoolData()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener { //加载
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                type = 2
                // Needs a non-null pageIndex. Every fetch path in this file begins with
                // autoRefresh, and onRefresh sets the index to 1 before any load-more can add to
                // it.
                getParam.pageIndex = getParam.pageIndex!! + 1
                getSchoolData()
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mLearnToDriveAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = MyLinearLayoutManager(this)
    }


    private val itemsOnClick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            mPopWindow!!.dismiss()
            v.id
        }
    }

    /**
     * Builds the three drop-down panels: an area list from the configured city data, a sort list
     * from the config labels, and a chip panel. The cached config is parsed first, because the
     * later steps read the label arrays it fills.
     */
    private fun initView() {
        // With no cached config the default is an empty string, for which Gson returns null.
        // configMap is then null, all three condition lists stay null, and the default labels are
        // kept.
        val json = SharedPreferencesUtils.getParam(context, "config_all", "") as String
        configMap = Gson().fromJson<Map<String, List<ConfigInfo>>>(json, object : TypeToken<Map<String, List<ConfigInfo>>>() {}.type)
        // Each key selects one list of label and value pairs. The uses below show these as the
        // sort options, the service chips and the licence chips, in that order.
        orderConditions = configMap?.get("4005")
        chooseConditions = configMap?.get("10012")
        typeConditions = configMap?.get("10004")
        if (!orderConditions.isNullOrEmpty()) {
            // Config sort labels replace the defaults by position. Position i in sortNames must stay
            // equal to orderConditions[i], because sortListView reads sortType from orderConditions
            // by the clicked position.
            orderConditions!!.forEachIndexed { index, configInfo -> sortNames[index] = configInfo.text }
        }
        if (!chooseConditions.isNullOrEmpty()) {
            // The array is sized to the config list, so chip index i always maps to config entry
            // i.
            driverServiceData = arrayOfNulls(chooseConditions!!.size)
            chooseConditions!!.forEachIndexed { index, configInfo -> driverServiceData[index] = configInfo.text }
        }
        if (!typeConditions.isNullOrEmpty()) {
            driverTypeData = arrayOfNulls(typeConditions!!.size)
            typeConditions!!.forEachIndexed { index, configInfo -> driverTypeData[index] = configInfo.text }
        }

        //init listView
        areaListView = ListView(context)
        sortListView = ListView(context)
        sexListView = ListView(context)
        areaListView!!.dividerHeight = 0
        sortListView!!.dividerHeight = 0
        sexListView!!.dividerHeight = 0


        //获取配置城市
        areaList.clear()
        // Keeps the config entry whose areaCode matches the selected city and puts it first,
        // followed by its business areas. For example, a city with three business areas gives four
        // items, with the city at index 0.
        Infos.getConfigAreaData()?.forEach {
            if (it.areaCode == Infos.getSelectCity()?.areaCode) {
                if (it.busArea.isNullOrEmpty()) {
                    areaList.add(it)
                } else {
                    areaList.add(it)
                    areaList.addAll(it.busArea)
                }
            }
        }
        // If no config entry matches the selected city, the first configured city and its areas
        // are used instead.
        if (areaList.isEmpty() && Infos.getConfigAreaData()?.isNotEmpty() == true) {
            val any = Infos.getConfigAreaData()[0]
            areaList.add(any)
            any.busArea?.let { bean -> areaList.addAll(bean) }
        }
        val areNameList: MutableList<String> = ArrayList()
        // areaList holds only these two types, so areNameList[i] is always the name of
        // areaList[i]. areaListView relies on that alignment.
        for (bean in areaList) {
            if (bean is GetAreaResult.DataBean) areNameList.add(bean.areaName)
            else if (bean is GetAreaResult.DataBean.BusAreaBean) areNameList.add(bean.areaName)
        }
        // The default areaId comes from the first entry, which is normally the city itself, so the
        // first fetch covers the whole city.
        if (areaList.isNotEmpty()) {
            getParam.areaId = when (val any = areaList[0]) {
                is GetAreaResult.DataBean -> any.areaCode
                is GetAreaResult.DataBean.BusAreaBean -> any.areaCode
                else -> Infos.getSelectCity()?.areaCode
            }
        }

        if (areNameList.isNotEmpty()) {
            // When the first name is "上海市", both the tab title and the first list row show "全部区域".
            // Any other city name becomes the tab title unchanged.
            if (areNameList[0] == "上海市") {
                headers[0] = "全部区域"
                areNameList[0] = headers[0]
            } else {
                headers[0] = areNameList[0]
            }
        }
        areaMenuAdapter = areNameList.let { MenuListAdapter(context, it) }
        sortMenuAdapter = MenuListAdapter(context, sortNames.toList())
        sexMenuAdapter = MenuListAdapter(context, sexs.toList())
        areaListView!!.adapter = areaMenuAdapter
        sortListView!!.adapter = sortMenuAdapter
        sexListView!!.adapter = sexMenuAdapter
        popupViews.clear()
        popupViews.add(areaListView!!)
        popupViews.add(sortListView!!)
        val view = layoutInflater.inflate(R.layout.layout_learn_car_select, null)
        initChooseView(view)
        popupViews.add(view)

        // Sets the tab text and checked row, closes the menu, takes areaId from the area object at
        // the same position, and refreshes. For example, tapping row 2 uses areaList[2], a
        // business area, and its areaCode.
        areaListView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).setTabText(areNameList[position])
            areaMenuAdapter?.setChecked(position)
            findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu()
            val any = areaList[position]
            getParam.areaId = when (any) {
                is GetAreaResult.DataBean -> any.areaCode
                is GetAreaResult.DataBean.BusAreaBean -> any.areaCode
                else -> Infos.getSelectCity()?.areaCode
            }
            findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
        // If config has no sort entries, getOrNull returns null, so the tab text changes but
        // sortType keeps its earlier value.
        sortListView!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).setTabText(sortNames[position])
            sortMenuAdapter?.setChecked(position)
            findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu()
            // The tab text comes from sortNames, but the request value comes from orderConditions at
            // the same position.
            orderConditions?.getOrNull(position)?.let { getParam.sortType = it.value.toInt() }
            findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
        // Headers and popupViews are passed in matching order, so each tab opens the panel at its
        // own index.
        findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).setDropDownMenu(headers.toList(), popupViews)
        // Posting waits until layout has run, so the menu's measured height is available. The list
        // is pushed below the menu only when its layout params are ConstraintLayout params.
        findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).post {
            val layoutParams = findViewById<SmartRefreshLayout>(R.id.refreshLayout).layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).height
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).layoutParams = layoutParams
            }
        }
        // Opens the study guide page in WebViewActivity under the title "学驾指南".
        findViewById<GifImageView>(R.id.ivStudyDriveGuide).setOnClickListener {
            WebViewActivity.startActivity(this@LearnToDriveAppointmentActivity,
                    "http://app.example/h5/#/school/guide", "学驾指南")
        }
    }

    /**
     * Adds one single-line LabelItem chip per label to each FlexboxLayout. A tap on a chip calls
     * changeTabs with layoutType 0 for service chips or 1 for licence chips. Chip taps update
     * getParam immediately, while the confirm button only closes the menu and refreshes. Reset
     * calls changeTabs with -1 on both groups.
     */
    private fun initChooseView(chooseView: View?) {
        if (chooseView != null) {
            driverServiceData.forEachIndexed { index, s ->
                val itemView = LabelItem(this@LearnToDriveAppointmentActivity)
                itemView.maxLines = 1
                itemView.ellipsize = TextUtils.TruncateAt.END
                itemView.text = s
                itemView.isSelectedOwner = false
                itemView.setOnClickListener {
                    changeTabs(index, 0, chooseView.findViewById(R.id.driverServiceFlow))
                }
                chooseView.findViewById<FlexboxLayout>(R.id.driverServiceFlow).addView(itemView)
            }

            chooseView.findViewById<FlexboxLayout>(R.id.driverTypeFlow).apply {
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }
            driverTypeData.forEachIndexed { index, s ->
                val itemView = LabelItem(this@LearnToDriveAppointmentActivity)
                itemView.maxLines = 1
                itemView.ellipsize = TextUtils.TruncateAt.END
                itemView.text = s
                itemView.isSelectedOwner = false
                // Licence chips get a fixed width so they line up in even rows under FLEX_START.
                itemView.width = resources.getDimensionPixelOffset(R.dimen.dp_60)
                itemView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                itemView.setOnClickListener {
                    changeTabs(index, 1, chooseView.findViewById(R.id.driverTypeFlow))
                }
                chooseView.findViewById<FlexboxLayout>(R.id.driverTypeFlow).addView(itemView)
            }
            // An index of -1 matches no chip, so changeTabs takes its clearing branch for every
            // chip in the layout.
            chooseView.findViewById<TextView>(R.id.learn_reset_tv).setOnClickListener {
                changeTabs(-1, 1, chooseView.findViewById(R.id.driverTypeFlow))
                changeTabs(-1, 0, chooseView.findViewById(R.id.driverServiceFlow))
            }
            chooseView.findViewById<TextView>(R.id.learn_sure_tv).setOnClickListener {
                findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu()
                findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        }
    }

    /**
     * Walks every chip in the given layout. The tapped chip toggles first, and then each chip's
     * current state is written to getParam: selected adds its config value and unselected removes
     * it. With clickIndex -1, every chip is deselected and serviceTag and driverLicense are both
     * cleared. For example, with chip 0 already on, tapping chip 1 adds the values of 0 and 1 and
     * removes the value of 2. getParam.serviceTag and driverLicense must be non-null.
     */
    fun changeTabs(clickIndex: Int, layoutType: Int, view: FlexboxLayout) {
        for (index in 0 until view.childCount) {
            val itemView = view.getFlexItemAt(index) as? LabelItem
            if (itemView != null) {
                if (clickIndex == index) itemView.isSelectedOwner = !itemView.isSelectedOwner
                else if (clickIndex == -1) {
                    itemView.isSelectedOwner = false
                    getParam.serviceTag!!.clear()
                    getParam.driverLicense!!.clear()
                    continue
                }
                when (layoutType) {
                    0 -> {
                        if (itemView.isSelectedOwner)
                            getParam.serviceTag!!.add(chooseConditions!![index].value.toInt())
                        else
                            getParam.serviceTag!!.remove(chooseConditions!![index].value.toInt())
                    }
                    1 -> {
                        if (itemView.isSelectedOwner) getParam.driverLicense!!.add(typeConditions!![index].value.toInt())
                        else getParam.driverLicense!!.remove(typeConditions!![index].value.toInt())
                    }
                }
            }
        }
    }

    /**
     * Continues checkLocation after the permission dialog for request 504. Only the first result
     * is checked, which belongs to ACCESS_COARSE_LOCATION, the first permission in the request. A
     * denied request clears the stored location and refreshes without it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            504 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授予权限
                    Log.e("Tag", "startLocation")
                    if (GPSUtil.isLocServiceEnable(this)) {
                        startLocation()
                    } else {
                        GlobalInfoManager.getInstance().setLocation(null)
                        SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                    }
                } else {
                    Log.e("mmm", "222")
                    Log.e("Tag", "经度:" + 0 + "纬度:" + 0)
                    //拒绝权限
                    GlobalInfoManager.getInstance().setLocation(null)
                    SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

                }
            }
        }
    }

    private var isUpdate = true

    private lateinit var locationService: LocationService
    /**
     * One instance is kept so that onDestroy can unregister the same listener that startLocation
     * registered.
     */
    private val myListener = MyLocationListener()

    /**
     * A nested class with no reference to the activity. It reaches the screen only through
     * GlobalInfoManager, SharedPreferences and the "query_shop" event.
     */
    class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // Results with locType 167 never set the global location; they only trigger a list
            // refresh without a position.
            if (location?.locType == 167) {
                LiveEventBus.get<Any>("query_shop").post(true)
                return
            }
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            if (location != null) {
                //获取定位类型、定位错误返回码
                val errorCode = location.locType
                Log.e("TagTag", "经度:" + location.latitude + "纬度:" + location.longitude)
                // The first fix wins: once a global location exists, later results are logged and
                // then ignored, with no refresh.
                if (GlobalInfoManager.getInstance().getLocation() != null) return
                GlobalInfoManager.getInstance().setLocation(location)
                // Serialises the whole location object with Gson under "bd_location", the key that
                // is emptied whenever location is unavailable.
                val bd_location = Gson().toJson(location)
                SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", bd_location)
                LiveEventBus.get<Any>("query_shop").post(true)
                when (errorCode) {
                    61 -> {
                    }
                    161 -> {
                    }
                    66 -> {
                    }
                    167 -> {
                    }
                    63 -> {
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Stops location updates and clears the global location, so the next visit to this screen
     * finds no location in checkLocation and asks for a fresh fix.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationService.unregisterListener(myListener) //注销掉监听
        locationService.stop() //停止定位服务
        GlobalInfoManager.getInstance().setLocation(null)
    }

}

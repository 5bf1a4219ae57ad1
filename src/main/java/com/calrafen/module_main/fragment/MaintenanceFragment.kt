/*
 * Shows a paged, pull-to-refresh list of maintenance shops, with a three-tab drop-down for area,
 * sort order and a multi-criteria filter panel, and a booking dialog for sending an appointment
 * order. Filter choices live in fields; every first-page load goes through refreshData, and
 * queryMaintainShop turns those fields into a JSON body for MaintenanceFragmentViewModel. The view
 * model's LiveData results come back to observers that replace or extend the adapter. LiveEventBus
 * events (location found, area or config changed, brand or car picked, "repair") push outside
 * changes in and usually end in a refresh. onViewCreated must build the views, menus and adapters
 * before initViewModel registers the observers that use them, and the location listener stores
 * only the first fix globally before triggering a reload.
 */
package com.calrafen.module_main.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.MaintenanceAdapter
import com.calrafen.module_main.bean.GoodAtBrandInfo
import com.calrafen.module_main.carfile.SelectBrandActivity
import com.calrafen.module_main.viewmodel.MaintenanceFragmentViewModel
import com.example.dropdownmenu.AppointmentDropDownMenu
import com.example.dropdownmenu.MenuListAdapter
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.AddressInfo
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.manager.GlobalInfoManager
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.AppUtil
import com.seldenia.base.util.GPSUtil
import com.seldenia.base.util.LKPermissionUtil
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.LogUtil
import com.seldenia.base.util.RetrofitUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.StatusBarUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UiUtil
import com.seldenia.base.util.location.LocationService
import com.seldenia.base.widget.LabelItem
import com.seldenia.base.widget.MultiStateView
import com.seldenia.base.widget.MyLinearLayoutManager
import com.seldenia.base.widget.dialog.MaintenanceAppointmentDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Implements OnRefreshLoadMoreListener so that the SmartRefreshLayout's pull-down gesture calls
 * onRefresh and its load-more gesture calls onLoadMore; autoRefresh calls made elsewhere in this
 * class also end up in onRefresh.
 */
class MaintenanceFragment : Fragment(), OnRefreshLoadMoreListener {
    /**
     * Built anew on every call to showAppointmentBottomSheetDialog; the select_car observer checks
     * isInitialized before touching it.
     */
    private lateinit var maintenanceAppointmentDialog: MaintenanceAppointmentDialog
    private lateinit var viewModel: MaintenanceFragmentViewModel
    private lateinit var mMaintenanceAdapter: MaintenanceAdapter

    //排序类型
    private var orderConditions: List<ConfigInfo>? = null
    /**
     * Rows of the area menu in display order: index 0 is an entry made for the whole selected
     * city, and the city's business areas follow, so a clicked row position indexes this list
     * directly.
     */
    private var busAreasConditions = mutableListOf<GetAreaResult.DataBean.BusAreaBean>()
    /**
     * Dictionary data keyed by config code; read by the sort, filter and booking builders and
     * reloaded when a config_all event arrives.
     */
    private var configMap: Map<String, List<ConfigInfo>>? = null
    var gson = Gson()

    private lateinit var areaMenuListAdapter: MenuListAdapter
    private lateinit var orderMenuListAdapter: MenuListAdapter

    /**
     * Tab titles, in the same order as the views added to popupViews: area list, sort list, filter
     * panel.
     */
    private val headers = arrayOf("全部区域", "综合排序", "筛选")
    private val popupViews: MutableList<View> = ArrayList()

    private lateinit var carTypeFlow: FlexboxLayout
    /**
     * Each ConfigInfo's isSelected flag holds the label's selection state in the filter panel;
     * tvSure reads these flags, and reset and setSingleChoose rewrite them.
     */
    private var carTypes: List<ConfigInfo>? = null

    private lateinit var businessTypeFlow: FlexboxLayout
    private var businessTypes: List<ConfigInfo>? = null

    private lateinit var storeTypeFlow: FlexboxLayout
    private var storeTypes: List<ConfigInfo>? = null
    private lateinit var brandLabelItem: TextView
    private lateinit var flBrand: FrameLayout
    private lateinit var tvBrandName: TextView
    private lateinit var ivBrandDelete: ImageView

    /**
     * Up to the first three shops from a page-1 result fetched under default conditions; handed to
     * the booking dialog as recommendations.
     */
    private var recommendData: List<MaintenanceResult.DataDTO.DataListDTO>? = null

    /**
     * 1-based page counter; onLoadMore increments it before the request, and failure handlers step
     * it back so the same page is asked for again.
     */
    var pageIndex = 1
    private val pageSize = 20
    /**
     * Last page received; onLoadMore compares its size with pageSize to decide whether another
     * page can exist.
     */
    private var dataListDTO: List<MaintenanceResult.DataDTO.DataListDTO>? = null
    /**
     * matchBrand and unBrandMatchNum are taken from each response and sent back with the next
     * request; resetPostBackValue restores 1 and null before every first-page query.
     */
    private var matchBrand = 1
    private var unBrandMatchNum: Int? = null
    /**
     * Sort value sent to the server; initOrderTypData overwrites it with the first sort option's
     * value whenever options exist.
     */
    private var orderByType = "1"

    /**
     * 筛选内容
     */
    private var keyword: String? = null
    /**
     * The applied filter lists are written only when tvSure is pressed; null or empty lists are
     * left out of the request.
     */
    private var carTypesParam: List<String>? = null
    private var maintainItemsParam: List<String>? = null
    private var businessScopeParam: List<String>? = null
    private var expertiseBrandsParam: List<String>? = null
    private var brandId: String? = null
    /**
     * 1 when the matching checkbox was ticked at confirm time, otherwise null, and null leaves the
     * key out of the request.
     */
    private var is4S: Int? = null
    private var isChain: Int? = null

    /**
     * initAreaData replaces this with the selected city's code, and clicking an area row replaces
     * it with that row's code.
     */
    private var areaId: Int = 3101
    private lateinit var locationService: LocationService
    private val myListener = MyLocationListener()
    /**
     * The city whose business areas fill the area menu; while it is null the menu has no rows,
     * until a location or config event supplies one.
     */
    private var selectedArea: GetAreaResult.DataBean? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_maintenance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configMap = Infos.getConfigAllData()
        locationService = LocationService(activity)
        if (Infos.getSelectCity() != null) {
            Log.e("getSelectCity", Infos.getSelectCity().toString())
        }
        if (Infos.getLocationCity() != null) {
            Log.e("getLocationCity", Infos.getLocationCity().toString())
        }
        // A city the user picked takes priority over the located city.
        selectedArea = Infos.getSelectCity() ?: Infos.getLocationCity()
        Log.e("selectedArea", selectedArea.toString())
        initView()
        initDropDownMenu()
        initRecycler(view)
        initViewModel()
        // The retry handler below puts the state view back into this same state 3 before it
        // reloads.
        requireView().findViewById<MultiStateView>(R.id.multiStateView).viewState = 3
        requireView().findViewById<MultiStateView>(R.id.multiStateView).getView(1)
            ?.findViewById<View>(R.id.error_btn_retry)?.setOnClickListener {
                requireView().findViewById<MultiStateView>(R.id.multiStateView)
                    .setViewState(3)
                // Same steps as refreshData: restart at page 1 with the echoed brand values
                // cleared.
                pageIndex = 1
                resetPostBackValue()
                queryMaintainShop(pageIndex)
            }
        initQueryRepair()
    }

    /**
     * Any post on "repair", from the location listener or the location checks, triggers
     * autoRefresh and so onRefresh and refreshData; it also clears LocationUtil.isUpdate.
     */
    private fun initQueryRepair() {
        LiveEventBus.get<Any>("repair").observe(viewLifecycleOwner) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).autoRefresh()
            LocationUtil.isUpdate = false
        }
    }

    private var latitude = "";
    private var longitude = "";
    private fun initQuery() {
        LiveEventBus.get<Any>("query_shop").observe(this) {
            // Hard cast: a payload of another type posted on "query_shop" throws
            // ClassCastException inside the observer.
            it as AddressInfo
            if (it.latitude.toString() != "4.9E-324D" && it.longitude.toString() != "4.9E-324D") {
                latitude = it.latitude.toString()
                longitude = it.longitude.toString()
            } else {
                latitude = "0.0"
                longitude = "0.0"
            }
            queryMaintainShop(pageIndex)
            Log.e("经纬度", it.latitude.toString())
        }
    }


    /**
     * The status bar colour is set only on API 23 and higher; it is called from onResume so it is
     * applied again whenever the fragment returns.
     */
    private fun initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(activity, R.color.white)
        }
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvAppoint).setOnClickListener {
            // Booking needs a stored token (an empty value routes to the login page) and then a
            // stored default car (an empty value routes to the car file page); only then does the
            // dialog open.
            if (SharedPreferencesUtils.getParam(activity, "token", "").toString() == "") {
                ARouter.getInstance().build("/login/wechat").navigation()
                return@setOnClickListener
            }
            if (SharedPreferencesUtils.getParam(activity, "deFaultCar", "").toString() == "") {
                ARouter.getInstance().build("/car/file").navigation()
                return@setOnClickListener
            }
            // Closes any open drop-down panel so it does not stay over the dialog.
            requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu()
            showAppointmentBottomSheetDialog()
        }
        // Focusing the search field closes any open drop-down panel.
        requireView().findViewById<EditText>(R.id.etSearch)
            .setOnFocusChangeListener { v, hasFocus -> if (hasFocus) requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu() }
        requireView().findViewById<EditText>(
            R.id.etSearch
        ).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // keyword follows every edit untrimmed, so a refresh started from any other control
            // also uses whatever text is in the field, even if search was never pressed.
            override fun afterTextChanged(s: Editable?) {
                keyword = s.toString()
            }
        })
        requireView().findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                val imm = v.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // On the search key the trimmed text replaces keyword, and autoRefresh leads to
                // onRefresh and a first-page query.
                keyword = requireView().findViewById<EditText>(R.id.etSearch).text.toString().trim()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).autoRefresh()
                // Returning true consumes the search action; any other action returns false so the
                // default handling goes on.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MaintenanceFragmentViewModel::class.java)
        viewModel.loadState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadState.Loading -> {}
                is LoadState.Success -> {}
                is LoadState.Fail -> {
                    // The state view is passed only for page 1, so a failed load-more leaves the
                    // shown list alone; pageIndex is then stepped back, e.g. a failed page 3
                    // returns it to 2, so the next onLoadMore asks for page 3 again.
                    UiUtil.stopErrorRL(
                        requireView().findViewById(R.id.refreshLayoutMain),
                        if (pageIndex == 1) requireView().findViewById(R.id.multiStateView) else null
                    )
                    if (pageIndex > 1) pageIndex--
                }
            }
        })
        //预约
        viewModel.bookingLoadState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(activity)
                }
                is LoadState.Success -> {
                    LoadingUtil.getInstance().cancel()
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
        // Code 0 means success; any other code shows the empty view and rolls back the page
        // counter.
        viewModel.maintenanceListResult.observe(viewLifecycleOwner) { response ->
            if (response.code == 0) {
                UiUtil.stopSuccessRL(
                    requireView().findViewById(R.id.refreshLayoutMain),
                    requireView().findViewById(R.id.multiStateView),
                )
                requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerViewMain).visibility =
                    View.VISIBLE
                response.data?.let {
                    // The echoed values are overwritten only when the server sends them, so a
                    // page-2 request repeats page 1's values if page 2's response leaves them out.
                    it.matchBrand?.let {
                        matchBrand = it
                    }
                    it.unBrandMatchNum?.let {
                        unBrandMatchNum = it
                    }
                    if (response.data == null) {
                        requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE;
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewMain).visibility =
                            View.GONE
                    }
                    // The shop list for this page sits at data.data of the response.
                    dataListDTO = it.data?.data
                    // Page 1 re-enables load-more and replaces the whole adapter content, or shows
                    // state 2 when the list is empty; later pages are appended.
                    if (pageIndex == 1) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain)
                            .setNoMoreData(false)
                        if (dataListDTO.isNullOrEmpty()) {
                            requireView().findViewById<MultiStateView>(R.id.multiStateView)
                                .viewState = 2
                        } else {
                            dataListDTO?.let { list ->
                                if (isDefaultCondition()) {
                                    // Example: 8 shops give the first 3, and 2 shops give both;
                                    // subList returns a view backed by list, not a copy.
                                    recommendData = if (list.size > 3) {
                                        list.subList(0, 3)
                                    } else {
                                        list
                                    }
                                }
                                mMaintenanceAdapter.replaceData(list)
                            }
                        }
                    } else {
                        dataListDTO?.let { it1 -> mMaintenanceAdapter.addData(it1) }
                    }
                }
            } else {
                // Server-side failure: hides the list, shows tvNoneData, and rolls back the page
                // like the load-state failure handler.
                requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE;
                requireView().findViewById<RecyclerView>(R.id.recyclerViewMain).visibility =
                    View.GONE
                UiUtil.stopErrorRL(
                    requireView().findViewById(R.id.refreshLayoutMain),
                    if (pageIndex == 1) requireView().findViewById(R.id.multiStateView) else null
                )
                if (pageIndex > 1) pageIndex--
            }
        }

        // Code 0 closes the dialog if it is still showing and shows the success toast; any other
        // code shows the server message.
        viewModel.maintainBookingOrderData.observe(viewLifecycleOwner) {
            if (it.code == 0) {
                if (maintenanceAppointmentDialog.isShowing) {
                    maintenanceAppointmentDialog.dismiss()
                }
                ToastUtil.showToast(activity, "预约成功")
            } else {
                ToastUtil.showToast(activity, it.message)
            }
        }
        //选择车辆
        LiveEventBus
            .get("select_car", String::class.java)
            .observe(this) {
                // The car arrives as a JSON string, is parsed into a DataBean, and is applied only
                // while the booking dialog is open; otherwise the event is ignored.
                if (this::maintenanceAppointmentDialog.isInitialized && maintenanceAppointmentDialog.isShowing) {
                    val bookingCarInfo = gson.fromJson(it, GetCarListResult.DataBean::class.java)
                    maintenanceAppointmentDialog.setBookingCarInfo(bookingCarInfo)
                }
            }
        LiveEventBus
            .get("brand_info", GoodAtBrandInfo::class.java)
            .observe(this) {
                // Shows the chosen brand as a chip and keeps its id; the id is not sent until
                // tvSure copies it into expertiseBrandsParam.
                LogUtil.i("brandName:${it.brandName},brandId:${it.brandId}")
                brandLabelItem.visibility = View.GONE
                flBrand.visibility = View.VISIBLE
                tvBrandName.text = it.brandName
                brandId = it.brandId
            }
        //定位成功更新区域信息
        LiveEventBus
            .get("bd_location_ad_code_change", String::class.java)
            .observe(this) {
                // Acts only while no area is chosen: uses the located city, rebuilds the area
                // rows, names tab 0 after row 0 and reloads from page 1.
                if (selectedArea == null) {

                    selectedArea = Infos.getLocationCity()
                    Log.e("Tag", "111")
                    var initAreaData = initAreaData()
                    requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu)
                        .setTabText(0, busAreasConditions[0].areaName)
                    areaMenuListAdapter.setData(initAreaData)
                    refreshData()

                }
            }

        LiveEventBus
            .get("select_area", String::class.java)
            .observe(this) {
                // Always switches to the selected city; initAreaData resets areaId to the city
                // code, so any business area picked earlier is dropped before the reload.
                selectedArea = Infos.getSelectCity()
                Log.e("Tag", "222")
                var initAreaData = initAreaData()
                requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu)
                    .setTabText(0, busAreasConditions[0].areaName)
                areaMenuListAdapter.setData(initAreaData)
                refreshData()
            }
        //字典数据更新
        LiveEventBus
            .get("config_all", String::class.java)
            .observe(this) {
                // Acts only while no area is chosen: takes the first configured area, then reloads
                // configMap before rebuilding the sort options and filter labels that read it, and
                // reloads the list.
                if (selectedArea == null) {
                    selectedArea = Infos.getConfigAreaData()[0]
                    Log.e("Tag", "333")
                    var initAreaData = initAreaData()
                    areaMenuListAdapter.setData(initAreaData)
                    configMap = Infos.getConfigAllData()
                    orderMenuListAdapter.setData(initOrderTypData())
                    initChooseData()
                    refreshData()
                }
            }
    }

    private fun initDropDownMenu() {
        /**
         * 初始化区域
         */
        var initAreaData = initAreaData()
        val areaListView = ListView(activity)
        areaMenuListAdapter = MenuListAdapter(activity, initAreaData)
        areaListView.dividerHeight = 0;
        areaListView.adapter = areaMenuListAdapter
        // position indexes busAreasConditions, so row 0 sends the whole city's code and any other
        // row sends that business area's code.
        areaListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            areaMenuListAdapter.setChecked(position)
            requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu)
                .setTabText(busAreasConditions[position].areaName)
            requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu()
            areaId = busAreasConditions[position].areaCode
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).autoRefresh()
        }

        /**
         * 初始化排序类型
         */
        var initOrderTypData = initOrderTypData()
        val orderListView = ListView(activity)
        orderMenuListAdapter = MenuListAdapter(activity, initOrderTypData)
        orderListView.dividerHeight = 0;
        orderListView.adapter = orderMenuListAdapter
        // The chosen option's value becomes orderByType; an option with a null value keeps the
        // previous sort.
        orderListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            orderMenuListAdapter.setChecked(position)
            requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu)
                .setTabText(orderConditions?.get(position)?.text)
            requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu()
            orderConditions?.get(position)?.value?.let {
                orderByType = it
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).autoRefresh()
        }

        /**
         * 初始化筛选
         */
        val chooseView = this.layoutInflater.inflate(R.layout.layout_choose_view, null)
        initChooseView(chooseView)
        // Cleared first so the three panels are never added twice; their order must match headers.
        popupViews.clear()
        popupViews.add(areaListView)
        popupViews.add(orderListView)
        popupViews.add(chooseView)

        requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).setDropDownMenu(
            headers.toList(), popupViews
        )
        // Runs after the drop-down bar is laid out, gives the refresh layout a top margin equal to
        // the bar's height so the list starts below the tabs, and removes itself so it runs only
        // once; the cast needs the refresh layout's parent to be a FrameLayout.
        val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView()
                    .findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu)
                    .viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                val findViewById =
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain)
                val layoutParams =
                    findViewById.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin =
                    requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).height
            }
        }
        requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).viewTreeObserver.addOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
    }

    /**
     * Returns the sort labels, or null when the config has none; because it resets orderByType to
     * the first option, any rebuild drops the user's sort choice.
     */
    private fun initOrderTypData(): List<String>? {
        orderConditions = configMap?.get("5004")
        orderConditions?.let { it ->
            if (it.size > 0) {
                orderByType = it[0].value
            }
        }
        return orderConditions?.map { it.text }
    }

    /**
     * When selectedArea is null, returns the current rows untouched, possibly empty. Otherwise
     * rebuilds them: a city with business areas A and B gives ["全部区域", A, B], a city with none
     * gives a single row named after the city, and in both cases areaId becomes the city code.
     */
    private fun initAreaData(): List<String> {
        selectedArea?.let {
            areaId = it.areaCode
            busAreasConditions.clear()
            it.busArea?.let { item ->
                busAreasConditions.addAll(item)
            }
            Log.e("selectedAreaNew", selectedArea.toString())
            var bean = GetAreaResult.DataBean.BusAreaBean()
            bean.areaCode = it.areaCode
            bean.areaName = if (it.busArea.isNullOrEmpty()) it.areaName else "全部区域"
            bean.id = it.id
            bean.parentCode = it.parentCode
            busAreasConditions.add(0, bean)

        }
        return busAreasConditions.map { it.areaName }
    }


    /**
     * The three flow layouts must be assigned before initChooseData, which draws labels into them.
     */
    private fun initChooseView(chooseView: View) {
        carTypeFlow = chooseView.findViewById<FlexboxLayout>(R.id.carTypeFlow)
        businessTypeFlow = chooseView.findViewById<FlexboxLayout>(R.id.businessTypeFlow)
        storeTypeFlow = chooseView.findViewById<FlexboxLayout>(R.id.storeTypeFlow)
        initChooseData()
        val cb4S = chooseView.findViewById<CheckBox>(R.id.cb4S)
        val cbChain = chooseView.findViewById<CheckBox>(R.id.cbChain)
        val rlBrandGood = chooseView.findViewById<RelativeLayout>(R.id.rlBrandGood)
        val tvBrandGood = chooseView.findViewById<TextView>(R.id.tvBrandGood)
        rlBrandGood.setOnClickListener {
            startActivity(Intent(activity, SelectBrandActivity::class.java))
        }
        brandLabelItem = chooseView.findViewById<TextView>(R.id.brandLabelItem)
        flBrand = chooseView.findViewById<FrameLayout>(R.id.flBrand)
        tvBrandName = chooseView.findViewById<TextView>(R.id.tvBrandName)
        ivBrandDelete = chooseView.findViewById<ImageView>(R.id.ivBrandDelete)
        // Removing the chip clears both the pending brandId and the applied brand filter, so the
        // next query drops the brand even without pressing confirm.
        ivBrandDelete.setOnClickListener {
            brandLabelItem.visibility = View.VISIBLE
            flBrand.visibility = View.GONE
            tvBrandName.text = ""
            brandId = null
            expertiseBrandsParam = null
        }
        brandLabelItem.visibility = View.VISIBLE
        flBrand.visibility = View.GONE
        val tvReset = chooseView.findViewById<TextView>(R.id.tvReset)
        val tvSure = chooseView.findViewById<TextView>(R.id.tvSure)

        //重置
        tvReset.setOnClickListener {
            carTypes?.let { it1 -> reset(it1, carTypeFlow) }
            businessTypes?.let { it1 -> reset(it1, businessTypeFlow) }
            storeTypes?.let { it1 -> reset(it1, storeTypeFlow) }
            if (cb4S.isChecked) {
                cb4S.isChecked = false
            }
            if (cbChain.isChecked) {
                cbChain.isChecked = false
            }
            brandLabelItem.visibility = View.VISIBLE
            flBrand.visibility = View.GONE
            tvBrandName.text = ""
            brandId = null
            expertiseBrandsParam = null
        }
        //确定
        tvSure.setOnClickListener {
            // Only selected labels with a non-empty value are kept, so a chosen label without a
            // value adds no filter; an empty result is later left out of the request.
            carTypesParam =
                carTypes?.filter {
                    it.isSelected && !it.value.isNullOrEmpty()
                }?.map { it.value }?.toMutableList()

            maintainItemsParam =
                businessTypes?.filter {
                    it.isSelected && !it.value.isNullOrEmpty()
                }?.map { it.value }?.toMutableList()

            businessScopeParam =
                storeTypes?.filter {
                    it.isSelected && !it.value.isNullOrEmpty()
                }?.map { it.value }?.toMutableList()

            is4S = if (cb4S.isChecked) 1 else null
            isChain = if (cbChain.isChecked) 1 else null

            // Wraps the chosen brand into a one-item list; when brandId is null the previous value
            // stays, and delete and reset have already set it to null.
            brandId?.let {
                expertiseBrandsParam = ArrayList()
                (expertiseBrandsParam as ArrayList<String>).add(it)
            }
            requireView().findViewById<AppointmentDropDownMenu>(R.id.dropDownMenu).closeMenu()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).autoRefresh()
        }
    }

    /**
     * Car types are drawn as given; business and store types get a "全部" entry inserted at index 0
     * of the config list itself, through a cast to MutableList, before they are drawn.
     */
    private fun initChooseData() {
        carTypes = configMap?.get("10023")
        carTypes?.let { list ->
            addLabel2Flow(list, carTypeFlow)
        }

        businessTypes = configMap?.get("10014")
        businessTypes?.let { list ->
            var configInfo = ConfigInfo()
            configInfo.text = "全部"
            list.let {
                (list as MutableList<ConfigInfo>).add(0, configInfo)
            }
            addLabel2Flow(list, businessTypeFlow)
        }

        storeTypes = configMap?.get("10022")
        storeTypes?.let { list ->
            var configInfo = ConfigInfo()
            configInfo.text = "全部"
            list.let {
                (list as MutableList<ConfigInfo>).add(0, configInfo)
            }
            addLabel2Flow(list, storeTypeFlow)
        }
    }

    /**
     * Rebuilds every label from the isSelected flags; each click goes through setSingleChoose,
     * which rewrites the flags and redraws the whole group, so each group has at most one selected
     * label.
     */
    private fun addLabel2Flow(datas: List<ConfigInfo>, flow: FlexboxLayout) {
        flow.removeAllViews()
        for (index in datas.indices) {
            val data = datas[index]
            val labelItem = LabelItem(context)
            labelItem.setMaxLines(1)
            labelItem.setEllipsize(TextUtils.TruncateAt.END)
            labelItem.setText(data.text)
            labelItem.setSelectedOwner(data.isSelected)
            labelItem.setOnClickListener {
                setSingleChoose(index, datas, flow)
            }
            flow.addView(labelItem)
        }
    }

    /**
     * With a global location already set the list reloads at once; otherwise the location check
     * runs, and a fix or a missing location service posts "repair", which reloads it.
     */
    override fun onResume() {
        super.onResume()
        initStatusBar()
        if (GlobalInfoManager.getInstance().location != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).autoRefresh()
        } else {
            checkLocation()
        }
    }

    /**
     * Stops location updates while the fragment is not visible; onResume starts them again only if
     * no location has been stored.
     */
    override fun onStop() {
        locationService.unregisterListener(myListener)
        locationService.stop()
        super.onStop()
    }

    //定位权限获取
    private fun checkLocation() {
        // When this call returns false, the grant result arrives in onRequestPermissionsResult
        // under the same request code 504.
        if (LKPermissionUtil.getInstance().requestPermission(
                activity, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 504
            )
        ) {
            if (GPSUtil.isLocServiceEnable(activity)) {
                //开始定位
                startLocation()
            } else {
                // Without location services the stored location is cleared in memory and in
                // preferences, and "repair" is posted so the list still loads.
                GlobalInfoManager.getInstance().location = null
                SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                LiveEventBus.get<Any>("repair").post(true)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            504 -> {
                // Only the first grant result is checked; a denial clears the stored location and
                // reloads the list directly, without going through "repair".
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (GPSUtil.isLocServiceEnable(activity)) {
                        //开始定位
                        startLocation()
                    } else {
                        GlobalInfoManager.getInstance().location = null
                        SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                        LiveEventBus.get<Any>("repair").post(true)
                    }
                } else {
                    GlobalInfoManager.getInstance().location = null
                    SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).autoRefresh()
                }
            }
        }
    }

    //开始定位
    private fun startLocation() {
        if (myListener != null) {
            locationService.registerListener(myListener)/** 注册监听 */
            locationService.start()
        }
    }


    /**
     * A nested (not inner) class, so it holds no fragment reference and works only through global
     * state and the event bus. Null results and server errors are logged and ignored; once a
     * location is stored, later fixes return early, so only the first fix is kept, saved as JSON,
     * and announced through "repair".
     */
    class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (null == location || location.locType == BDLocation.TypeServerError) {
                LogUtil.i("lat ==ERR $location")
            } else {
                LogUtil.i("lat == " + location.latitude + ",lng ==" + location.longitude)
                Log.e("TagMain","经度:"+ location.latitude+"纬度:"+location.longitude)
                if (GlobalInfoManager.getInstance().location != null) {
                    return
                }
                GlobalInfoManager.getInstance().location = location
                var json = Gson().toJson(location)
                SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", json)
                LiveEventBus.get<Any>("repair").post(true)
                if (location.locType == BDLocation.TypeGpsLocation
                    || location.locType == BDLocation.TypeNetWorkLocation
                    || location.locType == BDLocation.TypeOffLineLocation
                    || location.locType == BDLocation.TypeServerError
                    || location.locType == BDLocation.TypeNetWorkException
                ) {
                } else {
                }
            }
        }
    }

    /**
     * Clears every flag in the group and redraws it with no label selected.
     */
    fun reset(datas: List<ConfigInfo>, flow: FlexboxLayout) {
        for (configInfo in datas) {
            configInfo.isSelected = false
        }
        addLabel2Flow(datas, flow)
    }

    /**
     * Example: position 2 in a four-item group leaves only index 2 selected and the other three
     * cleared.
     */
    fun setSingleChoose(position: Int, datas: List<ConfigInfo>, flow: FlexboxLayout) {
        for (i in datas.indices) {
            datas[i].isSelected = i == position
        }
        addLabel2Flow(datas, flow)
    }

    /**
     * Refuses to open when configMap is null or empty, because the service-demand options come
     * from it; otherwise a new dialog is filled with the default car, service options,
     * recommendations and the saved name and phone.
     */
    fun showAppointmentBottomSheetDialog() {
        if (configMap == null || configMap!!.isEmpty()) {
            ToastUtil.showToast(activity, "获取配置数据失败")
            return
        }
        maintenanceAppointmentDialog = MaintenanceAppointmentDialog(requireActivity())
        maintenanceAppointmentDialog.setCancelable(true)
        maintenanceAppointmentDialog.setCanceledOnTouchOutside(true) // 点击外部取消
        maintenanceAppointmentDialog.setOnCommitClickListener(object :
            MaintenanceAppointmentDialog.OnCommitClickListener {
            override fun onCommit(
                dialog: Dialog?,
                bookingCarInfo: GetCarListResult.DataBean?,
                bookingTime: String,
                maintainShopIds: MutableList<String>,
                name: String,
                phone: String,
                serviceRequire: ConfigInfo,
                serviceRequireText: String,
            ) {
                insertMaintainBookingOrder(
                    bookingCarInfo,
                    bookingTime,
                    maintainShopIds,
                    name,
                    phone,
                    serviceRequire,
                    serviceRequireText
                )
            }
        })

        //初始化默认车辆信息
        var gson = Gson()
        val defaultCarBean = SharedPreferencesUtils.getParam(
            activity,
            "deFaultCar",
            ""
        ) as String
        // The default car is kept in preferences as JSON; the tvAppoint handler checks that it is
        // non-empty before this method is called.
        val bookingCarInfo = gson.fromJson(
            defaultCarBean,
            GetCarListResult.DataBean::class.java
        )
        maintenanceAppointmentDialog.setBookingCarInfo(bookingCarInfo)
        //初始化服务需求
        val serviceRequireData = configMap?.get("10018")
        maintenanceAppointmentDialog.setServiceDemandData(serviceRequireData)
        maintenanceAppointmentDialog.setRecommendData(recommendData)
        //初始化姓名，电话
        val name = SharedPreferencesUtils.getParam(
            activity,
            "name",
            ""
        ) as String
        val phone = SharedPreferencesUtils.getParam(
            activity,
            "phone",
            ""
        ) as String
        maintenanceAppointmentDialog.setNamePhoneData(name, phone)
        maintenanceAppointmentDialog.show()
    }

    /**
     * pageIndex, pageSize, coordinates, areaId, matchBrand and orderByType are always sent; every
     * other key is added only when its value is non-null and, for text and lists, non-empty. The
     * coordinates come from Infos, not from this class's fields.
     */
    fun queryMaintainShop(pageIndex: Int) {
        val map = HashMap<String, Any>()
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize
        map["latitude"] = Infos.getLatitude()
        map["longitude"] = Infos.getLongitude()
        map["areaId"] = areaId
        map["matchBrand"] = matchBrand
        unBrandMatchNum?.let { map["unBrandMatchNum"] = it }
        map["orderByType"] = orderByType
        keyword?.let {
            if (it.isNotEmpty()) {
                map["keyword"] = it
            }
        }
        carTypesParam?.let {
            if (it.isNotEmpty()) {
                map["carType"] = it
            }
        }
        maintainItemsParam?.let {
            if (it.isNotEmpty()) {
                map["maintainItems"] = it
            }
        }
        businessScopeParam?.let {
            if (it.isNotEmpty()) {
                map["businessScope"] = it
            }
        }
        expertiseBrandsParam?.let {
            if (it.isNotEmpty()) {
                map["expertiseBrands"] = it
            }
        }
        is4S?.let {
            map["is4S"] = it
        }
        isChain?.let {
            map["isChain"] = it
        }
        val requestBody = RetrofitUtil.createJsonRequest(map)
        viewModel.queryMaintainShop(requestBody)
    }

    /**
     * 判断是否是默认的查询条件
     */
    private fun isDefaultCondition(): Boolean {
        // Example: busAreasConditions[0] holds the city code, so areaId equal to it, or no rows at
        // all, counts as the default area; the sort counts as default when it equals the first
        // option or there are no options.
        var isLocation = busAreasConditions.size <= 0 || (areaId == busAreasConditions[0].areaCode)
        var isOrderTyp = if (null == orderConditions || orderConditions!!.size <= 0) {
            true
        } else {
            orderByType == orderConditions!![0].value
        }
        var isCondition = keyword.isNullOrEmpty() && carTypesParam.isNullOrEmpty() && maintainItemsParam.isNullOrEmpty()
                && businessScopeParam.isNullOrEmpty() && expertiseBrandsParam.isNullOrEmpty()
                && is4S == null && isChain == null
        // Default only when area, sort and every filter are at their defaults, which is when
        // recommendData may be refreshed.
        return isLocation && isOrderTyp && isCondition
    }

    /**
     * 插入维修预约订单
     */
    private fun insertMaintainBookingOrder(
        bookingCarInfo: GetCarListResult.DataBean?,
        bookingTime: String,
        maintainShopIds: MutableList<String>,
        name: String,
        phone: String,
        serviceRequire: ConfigInfo,
        serviceRequireText: String,
    ) {
        // Missing car details are sent as empty strings, and serviceRequireText is sent only when
        // the chosen service option's text is "其他".
        val map = HashMap<String, Any>()
        map["bookingTime"] = bookingTime
        map["brandId"] = bookingCarInfo?.brandId ?: ""
        map["carType"] = bookingCarInfo?.carType ?: ""
        map["licensePlateNumber"] = bookingCarInfo?.licensePlateNumber ?: ""
        map["vin"] = bookingCarInfo?.vin ?: ""
        map["maintainShopId"] = maintainShopIds
        map["name"] = name
        map["phone"] = phone
        map["serviceRequire"] = serviceRequire.value
        if (TextUtils.equals(serviceRequire.text, "其他")) {
            map["serviceRequireText"] = serviceRequireText
        }
        val requestBody = RetrofitUtil.createJsonRequest(map)
        viewModel.insertMaintainBookingOrder(requestBody)
    }

    private fun initRecycler(view: View) {
        // The fragment itself is the refresh and load-more listener; the item click listener is
        // empty, so tapping a row does nothing here.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).setOnRefreshLoadMoreListener(this)
        mMaintenanceAdapter =
            MaintenanceAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMain).adapter = mMaintenanceAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMain).layoutManager = MyLinearLayoutManager(activity)
        mMaintenanceAdapter.let {
            it.setOnItemClickListener { adapter, view, position -> }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A last page shorter than pageSize ends paging: a full page of 20 leads to a request for
        // the next page, 13 items stop it; before any result dataListDTO is null and the request
        // goes ahead.
        if (dataListDTO != null && dataListDTO!!.size < pageSize) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutMain).finishLoadMoreWithNoMoreData()
            return
        }
        // The counter is raised before the call, so the request asks for the next page, and
        // failure handlers lower it again.
        queryMaintainShop(++pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    /**
     * Every first-page load goes through here: page 1, echoed brand values cleared, then the
     * query.
     */
    fun refreshData() {
        this.pageIndex = 1
        resetPostBackValue()
        queryMaintainShop(pageIndex)
    }

    fun resetPostBackValue() {
        unBrandMatchNum = null
        matchBrand = 1
    }
}

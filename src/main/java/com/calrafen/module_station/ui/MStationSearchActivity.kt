/*
 * Lists service shops for the booking flow, one page at a time, and lets the user book a service
 * with some of the listed shops. Search text, the area menu and the device location feed
 * queryMaintainShop, which builds a JSON body for MStationViewModel. The view model's LiveData
 * results fill or extend the adapter. pageIndex, dataListDTO and the server-returned matchBrand
 * and unBrandMatchNum are shared between the refresh, load-more and result callbacks. Location
 * arrives through MyLocationListener, which posts a LiveEventBus event that starts a refresh.
 */
package com.calrafen.module_station.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ListView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.calrafen.module_station.R
import com.calrafen.module_station.adapter.MStationAdapter
import com.calrafen.module_station.viewmodel.MStationViewModel
import com.example.dropdownmenu.MenuListAdapter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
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
import com.seldenia.base.util.RetrofitUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UiUtil
import com.seldenia.base.util.location.LocationService
import com.seldenia.base.widget.MyLinearLayoutManager
import com.seldenia.base.widget.dialog.MaintenanceAppointmentDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_m_station_search.*

class MStationSearchActivity : BaseActivityNew(), OnRefreshLoadMoreListener {
    // Created anew on each showAppointmentBottomSheetDialog call, so observers must check
    // isInitialized before touching it.
    private lateinit var maintenanceAppointmentDialog: MaintenanceAppointmentDialog
    private lateinit var mMStationAdapter: MStationAdapter
    // Holds only the most recent page returned, not the whole list; onLoadMore uses its size to
    // decide whether more pages exist.
    private var dataListDTO: List<MaintenanceResult.DataDTO.DataListDTO>? = null

    // Needs configMap to be non-empty because the service options come from it; otherwise it shows
    // a toast and opens nothing.
    fun showAppointmentBottomSheetDialog() {
        if (configMap.isNullOrEmpty()) {
            ToastUtil.showToast(this,"获取配置数据失败")
            return
        }
        // Each call builds a new dialog and replaces the previous reference, so the booking and
        // car-selection observers always act on the latest dialog.
        maintenanceAppointmentDialog = MaintenanceAppointmentDialog(this)
        maintenanceAppointmentDialog.setCancelable(true)
        maintenanceAppointmentDialog.setCanceledOnTouchOutside(true)
        // The dialog gathers the booking fields and hands them back here; the request itself is
        // built and sent by insertMaintainBookingOrder.
        maintenanceAppointmentDialog.setOnCommitClickListener(object : MaintenanceAppointmentDialog.OnCommitClickListener{
            override fun onCommit(
                dialog: Dialog?,
                bean: GetCarListResult.DataBean?,
                bookingTime: String,
                maintainShopIds: List<String>,
                name: String,
                phone: String,
                bookingService: ConfigInfo,
                serviceRequireText: String
            ) {
                insertMaintainBookingOrder(
                    bean,bookingTime,maintainShopIds,name,phone,bookingService,serviceRequireText
                )
            }
        })
        // Reads the default car stored as JSON. onRightForward opens this dialog only after
        // checking that the stored value is not empty.
        var defaultCar = SharedPreferencesUtils.getParam(this,"deFaultCar","") as String
        var bookingCarInfo = Gson().fromJson(defaultCar, GetCarListResult.DataBean::class.java)
        maintenanceAppointmentDialog.setBookingCarInfo(bookingCarInfo)

        //设置维保需求数据
        val serviceDemandData = configMap?.get("10055")
        // Options come from the config entry under this key and may be null if the key is absent.
        maintenanceAppointmentDialog.setServiceDemandData(serviceDemandData)
        // May still be null if no first page has loaded under default conditions.
        maintenanceAppointmentDialog.setRecommendData(recommendData)
        val userName = SharedPreferencesUtils.getParam(this,"name", "") as String
        val phoneStr = SharedPreferencesUtils.getParam(this,"phone", "") as String
        // Prefills the contact fields with the saved name and phone; both default to empty
        // strings.
        maintenanceAppointmentDialog.setNamePhoneData(userName, phoneStr)
        maintenanceAppointmentDialog.show()
    }

    // Config options grouped by key, read once in onCreate from Infos.
    private var configMap: Map<String, List<ConfigInfo>>? = null
    private var orderConditions: List<ConfigInfo>? = null
    private var selectedArea: GetAreaResult.DataBean? = null
    // Mirrors the area menu rows index for index; index 0 is the synthetic whole-city entry added
    // in initDropDownMenu.
    private var busAreasConditions: MutableList<GetAreaResult.DataBean.BusAreaBean> = mutableListOf()
    private var carTypesParam: List<String>? = null
    private var maintainItemsParam: List<String>? = null
    private var businessScopeParam: List<String>? = null
    private var expertiseBrandsParam: List<String>? = null
    private var brandId: String? = null
    private var keyword: String? = null
    // Sent back to the server on the next page request and cleared by resetPostBackValue, so it
    // carries over only within one paging run.
    private var unBrandMatchNum: Int? = null
    private var is4S: Int? = null
    private var isChain: Int? = null
    var gson = Gson()
    private lateinit var locationService: LocationService
    private val headers = arrayOf("全部区域")
    private var popupViews: MutableList<View> = mutableListOf()
    private lateinit var viewModel: MStationViewModel
    // The page being requested; reset to 1 on refresh and retry, raised by onLoadMore, and lowered
    // again when a later page fails.
    private var pageIndex = 1
    // Used both as the request's page size and as the end-of-data threshold in onLoadMore.
    private val pageSize = 20
    // Up to three shops passed to the booking dialog as recommendations; taken only from a first
    // page loaded without filters.
    private var recommendData: List<MaintenanceResult.DataDTO.DataListDTO>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_station_search)
        setTitle(resources.getString(R.string.station_query))
        changeBg(R.color.cl_white)
        showCommintBT("预约", ContextCompat.getColor(this, R.color.cl_FF813B))
        // Config and area must be set before initDropDownMenu runs, because the menu is built from
        // selectedArea.
        configMap = Infos.getConfigAllData()
        selectedArea = Infos.getSelectCity()
        // Falls back to the located city when no city was selected.
        selectedArea = if (selectedArea == null) {
            Infos.getLocationCity()
        } else selectedArea
        
        // The service must exist before checkLocation, which may start it, and before onDestroy,
        // which stops it.
        locationService = LocationService(this)
        initView()
        initDropDownMenu()
        initRecycler()
        initViewModel()
        // The first load is started by checkLocation below; the listener, adapter and observers
        // set up above must be in place before it fires.
        multiStateView.setViewState(3)
        // The retry button clears paging and the returned values, then queries page 1 directly
        // without going through the refresh layout.
        multiStateView.getView(1)?.findViewById<View>(R.id.error_btn_retry)?.setOnClickListener {
            multiStateView.setViewState(3)
            pageIndex = 1
            resetPostBackValue()
            queryMaintainShop(pageIndex)
        }
        // Either refreshes at once or waits for a location fix, which refreshes through the
        // query_station event.
        checkLocation()
        queryStation()
    }
    // Tied to this activity's lifecycle; each query_station event from MyLocationListener triggers
    // autoRefresh, which ends up calling onRefresh.
    private fun queryStation() {
        LiveEventBus.get("query_station").observe(this,
        Observer<Any> {
            Log.e("start", "start")
            refreshLayoutM.autoRefresh()
        })
    }
    // A known location means the list can load right away; otherwise location is requested first.
    // The 504 request code is the one onRequestPermissionsResult handles.
    private fun checkLocation() {
        if (GlobalInfoManager.getInstance().location != null) {
            refreshLayoutM.autoRefresh()
        } else {
            // 动态请求权限
            if (LKPermissionUtil.getInstance().requestPermission(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    504
                )
            ) {
                // With location services on, the list loads once a fix arrives. With them off, the
                // stored location is cleared and the list loads without coordinates.
                if (GPSUtil.isLocServiceEnable(this)) {
                    startLocation()
                } else {
                    GlobalInfoManager.getInstance().location = null
                    SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                    refreshLayoutM.autoRefresh()
                }
            }
        }
    }

    /**
     * 启动定位
     */
    private fun startLocation() {
        // MyLocationListener does not refresh the list itself; it posts the query_station event
        // that queryStation observes.
        locationService.registerListener(myListener)
        locationService.start()
    }
    // Booking needs a default car. Without one the user is sent to the car file screen and no
    // dialog opens.
    override fun onRightForward() {
        super.onRightForward()
        val defaultCar = SharedPreferencesUtils.getParam(this, "deFaultCar", "").toString()
        if (defaultCar == "") {
            ARouter.getInstance().build("/car/file").navigation()
            return
        }
        // Closes any open area menu so it does not stay over the dialog or toast.
        dropDownMenu.closeMenu()
        // This checks every row shown in the list, not only the most recent page.
        if (mMStationAdapter.data.isNotEmpty()){
            showAppointmentBottomSheetDialog()
        }else{
            ToastUtil.showToast(getApplicationContext(),"暂无可预约的门店")
        }
    }

    private fun initView() {
        // Focusing the search field closes the area menu.
        etSearch.onFocusChangeListener = View.OnFocusChangeListener{ _ , b ->
            if (b) { dropDownMenu.closeMenu() }
        }
        // keyword follows every edit, so text typed but not submitted still applies to the next
        // pull-to-refresh or load-more.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                keyword = s.toString()
            }
        })
        // Returning true consumes the search action; other actions return false and fall through
        // to default handling.
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm: InputMethodManager =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // Trimmed on submit only; keyword set by the text watcher keeps surrounding
                // spaces.
                val aution = etSearch.text.toString().trim()
                keyword = aution
                refreshLayoutM.autoRefresh()
                true
            } else false
        }
    }

    // Observers are tied to this activity's lifecycle, so the callbacks below run on the main
    // thread while the activity is active.
    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(MStationViewModel::class.java)
        viewModel.loadState.observe(this, { state ->
            when (state) {
                is LoadState.Fail -> {
                    // The multi-state view is passed only for page 1, so a failed first load shows
                    // the error state while a failed later page keeps the rows already shown.
                    refreshLayoutM.apply {
                        UiUtil.stopErrorRL(this, if (pageIndex == 1) multiStateView else null)
                    }
                    // Undoes the increment made by onLoadMore: if page 3 fails, pageIndex returns
                    // to 2 and the next load-more asks for page 3 again.
                    if (pageIndex > 1) pageIndex -= 1
                }
                else -> {

                }
            }
        })
        // Drives the blocking loading animation for the booking request only; list loading uses
        // the refresh layout instead.
        viewModel.bookingLoadState.observe(this, { state ->
            when (state) {
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(this)
                }
                is LoadState.Success->{
                    LoadingUtil.getInstance().cancel()
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(this, state.msg, Toast.LENGTH_SHORT).show()
                }
                else -> {

                }
            }
        })
        // A code of 0 means success; any other code is handled like a request failure in the else
        // branch.
        viewModel.maintenanceListResult.observe(this, {
            if (it.code == 0) {
                refreshLayoutM.apply {
                    UiUtil.stopSuccessRL(this, multiStateView)
                }
                // The refresh animation has already been stopped, so a null data block leaves the
                // current rows and paging state as they are.
                if (it.data == null) return@observe
                // Stored so queryMaintainShop sends these values back with the next page.
                it.data?.matchBrand?.let {value->
                    matchBrand = value
                }
                it.data?.unBrandMatchNum?.let {value->
                    unBrandMatchNum = value
                }
                dataListDTO = it.data?.data?.data
                // Page 1 replaces the list; later pages are appended.
                if (pageIndex == 1) {
                    // Lets load-more work again after an earlier page set the no-more-data flag.
                    refreshLayoutM.setNoMoreData(false)
                    if (dataListDTO.isNullOrEmpty()) {
                        multiStateView.setViewState(2)
                    } else {
                        dataListDTO?.apply {
                            // Recommendations are refreshed only for an unfiltered first page; a
                            // filtered search keeps the earlier ones.
                            if (isDefaultCondition()) {
                                // Takes at most three rows: 20 rows give rows 0 to 2, and 2 rows
                                // give both. subList is a view backed by this page's list.
                                recommendData = if (this.size > 3) this.subList(0, 3) else this
                            }
                            mMStationAdapter.replaceData(this)
                        }
                    }
                } else {
                    // An empty later page appends nothing; onLoadMore then sees a size below
                    // pageSize and stops paging.
                    dataListDTO?.apply {
                        mMStationAdapter.addData(this)
                    }
                }
            } else {
                refreshLayoutM.apply {
                    UiUtil.stopErrorRL(this, if (pageIndex == 1) multiStateView else null)
                }
                if (pageIndex > 1) pageIndex -= 1
            }
        })
        // A car chosen elsewhere updates the dialog only while it exists and is showing; otherwise
        // the event is ignored.
        LiveEventBus.get("select_car", String::class.java).observe(this, Observer { s ->
            if (::maintenanceAppointmentDialog.isInitialized && maintenanceAppointmentDialog.isShowing){
                val bean = gson.fromJson(s, GetCarListResult.DataBean::class.java)
                maintenanceAppointmentDialog.setBookingCarInfo(bean)
            }
        })
        // On success the dialog is closed and a success toast is shown; otherwise the server's
        // message is shown as a toast.
        viewModel.maintainBookingOrderData.observe(this,{
            if(it.code == 0){
                if (maintenanceAppointmentDialog.isShowing){
                    maintenanceAppointmentDialog.dismiss()
                }
                ToastUtil.showToast(this,"预约成功")
            }else{
                ToastUtil.showToast(this,it.message)
            }
        })
    }

    // Builds the single area tab from selectedArea. If selectedArea is null the menu has no rows
    // and areaId keeps its initial value.
    private fun initDropDownMenu() {
        selectedArea?.let { area ->
            areaId = area.areaCode
            area.busArea?.apply {
                busAreasConditions.clear()
                busAreasConditions.addAll(this)
            }
            // The extra first row stands for the whole city. It takes the city's own name when the
            // city has no sub-areas, and the all-areas label when it does.
            val defaultArea = GetAreaResult.DataBean.BusAreaBean().apply {
                areaCode = area.areaCode
                areaName = if (area.busArea.isNullOrEmpty()) {
                    area.areaName
                } else "全部区域"
                id = area.id
                parentCode = area.parentCode
            }
            // Placed at index 0 so that isDefaultCondition can treat this row's code as the
            // default area.
            busAreasConditions.add(0, defaultArea)
        }

        // Row labels follow busAreasConditions order, so a clicked position indexes straight into
        // that list.
        val convertedList = busAreasConditions.map { it.areaName }.toList()

        val areaListView = ListView(this)
        val areaMenuAdapter = MenuListAdapter(this, convertedList)
        areaListView.dividerHeight = 0
        areaListView.adapter = areaMenuAdapter

        // Picking a row marks it checked, shows its name on the tab, switches areaId and reloads
        // from page 1.
        areaListView.setOnItemClickListener { _, _, i, _ ->
            areaMenuAdapter.setChecked(i)
            dropDownMenu.setTabText(busAreasConditions[i].areaName)
            dropDownMenu.closeMenu()
            areaId = busAreasConditions[i].areaCode
            refreshLayoutM.autoRefresh()
        }
        // Cleared first so that building the menu again does not add a second list.
        popupViews.clear()
        popupViews.add(areaListView)

        dropDownMenu.setDropDownMenu(headers.toList(), popupViews)
    }

    // Initial area code used until initDropDownMenu or a menu click replaces it.
    private var areaId = 3101
    private var matchBrand = 1
    private var orderByType = "1"
    // A single listener instance, so onDestroy unregisters the same object that startLocation
    // registered.
    private val myListener: MyLocationListener = MyLocationListener()

    // 定位监听
    @SuppressLint("ParcelCreator")
    class MyLocationListener : BDAbstractLocationListener() {
        // A nested class with no reference to the activity; it reaches the screen only through
        // GlobalInfoManager, preferences and LiveEventBus.
        override fun onReceiveLocation(location: BDLocation?) {
            if (location != null) {
                // Server-error fixes are dropped before anything is stored.
                if (location.locType == BDLocation.TypeServerError){
                    return
                }
                Log.e("Tag", "经度:" + location.latitude + "纬度:" + location.longitude)
                // Only the first fix is kept. Later fixes return early until onDestroy or a
                // permission path clears the global location.
                if (GlobalInfoManager.getInstance().location != null) {
                    return
                }
                // Stored globally and as JSON under bd_location, which the permission-denied paths
                // reset to an empty string.
                GlobalInfoManager.getInstance().setLocation(location)
                val s: String = Gson().toJson(location)
                SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", s)

                // Starts a refresh through the observer registered in queryStation.
                LiveEventBus.get("query_station").post(true)

                when (location.locType) {
                    BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation,
                    BDLocation.TypeOffLineLocation, BDLocation.TypeServerError,
                    BDLocation.TypeNetWorkException -> {
                    }
                }

            }
        }
    }

    // Paging stops only when the last page had fewer rows than pageSize (for example 12 of 20). A
    // null dataListDTO still moves on to the next page.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (dataListDTO?.size != null && dataListDTO?.size!! < pageSize) {
            refreshLayoutM.finishLoadMoreWithNoMoreData()
        } else {
            pageIndex += 1
            queryMaintainShop(pageIndex)
        }
    }

    // Every refresh, whether pulled or started by autoRefresh, restarts at page 1 and drops the
    // server-returned matching values.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        resetPostBackValue()
        queryMaintainShop(pageIndex)
    }

    // Restores the defaults that the first page request sends.
    fun resetPostBackValue() {
        matchBrand = 1
        unBrandMatchNum = null
    }

    // Handles only the 504 request code raised in checkLocation.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            504 -> {
/**
 * 如果grantResults[0]等于0就表示用户同意了这一权限申请，如果等于-1，
 * 则表示用户拒绝了这一权限申请。
 */
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Tag", "startLocation")
                    //已同意权限
                    if (GPSUtil.isLocServiceEnable(this)) {
                        startLocation()
                    } else {
                        GlobalInfoManager.getInstance().location = null
                        SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                        refreshLayoutM.autoRefresh()
                    }
                } else {
                    Log.e("mmm", "222")
                    Log.e("Tag", "经度:" + 0 + "纬度:" + 0)
                    // When permission is denied or the request was cancelled with empty results,
                    // the stored location is cleared and the list still loads, just without
                    // coordinates.
                    GlobalInfoManager.getInstance().location = null
                    SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", "")
                    refreshLayoutM.autoRefresh()
                }
            }
        }
    }

    // Stops location updates for this screen.
    override fun onDestroy() {
        super.onDestroy()
        locationService.unregisterListener(myListener)
        locationService.stop()
        // Clearing the global location makes checkLocation ask for a fresh fix the next time this
        // screen opens.
        GlobalInfoManager.getInstance().location = null
    }
    // Builds the list request. Optional filters are added only when they are set and not empty, so
    // missing keys leave the server's defaults in place.
    private fun queryMaintainShop(pIndex: Int) {
        val params = hashMapOf<String, Any?>()
        params["pageIndex"] = pIndex
        params["pageSize"] = pageSize
        params["latitude"] = Infos.getLatitude()
        params["longitude"] = Infos.getLongitude()
        params["areaId"] = areaId
        params["matchBrand"] = matchBrand
        // Present only after a response has supplied it on an earlier page of the same paging run.
        unBrandMatchNum?.apply {
            params["unBrandMatchNum"] = this
        }
        params["orderByType"] = orderByType
        // Always sent with this fixed value for this screen's queries.
        params["isMshop"] = "1"
        if (!keyword.isNullOrEmpty() && keyword!!.isNotEmpty()) {
            params["keyword"] = keyword
        }
        // List filters are serialized as JSON arrays.
        carTypesParam?.apply {
            if (this.isNotEmpty()) {
                params["carType"] = this
            }
        }
        maintainItemsParam?.apply {
            if (this.isNotEmpty()) {
                params["maintainItems"] = this
            }
        }
        businessScopeParam?.apply {
            if (this.isNotEmpty()) {// 维修 保养
                params["businessScope"] = this
            }
        }
        expertiseBrandsParam?.apply {
            if (this.isNotEmpty()) {  // 擅长品牌
                params["expertiseBrands"] = this
            }
        }
        is4S?.apply {
            params["is4S"] = this
        }
        isChain?.apply {
            params["isChain"] = this
        }
        // Paging state is not updated here; the maintenanceListResult and loadState observers
        // handle success and failure.
        val body = RetrofitUtil.createJsonRequest(params)
        viewModel.queryMaintainShop(body)
    }
    //是否是默认条件,无筛选条件
    private fun isDefaultCondition():Boolean{
        // Returns true only when the area is the menu's first row, the sort is the first sort
        // option, and no keyword, list filter or flag is set.
        var filterCondition = true
        var flagCondition = true
        var areaCondition = true
        // With no area rows, the area check counts as default.
        if (busAreasConditions.size > 0){
            areaCondition = areaId == busAreasConditions[0].areaCode
        }
        var sortCondition = true
        if (orderConditions != null && orderConditions!!.size > 0){
            sortCondition = orderByType == orderConditions!![0].value
        }
        // Any non-empty keyword or filter list counts as a filter, even one made only of spaces
        // from the text watcher.
        if (!keyword.isNullOrEmpty() || !carTypesParam.isNullOrEmpty() || !maintainItemsParam.isNullOrEmpty() ||
            !businessScopeParam.isNullOrEmpty() || !expertiseBrandsParam.isNullOrEmpty()){
            filterCondition = false
        }
        // Any value in either flag counts, including a value of 0.
        if ( is4S != null || isChain != null){
            flagCondition = false
        }
        return areaCondition && sortCondition && filterCondition && flagCondition
    }

    //提交预约订单
    private fun insertMaintainBookingOrder(bookingCarInfo: GetCarListResult.DataBean?,bookingTime:String,maintainShopIds:List<String>,
                                           name:String,phone:String,serviceRequire:ConfigInfo,serviceRequireText:String){
        // Car fields become empty strings when no car or field is present, so the request always
        // contains these keys.
        val params = hashMapOf<String, Any?>()
        params["bookingTime"] = bookingTime
        params["brandId"] = bookingCarInfo?.brandId?:""
        params["carType"] = bookingCarInfo?.carType?:""
        params["licensePlateNumber"] = bookingCarInfo?.licensePlateNumber?:""
        params["vin"] = bookingCarInfo?.vin?:""
        params["maintainShopId"] = maintainShopIds
        params["name"] = name
        params["phone"] = phone
        params["serviceRequire"] = serviceRequire.value
        // The free-text requirement is sent only when the chosen option's text matches the literal
        // compared here.
        if (TextUtils.equals(serviceRequire.text,"其他")){
            params["serviceRequireText"] = serviceRequireText
        }
        val body = RetrofitUtil.createJsonRequest(params)
        viewModel.insertMaintainBookingOrder(body)
    }

    // Registers this activity as the refresh and load-more listener, which must happen before
    // checkLocation can call autoRefresh.
    private fun initRecycler() {
        refreshLayoutM.setOnRefreshLoadMoreListener(this)
        mMStationAdapter = MStationAdapter()
        recyclerViewM.adapter = mMStationAdapter
        recyclerViewM.layoutManager = MyLinearLayoutManager(this)
        // Every click opens the shop detail, whichever child view was clicked.
        mMStationAdapter.setOnItemClickListener { adapter, viewM, i ->
            when (viewM?.id) {
                else -> {
                    val item = adapter.getItem(i)
                    if (item is MaintenanceResult.DataDTO.DataListDTO) {
                        // Sends the item's service names as a string list extra.
                        val businessTagList = arrayListOf<String>()
                        item.maintainItems.forEach {
                            businessTagList.add(it.text)
                        }
                        // Route extras are read by the detail screen by these key names, including
                        // the spelling of comopanyAddress.
                        ARouter.getInstance().build("/maintenance/detail")
                            .withLong("detailId", item.id)
                            .withString("businessClassifyText",item.businessClassifyText)
                            .withInt("is4S",item.is4S)
                            .withInt("isSincerity",item.isSincerity)
                            .withString("comopanyAddress",item.comopanyAddress)
                            .withDouble("distance",item.distance)
                            .withStringArrayList("businessTag",businessTagList)
                            .navigation()

                    }

                }
            }
        }
    }
    private fun dp2px(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal, context.resources.displayMetrics
        ).toInt()
    }
}

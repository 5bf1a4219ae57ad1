/*
 * Shows a paged, filterable list of nearby maintenance shops and lets a user with a bound car book
 * an appointment from it. The area dropdown, the search box and the sort and brand fields feed
 * requestData, which the refresh layout calls for each page. The maintenanceListResult observer
 * writes each response into the adapter and the status layout, and keeps the first rows as
 * recommendations when no filter is applied. The booking dialog submits through the view model,
 * and the maintainBookingOrderData observer shows either a success popup or the error message.
 */
package com.calrafen.module_main.v2.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.CarOwnerViewModel
import com.calrafen.module_main.v5.car_owner.adapter.CarOwnerShopListAdapter
import com.example.dropdownmenu.MStationDropDownMenuV2
import com.example.dropdownmenu.MenuListAdapter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.dialog.MaintenanceAppointmentDialog
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.statusLayout.delegateImpl.ShopListEmptyDelegateImpl

class MoreNearbyShopListActivity :  BaseActivity<CarOwnerViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * Its data list is the one live copy of the loaded rows: load-more appends into it, and the
     * refresh and status layouts read it.
     */
    val adapter:CarOwnerShopListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CarOwnerShopListAdapter()
    }

    companion object {

        /**
         * Starts the screen from the current top activity's application context; the flag is read
         * back in initIntent, where it defaults to false.
         */
        fun open(isSecondaryMaintenance: Boolean) {
            val intent = Intent()
            intent.putExtra("isSecondaryMaintenance", isSecondaryMaintenance)
            intent.setClass(ActivityUtils.getTopActivity().applicationContext, MoreNearbyShopListActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }

    private val refreshLayoutM:PageSmartRefreshLayout by lazy {
        findViewById<PageSmartRefreshLayout>(R.id.refreshLayoutM)
    }

    private val recyclerViewM: ListRecyclerView by lazy {
        findViewById<ListRecyclerView>(R.id.recyclerViewM)
    }

    private val tvLeftTitle: TextView by lazy {
        findViewById<TextView>(R.id.tvLeftTitle)
    }

    private val tvRightTitle: TextView by lazy {
        findViewById<TextView>(R.id.tvRightTitle)
    }

    private val dropDownMenu: MStationDropDownMenuV2 by lazy {
        findViewById(R.id.dropDownMenu)
    }

    private val etSearch: EditText by lazy {
        findViewById(R.id.etSearch)
    }

    /**
     * Index 0 is the whole-city entry that initAreaData inserts, so positions here match the rows
     * of the area ListView, which is built from this list.
     */
    private val busAreasConditions = mutableListOf<GetAreaResult.DataBean.BusAreaBean>() // 区域筛选条件

    private var areaMenuListAdapter: MenuListAdapter? = null //区域下拉菜单适配器

    /**
     * Its single header is replaced by busAreasConditions[0].areaName whenever that list is
     * non-empty.
     */
    private val headers = arrayOf("全部区域")
    private val popupViews: MutableList<View> = ArrayList()
    private var configMap: Map<String, List<ConfigInfo>>? = null //配置信息
    private var selectedArea: GetAreaResult.DataBean? = null //定位选中区域
    /**
     * Kept only when no city is available; initAreaData otherwise overwrites it with the chosen
     * city's code.
     */
    private var areaId = 3101
     /**
      * Compared against the first entry of orderConditions to decide whether the sort counts as
      * default.
      */
     private var orderByType = "2"
     /**
      * Both are taken from each successful response and sent back with the next request.
      */
     private var matchBrand = 1
    private var unBrandMatchNum :Int? = null

    private var orderConditions: List<ConfigInfo>? = null
    private var isSecondaryMaintenance: Boolean? = null
    internal var maintenanceAppointmentDialog: MaintenanceAppointmentDialog? = null
    /**
     * keyword follows the search box; searchKeyword is the snapshot taken when a first page is
     * requested, so every page of one list uses the same text.
     */
    private var keyword: String? = null
    private var searchKeyword: String? = null
    /**
     * At most three rows from a first page loaded under default conditions; they are handed to the
     * booking dialog.
     */
    private var recommendData: List<MaintenanceResult.DataDTO.DataListDTO>? = null


    override fun initLayoutId(): Int = R.layout.activity_more_nearby_shop_list_v2
    override fun initTitleBar() {
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initIntent() {
        isSecondaryMaintenance = intent.getBooleanExtra("isSecondaryMaintenance", false)
    }

    override fun initView() {
        refreshLayoutM.listener = this
        tvLeftTitle.setOnClickListener {
            finish()
        }
        tvRightTitle.setOnClickListener {
            // A null CarService counts as having no car, so the user is routed to car binding
            // instead.
            if (ServiceManager.instant.CarService?.hasCar() == true) {
                dropDownMenu.closeMenu()
                // Booking needs at least one loaded shop, so an empty list only shows a toast.
                if(adapter.data.isEmpty()){
                    ToastUtil.showToast(applicationContext, "暂无可预约的门店")
                    return@setOnClickListener
                }
                showAppointmentBottomSheetDialog()
            } else {
                ServiceManager.instant.AppRouteService?.selectBindCar(false, null, true)
            }
        }
        // Pushes the search bar and the dropdown below the status bar.
        findViewById<LinearLayout>(R.id.llSearch).setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        dropDownMenu.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        configMap = Infos.getConfigAllData()
        // A city the user picked wins over the located city; if both are null, the area list stays
        // empty.
        selectedArea = Infos.getSelectCity()?:Infos.getLocationCity()

        initDropDownMenu()

        recyclerViewM.adapter = adapter

        etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                dropDownMenu.closeMenu()
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // The keyword changes on every edit without a reload. Load-more requests use the
                // keyword of the first page they extend.
                keyword = s.toString()

            }

        })
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 按下搜索键后的操作
                val inputMethodManager =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)

                // Unlike afterTextChanged, the value is trimmed here before the reload uses it.
                keyword = etSearch.text.toString().trim()
                refreshLayoutM.autoRefresh()
                return@setOnEditorActionListener true
            }
            false
        }

    }

    fun showAppointmentBottomSheetDialog() {
        // The dialog's service-demand options come from this map, so without it no dialog is
        // built.
        if (configMap.isNullOrEmpty()) {
            ToastUtil.showToast(this, "获取配置数据失败")
            return
        }
        maintenanceAppointmentDialog = MaintenanceAppointmentDialog(this).apply {
            setCancelable(true)
        }
        maintenanceAppointmentDialog?.setCanceledOnTouchOutside(true)


        // Only forwards the form to the view model; the outcome arrives through
        // maintainBookingOrderData.
        maintenanceAppointmentDialog?.setOnCommitClickListener { _, car, bookingTime, maintainShopIds, name, phone, bookingService, serviceRequireText ->
            viewModel?.insertMaintainBookingOrder(
                car,
                bookingTime,
                maintainShopIds,
                name,
                phone,
                bookingService,
                serviceRequireText
            )

        }

        // The default car is stored as JSON text and parsed into the dialog's car field.
        val json = SharedPreferencesUtils.getParam(this, "deFaultCar", "") as String
        val agentBean = Gson().fromJson(json, GetCarListResult.DataBean::class.java)
        maintenanceAppointmentDialog?.setBookingCarInfo(agentBean)
        maintenanceAppointmentDialog?.setServiceDemandData(configMap?.get("10055"))
        maintenanceAppointmentDialog?.setRecommendData(recommendData)

        maintenanceAppointmentDialog?.setNamePhoneData(
            ServiceManager.instant.AccountService?.getUserName()?:"",
            ServiceManager.instant.AccountService?.getUserPhone()?:""
        )
        maintenanceAppointmentDialog?.show()

    }

    override fun initData() {
        // A car chosen elsewhere replaces the dialog's car only while the dialog is open;
        // otherwise the event is ignored.
        LiveEventBus.get("select_car", String::class.java).observe(this, Observer {
            if (maintenanceAppointmentDialog?.isShowing == true) {
                val carInfo = GsonUtils.fromJson<GetCarListResult.DataBean?>(
                    it,
                    GetCarListResult.DataBean::class.java
                )
                maintenanceAppointmentDialog?.setBookingCarInfo(carInfo)
            }
        })

        viewModel?.maintainBookingOrderData?.observe(this) {
            // Code 0 means the booking was accepted; any other code shows the server message.
            if (it.code == 0) {
                ServiceManager.instant.PopupService?.showNormalSingle(
                    this,
                    title = "预约成功",
                    { content ->
                        SpanUtils.with(content)
                            .append("请等待门店确认，您可在右上角或我的页面")
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .append(" 我的预约 ").setBold()
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .append("查看预约信息")
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .create()
                    },
                    {
                        // Closes the booking dialog once the success popup is confirmed, if it is
                        // still open.
                        if (maintenanceAppointmentDialog?.isShowing == true) {
                            maintenanceAppointmentDialog?.dismiss()
                        }

                    }
                )


            } else {
                ServiceManager.instant.ToastService?.showShort(it.message.toString())
            }
        }

        viewModel?.maintenanceListResult?.observe(this){
            // Runs before the code check, so the paging state is updated for failed and empty
            // responses as well.
            refreshLayoutM.bind(adapter.data, it.data?.data?.data)
            if (it.code == 0) {
                // A null body returns from the observer at once, so the status layout below is not
                // updated for that response.
                val data = it.data as MaintenanceResult?:return@observe
                data.matchBrand?.let {
                    matchBrand = it
                }
                data.unBrandMatchNum?.let {
                    unBrandMatchNum = it

                }

                // Appends to the existing rows and hands the same list back, so earlier pages stay
                // visible.
                if (refreshLayoutM.pagerModule.isLoadMore) {
                    data.data?.data?.let {
                        adapter.data.addAll(it)
                        adapter.setList(adapter.data)
                    }
                }
                else {
                    data.data?.data?.let {
                        // Copies only under default filters: 5 rows keep rows 0–2, and 2 rows keep
                        // both. The copy is unaffected when later pages are appended to the
                        // adapter.
                        if(isDefaultCondition()){
                            recommendData = if(it.size>3) it.subList(0,3).toList() else it.toList()
                        }

                        adapter.setNewInstance(it)
                    }
                }
            }

            // Chooses the content, empty or error view from the adapter rows and the response
            // code; the empty view is told whether any rows exist.
            findViewById<StatusLayout>(R.id.statusLayout).bind(
                adapter.data,
                refreshLayoutM,
                it.code
            ) { data ->
                ShopListEmptyDelegateImpl(
                    this,
                    !data.isNullOrEmpty()
                )
            }
        }

        refreshLayoutM.autoRefresh()
    }

    /**
     * True only when the area is the whole-city entry, the sort is the first configured option and
     * no keyword snapshot is set. For example, picking the district at row 2 changes areaId, so
     * this returns false and earlier recommendations are kept. An empty list of areas or of sort
     * options counts as default.
     */
    private fun isDefaultCondition():Boolean{
        var areaNo = true
        if(busAreasConditions.size>0 && areaId != busAreasConditions[0].areaCode){
            areaNo = false
        }

        var sortNo = true
        if(!orderConditions.isNullOrEmpty()){
            if(orderByType != orderConditions!![0].value){
                sortNo = false
            }
        }

        var keywordNo = true
        if(!searchKeyword.isNullOrEmpty()){
            keywordNo = false
        }

        return areaNo && sortNo && keywordNo
    }

    override fun requestData(pagerModule: PagerModule) {
        // The snapshot is taken only for a first page, so load-more keeps the keyword of the list
        // it extends.
        if (!pagerModule.isLoadMore) searchKeyword = keyword
        // areaId is sent as text, and the secondary-maintenance flag from the intent is passed
        // unchanged.
        viewModel?.queryMaintainShop(
            pageIndex = pagerModule.pageIndex,
            pageSize = pagerModule.pageSize,
            areaId = areaId.toString(),
            keyword = searchKeyword,
            matchBrand = matchBrand,
            unBrandMatchNum = unBrandMatchNum,
            orderByType = orderByType,
            isTwoRepair = isSecondaryMaintenance
        )

    }

    override fun initViewModel(): Class<CarOwnerViewModel> =CarOwnerViewModel::class.java

    private fun initDropDownMenu() {
        val initAreaData = initAreaData()

        // region 区域点选，修改标题
        val areaView = ListView(this)
        // The rows come from busAreasConditions, so a click position indexes that list directly.
        areaMenuListAdapter = MenuListAdapter(this, initAreaData)
        areaView.dividerHeight = 0
        areaView.adapter = areaMenuListAdapter
        areaView.onItemClickListener = OnItemClickListener { _, _, position, _ ->
            areaMenuListAdapter?.setChecked(position)  // 更新选中项
            dropDownMenu.setTabText(busAreasConditions[position].areaName)
            dropDownMenu.closeMenu()

            // Switching area resets the list through fastRefresh with the new code.
            areaId = busAreasConditions[position].areaCode
            // 重新加载数据
            refreshLayoutM.fastRefresh()
        }

        // Clearing first keeps a repeated setup from adding a second pane.
        popupViews.clear()
        popupViews.add(areaView)

        // Shows the whole-city entry's name as the initial tab text instead of the fixed default.
        if (busAreasConditions.size > 0) {
            headers[0] = busAreasConditions[0].areaName
        }

        // 初始化下拉菜单
        dropDownMenu.setDropDownMenu(headers.toList(), popupViews)
    }

    private fun initAreaData() : List<String> {
        // With no city, the list and the returned names are empty, and areaId keeps its default.
        if (selectedArea != null) {
            areaId = selectedArea!!.areaCode
            // A null busArea leaves the list as it was before the whole-city entry is prepended.
            selectedArea!!.busArea?.let {
                busAreasConditions.clear()
                busAreasConditions.addAll(it)
            }

            // 在最前面加入代表整个城市的选项
            val newBusArea = GetAreaResult.DataBean.BusAreaBean().apply {
                areaCode = selectedArea!!.areaCode
                // A city with no districts shows its own name; a city with districts shows "全部区域"
                // above them.
                areaName = if (selectedArea!!.busArea.isNullOrEmpty()) selectedArea!!.areaName else "全部区域"
                id = selectedArea!!.id
                parentCode = selectedArea!!.parentCode
            }
            // Index 0 makes this entry the first menu row and the default that isDefaultCondition
            // compares against.
            busAreasConditions.add(0, newBusArea)  // 插入到列表的最前面
        }

        return busAreasConditions.map { it.areaName }

    }
}

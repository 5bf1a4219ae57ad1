/*
 * Shows a paged list of maintenance shops that can be filtered by keyword and by business area,
 * and lets a user who has a car book several shops at once through a dialog. onCreate builds the
 * area menu from the selected city, or the located city if none is selected, then wires the
 * adapter and observers and starts a refresh. Each refresh or load-more calls requestData, then
 * queryMaintainShop, then the view model, and the maintenanceListResult observer either replaces
 * or extends the adapter's list. The query fields are shared state read on every request;
 * matchBrand and unBrandMatchNum come back from each response and are reset before a first page.
 * initViewModel has to run before autoRefresh, because every query goes through the lateinit
 * viewModel.
 */
package com.calrafen.module_main.v2.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.CarOwnerViewModel
import com.calrafen.module_main.v5.car_owner.adapter.CarOwnerShopListAdapter
import com.example.dropdownmenu.MStationDropDownMenu
import com.example.dropdownmenu.MenuListAdapter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.dialog.MaintenanceAppointmentDialog
import com.module.basemvvm.util.BaiduMapUtil
import com.module.basemvvm.widget.NavTopViewV3
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.therouter.TheRouter

/**
 * Registers itself as the refresh layout's page listener, so pull-to-refresh and load-more both
 * come back through requestData.
 */
class MStationSearchActivity : BaseActivityNew(), PageSmartRefreshLayout.PageRefreshLoadMoreListener  {
    private val refreshLayoutM: PageSmartRefreshLayout by lazy {
        findViewById(R.id.refreshLayoutM)
    }
    private val dropDownMenu: MStationDropDownMenu by lazy {
        findViewById(R.id.dropDownMenu)
    }
    private val navTopView: NavTopViewV3 by lazy {
        findViewById(R.id.navTopView)
    }
    private val etSearch: EditText by lazy {
        findViewById(R.id.etSearch)
    }

    /**
     * The adapter's data list is the single record of the shops on screen: load-more appends to
     * it, and onRightForward checks it before the booking dialog opens.
     */
    private val mMStationAdapter: CarOwnerShopListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CarOwnerShopListAdapter()
    }

    /**
     * Positions match the rows of the area menu. When a city is known, index 0 is the synthetic
     * city-wide entry that initAreaData inserts.
     */
    private val busAreasConditions: MutableList<GetAreaResult.DataBean.BusAreaBean> = mutableListOf<GetAreaResult.DataBean.BusAreaBean>()

    /**
     * Assigned in initDropDownMenu and replaced when a location change rebuilds the area menu.
     */
    private lateinit var areaMenuListAdapter: MenuListAdapter

    private lateinit var viewModel: CarOwnerViewModel

    /**
     * Holds at most the first three shops of the latest first-page result and is handed to the
     * booking dialog as recommendations.
     */
    private var recommendData: MutableList<MaintenanceResult.DataDTO.DataListDTO>? = null

    var maintenanceAppointmentDialog: MaintenanceAppointmentDialog? = null

    /**
     * Only the entry under key "10055" is read here, as the dialog's service-demand options. A
     * null or empty map blocks the booking dialog.
     */
    private var configMap: Map<String, List<ConfigInfo>>? = null

    var gson: Gson = Gson()


    /**
     * Holds a single tab title, which initDropDownMenu overwrites with the name of the first area
     * entry.
     */
    private val headers = arrayOf("全部区域")


    /**
     * isDefaultCondition treats a null or empty list as the default sort order.
     */
    private var orderConditions: List<ConfigInfo>? = null

    /**
     * Index 0 is the area ListView; the location observer casts it back without checking.
     */
    private val popupViews: MutableList<View> = ArrayList<View>()

    //当前页数
    private var pageIndex = 1

    //当前页个数
    private val pageSize = 20

    //匹配品牌
    private var matchBrand = 1

    //排序类型
    private var orderByType: String = "2"

    //区域id
    private var areaId = 3101

    //关键字
    private var keyword: String? = null

    //回传参数，与matchBrand配合使用
    private var unBrandMatchNum: Int? = null

    //A、B分类
    private var carTypesParam: List<String>? = null

    //保养项目
    private var maintainItemsParam: List<String>? = null

    //服务项目
    private var businessScopeParam: String? = null

    //专修品牌
    private var expertiseBrandsParam: List<String>? = null

    //是否4S店
    private var is4S: Int? = null

    //是否连锁
    private var isChain: Int? = null

    //车辆品牌
    private var brandId: String? = null

    /**
     * Can be null when the user has picked no city and no location is known yet; the
     * location-change observer fills it in later.
     */
    private var selectedArea: GetAreaResult.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_m_station_search_v2)
        val toTitle = resources.getString(R.string.station_query)
        title = toTitle
        changeBg(R.color.cl_fa)
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_fa))
        showCommintBT("预约", ContextCompat.getColor(this, R.color.cl_fd5b20))
        configMap = Infos.getConfigAllData()
        selectedArea = Infos.getSelectCity() ?: Infos.getLocationCity()
        initView()
        initDropDownMenu()
        initRecycler()
        initViewModel()
        // Triggers the first page load through the listener set in initRecycler.
        refreshLayoutM.autoRefresh()
        BaiduMapUtil.instance.locate(null)
    }


    /**
     * 右上角提交点击事件
     */
    override fun onRightForward() {
        super.onRightForward()
        val carService: ICarService? = ServiceManager.instant.CarService
        // Booking needs a bound car. Without one the user is sent to the car-binding flow instead.
        if (carService != null && carService.hasCar()) {
            dropDownMenu.closeMenu()
            // The dialog books from the listed shops, so an empty result list stops here with a
            // toast.
            if (mMStationAdapter.data.isEmpty()) {
                ToastUtil.showToast(applicationContext, "暂无可预约的门店")
                return
            }
            showAppointmentBottomSheetDialog()
        } else {
            ServiceManager.instant.AppRouteService?.selectBindCar(false, null, true)
        }

    }

    private fun initView() {
        // The Long argument works out to 24*30*60*60*1000 = 2,592,000,000 ms, which is 30 days.
        // The class name is passed as the first argument.
        navTopView.config(
            this.javaClass.simpleName, "可以直接搜索汽车品牌哦", null, "我知道了",
            "#FF2080FD", false, 24 * 30 * 60 * 60 * 1000L, null
        )

        etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                dropDownMenu.closeMenu()
            }
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The keyword follows every edit untrimmed, so an area pick or a pull-to-refresh also
            // uses whatever text is in the box, even if search was never pressed.
            override fun afterTextChanged(s: Editable?) {
                keyword = s.toString()
            }

        })

        etSearch.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //				隐藏输入法键盘
                val imm: InputMethodManager =
                    v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // Trims every character up to and including space, control characters too, so "
                // bmw " becomes "bmw".
                keyword = etSearch.text.toString().trim { it <= ' ' }
                refreshLayoutM.fastRefresh()
                true
            } else false
        }

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(CarOwnerViewModel::class.java)
        viewModel.maintenanceListResult.observe(
            this
        ) { t ->
            refreshLayoutM.bind(mMStationAdapter.data, t.data?.data?.data)
            if (t.code == 0) {
                val result = t.data ?: return@observe
                // These response values are kept for the next page's request; resetPostBackValue
                // clears them before a first page.
                result.matchBrand?.let { matchBrand = it }
                result.unBrandMatchNum?.let { unBrandMatchNum = it }
                val toList = mutableListOf<MaintenanceResult.DataDTO.DataListDTO>()
                // Load-more builds a new list of old items plus the new page, so 20 shown plus 20
                // returned gives 40.
                if (refreshLayoutM.pagerModule.isLoadMore) {
                    toList.addAll(mMStationAdapter.data)
                    toList.addAll(t.data?.data?.data ?: ArrayList())
                    mMStationAdapter.setList(toList)
                } else {
                    // take(3) keeps all items when fewer than three come back, and a null page
                    // leaves an empty list.
                    recommendData = result.data?.data?.take(3)?.toMutableList() ?: mutableListOf()
                    mMStationAdapter.setNewInstance(result.data?.data)
                }
            }
            // The status layout decides between content and the empty image by using the adapter
            // list and the response code.
            findViewById<StatusLayout>(R.id.statusLayout).bind(
                mMStationAdapter.data,
                refreshLayoutM,
                t.code
            ) {
                NormalImageTextEmptyDelegateImpl(
                    this,
                    !it.isNullOrEmpty(),
                    R.drawable.img_empty_bg_1_v3,
                    "暂时没有符合条件的门店",
                    resources.getColor(R.color.cl_fa),
                )
            }
        }
        // Car choices arrive as JSON strings, and Gson parses each one into
        // GetCarListResult.DataBean. They are ignored unless the booking dialog is showing.
        LiveEventBus.get("select_car", String::class.java).observe(
            this
        ) { content ->
            if (maintenanceAppointmentDialog == null || !maintenanceAppointmentDialog!!.isShowing) return@observe
            maintenanceAppointmentDialog?.setBookingCarInfo(
                gson.fromJson(
                    content,
                    GetCarListResult.DataBean::class.java
                )
            )
        }
        // Code 0 shows a success popup whose callback closes the booking dialog. Any other code
        // shows the server message as a toast.
        viewModel.maintainBookingOrderData.observe(this) { t ->
            if (t.code == 0) {
                ServiceManager.instant.PopupService?.showNormalSingle(
                    title = "预约成功",
                    content = {
                        SpanUtils.with(it).append("请等待门店确认，您可在右上角或我的页面")
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .append(" 我的预约 ")
                            .setBold()
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .append("查看预约信息")
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .create()
                    },
                    callback = {
                        maintenanceAppointmentDialog?.let { dialog ->
                            if (dialog.isShowing) {
                                dialog?.dismiss()
                            }
                        }
                    }
                )
            } else {
                ToastUtil.showToast(this, t.message)
            }
        }

        LiveEventBus.get("bd_location_ad_code_change", String::class.java).observe(this) {
            // This acts only when no area was known at creation. In that case it builds the area
            // menu from the located city, resets the tab text and loads the first page.
            if (selectedArea == null) {
                selectedArea = Infos.getLocationCity()
                Log.e("Tag", "111")
                val areas: List<String?> = initAreaData()
                // This relies on initDropDownMenu having put the area ListView at index 0 earlier
                // in onCreate.
                val view = popupViews[0] as ListView
                areaMenuListAdapter = MenuListAdapter(this, areas)
                view.dividerHeight = 0
                view.adapter = areaMenuListAdapter
                if (busAreasConditions.size > 0) dropDownMenu.setTabText(busAreasConditions[0].areaName)
                refreshData()
            }
        }

    }

    /**
     * Loads page 1 with the paging postback values cleared, without going through the refresh
     * layout.
     */
    fun refreshData(){
        pageIndex = 1;
        resetPostBackValue()
        queryMaintainShop(pageIndex)
    }

    /**
     * Returns the menu labels and sets areaId to the city's code. A city with bus areas A and B
     * gives ["全部区域", A, B]; a city with no bus areas gives only [city name]. With no selected city
     * the list is returned unchanged.
     */
    private fun initAreaData(): List<String?> {
        selectedArea?.let {
            areaId = it.getAreaCode()
            if (it.getBusArea() != null) {
                this.busAreasConditions.clear()
                this.busAreasConditions.addAll(it.getBusArea())
            }
            val allAreaItem = GetAreaResult.DataBean.BusAreaBean()
            allAreaItem.setAreaCode(it.getAreaCode())
            allAreaItem.setAreaName(
                if (it.getBusArea() == null || it.getBusArea().isEmpty()) it.getAreaName() else "全部区域"
            )
            allAreaItem.setId(it.getId())
            allAreaItem.setParentCode(it.getParentCode())
            // The inserted entry carries the city's own code, so picking row 0 queries the whole
            // city.
            this.busAreasConditions.add(0, allAreaItem)
        }
        return busAreasConditions.map { it.areaName }.toList()
    }

    private fun initDropDownMenu() {
        val areas = initAreaData()
        //init area menu
        val areaView = ListView(this)
        areaMenuListAdapter = MenuListAdapter(this, areas)
        areaView.setDividerHeight(0)
        areaView.setAdapter(areaMenuListAdapter)
        // The click position indexes busAreasConditions directly, which holds because the menu
        // labels were mapped from that list in the same order.
        areaView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                areaMenuListAdapter.setChecked(position)
                dropDownMenu.setTabText(busAreasConditions[position].areaName)
                dropDownMenu.closeMenu()
                areaId = busAreasConditions[position].areaCode
                refreshLayoutM.fastRefresh()
            }
        popupViews.clear()
        popupViews.add(areaView)
        // If there are no area entries, the tab keeps the default "全部区域" title.
        if (busAreasConditions.size > 0) headers[0] = busAreasConditions[0].areaName
        dropDownMenu.setDropDownMenu(headers.toList(), popupViews)
    }

    /*
     * 显示预约Dialog
     * */
    fun showAppointmentBottomSheetDialog() {
        // The dialog needs the service-demand options from the config, so it is not shown without
        // them.
        if (configMap == null || configMap!!.isEmpty()) {
            ToastUtil.showToast(this, "获取配置数据失败")
            return
        }

        // Any earlier dialog is dismissed and dropped, so each opening starts with fresh car,
        // recommendation and contact data.
        maintenanceAppointmentDialog?.let {
            it.dismiss()
            maintenanceAppointmentDialog = null
        }


        maintenanceAppointmentDialog =
            MaintenanceAppointmentDialog(this)
        maintenanceAppointmentDialog!!.setCancelable(true)
        maintenanceAppointmentDialog!!.setCanceledOnTouchOutside(true)
        maintenanceAppointmentDialog?.setOnCommitClickListener { _, bookingCarInfo, bookingTime, maintainShopIds, name, phone, bookingService, serviceRequireText ->
            insertMaintainBookingOrder(
                bookingCarInfo = bookingCarInfo,
                bookingTime = bookingTime,
                maintainShopIds = maintainShopIds,
                name = name,
                phone = phone,
                serviceRequire = bookingService,
                serviceRequireText = serviceRequireText,
            )

        }
        // Reads the default car as a JSON string from preferences, with an empty string when
        // nothing is stored.
        val carInfo =
            SharedPreferencesUtils.getParam(this, "deFaultCar", "") as String
        val carInfoData = Gson().fromJson(carInfo, GetCarListResult.DataBean::class.java)
        maintenanceAppointmentDialog!!.setBookingCarInfo(carInfoData)
        // A missing "10055" entry passes null to the dialog.
        maintenanceAppointmentDialog!!.setServiceDemandData(configMap?.get("10055"))
        maintenanceAppointmentDialog!!.setRecommendData(recommendData)
        maintenanceAppointmentDialog!!.setNamePhoneData(
            ServiceManager.instant.AccountService?.getUserName() ?: "",
            ServiceManager.instant.AccountService?.getUserPhone() ?: ""
        )
        maintenanceAppointmentDialog!!.show()
    }

    /**
     * 查询保养门店
     */
    private fun queryMaintainShop(pageIndex: Int) {
        viewModel.queryMaintainShop(
            pageIndex,
            pageSize,
            areaId.toString(),
            keyword,
            matchBrand,
            unBrandMatchNum,
            orderByType,
            true,
            carTypesParam,
            maintainItemsParam,
            businessScopeParam,
            expertiseBrandsParam,
            is4S,
            isChain
        )
    }

    /**
     * 是否默认条件
     */
    private fun isDefaultCondition(): Boolean {
        // The area counts as default when areaId equals the first entry's code (the city-wide
        // entry) or when there are no entries.
        val defaultArea =
            if (busAreasConditions.size > 0) areaId == busAreasConditions[0].areaCode else true
        // The order counts as default when no order list exists, when it is empty, or when
        // orderByType matches its first value.
        val defaultOrder =
            orderConditions?.let { if (it.isNotEmpty()) orderByType == it[0].value else true } ?: true
        return defaultArea && defaultOrder && keyword.isNullOrEmpty() && carTypesParam.isNullOrEmpty() && maintainItemsParam.isNullOrEmpty() && businessScopeParam.isNullOrEmpty() && expertiseBrandsParam.isNullOrEmpty() && is4S == null && isChain == null
    }


    /**
     * 创建保养预约订单
     */
    private fun insertMaintainBookingOrder(
        bookingCarInfo: GetCarListResult.DataBean?,
        bookingTime: String,
        maintainShopIds: List<String>,
        name: String,
        phone: String,
        serviceRequire: ConfigInfo,
        serviceRequireText: String
    ) {
        viewModel.insertMaintainBookingOrder(
            bookingCarInfo,
            bookingTime,
            maintainShopIds,
            name,
            phone,
            serviceRequire,
            serviceRequireText
        )
    }

    private fun initRecycler() {
        refreshLayoutM.listener = this
        findViewById<RecyclerView>(R.id.recyclerViewM).adapter = mMStationAdapter
        // Items that are not DataListDTO are ignored. The detail page receives the shop id as a
        // string under "detailId".
        mMStationAdapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as? MaintenanceResult.DataDTO.DataListDTO
                ?: return@setOnItemClickListener
            val expertiseBrand = arrayListOf<String>()
            if (info.maintainItems != null && info.maintainItems.size != 0) {
                for (maintainItem in info.maintainItems) {
                    expertiseBrand.add(maintainItem.text)
                }
            }
            TheRouter.build("/maintenance/detail").withString("detailId", info.id.toString())
                .navigation()
        }
    }

    /**
     * The refresh layout calls this for refresh and for load-more. A page index of 0 is treated as
     * a fresh query and clears the postback values before requesting.
     */
    override fun requestData(pagerModule: PagerModule) {
        if (pagerModule.pageIndex == 0) {
            resetPostBackValue()
        }
        queryMaintainShop(pagerModule.pageIndex)
    }

    /**
     * Brings matchBrand back to 1 and clears unBrandMatchNum, so a new search does not carry over
     * the brand-matching state of the previous pages.
     */
    fun resetPostBackValue() {
        unBrandMatchNum = null
        matchBrand = 1
    }
}

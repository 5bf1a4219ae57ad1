/*
 * Shows a paged list of nearby maintenance shops that can be narrowed by a horizontal tag row, an
 * area drop menu and a keyword search, and lets a user with a car book a maintenance visit. Every
 * filter change ends in a refresh of mSmartRefreshLayout, which calls requestData; requestData
 * passes the current filterArea, keyword, brand-match values, sort type, isSecondaryMaintenance
 * flag and extraParams as JSON to the view model. The maintenanceListResult observer either
 * appends to or replaces the adapter data. It stores the server's brand-match values for the next
 * request and keeps up to three recommended shops for the booking dialog. The booking dialog and
 * the select_car and booking-result observers share the maintenanceAppointmentDialog field.
 */
package com.calrafen.module_main.v6.near_by_shop.ui

import android.content.Intent
import android.graphics.Color
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.ISystemConfigService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.widget.DropMenuCardButtonV3
import com.calrafen.module_main.v5.car_owner.adapter.CarOwnerShopListAdapter
import com.calrafen.module_main.v5.search.widget.BaseSearchTitleBar
import com.calrafen.module_main.v6.near_by_shop.NearByShopViewModel
import com.calrafen.module_main.v6.near_by_shop.adapter.TagListAdapter
import com.calrafen.module_main.v6.near_by_shop.widget.NearByShopTitleBar
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.dialog.MaintenanceAppointmentDialog
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.HorizontalListRecyclerView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.statusLayout.delegateImpl.ShopListEmptyDelegateImpl

/**
 * Acts as its own page listener, so mSmartRefreshLayout calls requestData for both refresh and
 * load-more.
 */
class NearByShopActivity : BaseActivity<NearByShopViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * A new instance replaces this one each time the dialog is built; the observers act on it only
     * while isShowing is true.
     */
    var maintenanceAppointmentDialog: MaintenanceAppointmentDialog? = null
    /**
     * Null means the first area entry is in effect, so no area value is sent. It also gates
     * whether a first-page result may overwrite recommendData.
     */
    var filterArea: IDropMenuService.NormalDropMenu? = null
    /**
     * Set from the intent, then set to null on any tag click so the request stops sending it and
     * the chosen tag's extraParams take over.
     */
    private var isSecondaryMaintenance: Boolean? = null

    private val tagAdapter: TagListAdapter by lazy { TagListAdapter() }
    private val adapter: CarOwnerShopListAdapter by lazy { CarOwnerShopListAdapter() }

    /**自动品牌匹配*/
    private var matchBrand: Int = 1

    /**非自动品牌匹配门店数量*/
    private var unBrandMatchNum: Int? = null

    /**
     * Never reassigned in this class, so every request sends the same sort value.
     */
    private var orderByType: String = "2"

    /**
     * Holds at most one entry, the one for the selected tag. It is cleared on each tag click and
     * serialized to JSON on every request.
     */
    private val extraParams: MutableMap<String, Any> by lazy { mutableMapOf() }

    private var keyword: String? = null

    /**
     * Read lazily on the first booking attempt; a null or empty group stops the dialog from
     * opening.
     */
    private val configs: List<ConfigInfo?>? by lazy { Infos.getConfigAllData()?.get("10055") }

    /**
     * Read eagerly when the activity is constructed. Tag click positions index straight into this
     * list, so it must stay the same list that was given to tagAdapter.
     */
    private val tagConfigs: MutableList<ConfigInfo> =
        Infos.getConfigAllData()?.get("10151") ?: mutableListOf()

    /**
     * Shops offered as recommendations in the booking dialog; stays null until an unfiltered first
     * page has loaded.
     */
    private var recommendData: List<MaintenanceResult.DataDTO.DataListDTO>? = null

    /**
     * Lazy lookups, so they are valid only once the layout from initLayoutId has been set.
     */
    val mSmartRefreshLayout by lazy { findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val tagRecyclerView by lazy { findViewById<HorizontalListRecyclerView>(R.id.tagRecyclerView) }
    private val recyclerView by lazy { findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val statusLayout by lazy { findViewById<StatusLayout>(R.id.statusLayout) }

    override fun initViewModel(): Class<NearByShopViewModel> {
        return NearByShopViewModel::class.java
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_more_nearby_shop_list_v6
    }

    override fun initTitleBar() {
        setStatusBarColor(Color.parseColor("#FAFAFA"))
        (getTitleBar() as NearByShopTitleBar?)?.let { titleBar ->
            titleBar.appointmentView?.let {
                // Debounced so repeated taps do not open several dialogs. A user without a car is
                // routed to car binding instead of seeing the dialog.
                ClickUtils.applyGlobalDebouncing(it) {
                    if (ServiceManager.instant.CarService?.hasCar() == true) {
                        // An empty adapter means no shop is currently listed, so there is nothing
                        // to book.
                        if (adapter.data.isEmpty()) {
                            ToastUtil.showToast(
                                applicationContext,
                                "暂无可预约的门店"
                            )
                            return@applyGlobalDebouncing
                        }
                        showAppointmentBottomSheetDialog()
                    } else {
                        ServiceManager.instant.AppRouteService?.selectBindCar(
                            false,
                            null,
                            true
                        )
                    }
                }
            }

            // Area options are fetched only when a selected city area code exists; otherwise the
            // area picker is never initialized.
            ServiceManager.instant.LocationService?.selectedCityAreaCode?.let {
                ServiceManager.instant.SystemConfigService?.getBackServiceSelectedAreaList(
                    it,
                    object :
                        ISystemConfigService.BackServiceDataCallBack {
                        override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {

                            // The first entry of this list is treated as the all-areas choice
                            // throughout the selection logic below.
                            val normalList: MutableList<IDropMenuService.NormalDropMenu> = list.map {
                                IDropMenuService.NormalDropMenu(
                                    it.key,
                                    it.value,
                                    it.tipsText,
                                )
                            }.toMutableList()

                            // The picker label starts as the first entry's text, or the fixed
                            // all-areas text if the list is empty.
                            findViewById<DropMenuCardButtonV3>(R.id.cityPickView)?.let { v ->
                                v.initData(normalList.firstOrNull()?.tipsText ?: "全部区域", false) {
                                    ServiceManager.instant.DropMenuService?.showNormal(
                                        titleBar,
                                        normalList,
                                        object :
                                            IDropMenuService.IDropMenuSelectCallBack {
                                            override fun onSelect(
                                                key: String,
                                                value: String?,
                                                tipsText: String?
                                            ) {
                                                // A null tipsText means the menu closed without a
                                                // choice. The label reverts to the current filter's
                                                // text and stays highlighted only if that filter
                                                // differs from the first entry. For example, with no
                                                // filter set, the label shows the first entry and is
                                                // not highlighted.
                                                if (tipsText == null) {
                                                    v.fold(
                                                        if (filterArea?.tipsText != null)
                                                            filterArea?.tipsText != normalList.firstOrNull()?.tipsText else false,
                                                        filterArea?.tipsText
                                                            ?: normalList.firstOrNull()?.tipsText
                                                            ?: "全部区域"
                                                    )
                                                } else {
                                                    // Choosing the first entry clears the filter rather
                                                    // than storing it, so requests send no area value.
                                                    if (tipsText == normalList.firstOrNull()?.tipsText) {
                                                        filterArea = null
                                                    } else {
                                                        filterArea = IDropMenuService.NormalDropMenu(
                                                            key, value, tipsText
                                                        )
                                                    }

                                                    v.fold(
                                                        tipsText != normalList.firstOrNull()?.tipsText,
                                                        tipsText
                                                    )
                                                }
                                                // Refreshes even when the menu was closed without a
                                                // change, so the list reloads with the same filters.
                                                mSmartRefreshLayout.autoRefresh()
                                            }
                                        },
                                    )
                                }
                            }
                        }
                    })
            }

            titleBar.addOnSearchListener(object : BaseSearchTitleBar.OnSearchListener {
                override fun onSearch(keyword: String, enumName: String?) {
                    // Stored for requestData; the refresh below reloads from the first page with
                    // the new keyword.
                    this@NearByShopActivity.keyword = keyword
                    mSmartRefreshLayout.autoRefresh()
                }

                override fun onCleanSearchHistory() {

                }

                // Clearing the search drops the keyword and reloads the unfiltered list.
                override fun onCleanSearch() {
                    keyword = null
                    mSmartRefreshLayout.autoRefresh()
                }
            })
        }
    }

    override fun initIntent() {
        // A missing extra reads as false.
        isSecondaryMaintenance =
            intent.getBooleanExtra("isSecondaryMaintenance", false)
    }

    /**
     * Runs after initIntent has set isSecondaryMaintenance, which the tag preselection below
     * depends on.
     */
    override fun initView() {
        mSmartRefreshLayout.listener = this
        tagRecyclerView.adapter = tagAdapter
        recyclerView.adapter = adapter

        tagAdapter.addChildClickViewIds(R.id.tvTag)
        tagAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvTag && position == tagAdapter.currentIndex.get()) return@setOnItemChildClickListener
            if (view.id == R.id.tvTag) {
                // A tag choice replaces the intent flag, so the flag is no longer sent as its own
                // request parameter.
                isSecondaryMaintenance = null
                tagAdapter.currentIndex.set(position)
                tagAdapter.notifyDataSetChanged()

                extraParams.clear()
                // The tag's text becomes the extra parameter key and its value the value. A tag
                // whose text is "0" adds nothing, leaving extraParams empty.
                tagConfigs[position].let {
                    if (it.text != "0") {
                        extraParams[it.text] = it.value
                    }
                }
                mSmartRefreshLayout.fastRefresh()
            }
        }

        // Preselects the tag whose text is isSecondaryMaintenance; if several match, the last one
        // wins. extraParams stays empty here, because the flag itself is sent as a request
        // parameter.
        if (isSecondaryMaintenance == true) {
            tagConfigs.forEachIndexed { index, configInfo ->
                if (configInfo.text == "isSecondaryMaintenance") {
                    tagAdapter.currentIndex.set(index)
                }
            }
        }

        // The adapter is given the same list instance that click positions index into.
        tagAdapter.setNewInstance(tagConfigs)
    }

    override fun initData() {
        // Each select_car event carries a car as JSON. It is applied only while the booking dialog
        // is open, and otherwise it is dropped.
        LiveEventBus.get("select_car", String::class.java)
            .observe(this) {
                if (maintenanceAppointmentDialog != null && maintenanceAppointmentDialog!!.isShowing) {
                    val default = GsonUtils.fromJson(it, GetCarListResult.DataBean::class.java)
                    maintenanceAppointmentDialog?.setBookingCarInfo(default)
                }
            }

        // Code 0 shows a success popup whose callback closes the booking dialog; any other code
        // shows the returned message as a toast.
        viewModel?.maintainBookingOrderData?.observe(this) {
            if (it.code == 0) {
                ServiceManager.instant.PopupService?.showNormalSingle(
                    this, "预约成功",
                    {
                        SpanUtils.with(it)
                            .append("请等待门店确认，您可在右上角或我的页面")
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .append(" 我的预约 ")
                            .setBold()
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .append("查看预约信息")
                            .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                            .create()
                    },
                    {
                        if (maintenanceAppointmentDialog != null && maintenanceAppointmentDialog!!.isShowing) {
                            maintenanceAppointmentDialog?.dismiss()
                        }
                    })
            } else {
                ServiceManager.instant.ToastService?.showShort(it.message.toString())
            }
        }

        viewModel?.maintenanceListResult?.observe(this) {
            // Paging state is bound to the new page before the code is checked, so this step runs
            // for failed results too.
            mSmartRefreshLayout.bind(
                adapter.data,
                it.data?.data?.data
            )

            if (it.code == 0) {
                // A result with null data returns here, which also skips the statusLayout binding
                // below.
                val result = it.data ?: return@observe
                // The server's brand-match values are kept and sent back on every later request.
                result.matchBrand?.let {
                    matchBrand = it
                }
                result.unBrandMatchNum?.let {
                    unBrandMatchNum = it
                }
                // Load-more appends the page to the adapter's own list and then resets the adapter
                // with that same list.
                if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                    result.data?.data?.let { list ->
                        with(adapter.data) {
                            addAll(list)

                            adapter.setList(this)
                        }
                    }
                } else {
                    result.data?.data?.let { list ->
                        if (filterArea == null) {
                            // Recommendations are captured only on a first-page load with no area
                            // filter, so they reflect the unfiltered nearby list. At most the
                            // first three shops are kept, e.g. a page of 10 gives items 0–2, as a
                            // copy, since load-more later grows the list.
                            recommendData = if (list.size > 3) {
                                list.subList(0, 3).toList()
                            } else {
                                list
                            }
                        }
                        // A first page replaces all earlier rows.
                        adapter.setNewInstance(list)
                    }
                }
            }

            // The empty-state view is told whether the current list holds any shops.
            statusLayout.bind(adapter.data, mSmartRefreshLayout, it.code) { list ->
                ShopListEmptyDelegateImpl(
                    this,
                    !list.isNullOrEmpty(),
                )
            }
        }
        // Starts the first load after the observers above are in place, so the first result is not
        // missed.
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * The null arguments are filters this screen does not use. Page index and size come from the
     * refresh layout's pager state.
     */
    override fun requestData(pagerModule: PagerModule) {
        viewModel?.queryMaintainShop(
            pagerModule.pageIndex,
            pagerModule.pageSize,
            filterArea?.value,
            keyword,
            matchBrand,
            unBrandMatchNum,
            orderByType,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            isSecondaryMaintenance,
            GsonUtils.toJson(extraParams)
        )
    }

    private fun showAppointmentBottomSheetDialog() {
        // Without service-demand options the dialog is not built, and the user sees a toast
        // instead.
        if (configs.isNullOrEmpty()) {
            ToastUtil.showToast(this, "获取配置数据失败")
            return
        }

        // Each call builds a fresh dialog, so the previous dialog's car, time and shop choices are
        // not carried over.
        maintenanceAppointmentDialog = MaintenanceAppointmentDialog(this)
        maintenanceAppointmentDialog?.setCancelable(true)
        maintenanceAppointmentDialog?.setCanceledOnTouchOutside(true)
        // The commit listener forwards every field of the form to the view model. The reply
        // arrives through maintainBookingOrderData.
        maintenanceAppointmentDialog?.setOnCommitClickListener { _, bookingCarInfo, bookingTime, maintainShopIds, name, phone, bookingService, serviceRequireText ->
            viewModel?.insertMaintainBookingOrder(
                bookingCarInfo,
                bookingTime,
                maintainShopIds,
                name,
                phone,
                bookingService,
                serviceRequireText
            )
        }

        //构建车辆信息数据
        val carInfo =
            SharedPreferencesUtils.getParam(this, "deFaultCar", "") as String
        // The saved default car preselects the dialog's car; a later select_car event can replace
        // it.
        val default: GetCarListResult.DataBean? =
            Gson().fromJson(carInfo, GetCarListResult.DataBean::class.java)
        maintenanceAppointmentDialog?.setBookingCarInfo(default)
        maintenanceAppointmentDialog?.setServiceDemandData(configs)
        // May pass null when no unfiltered first page has loaded yet.
        maintenanceAppointmentDialog?.setRecommendData(recommendData)
        maintenanceAppointmentDialog?.setNamePhoneData(
            ServiceManager.instant.AccountService?.getUserName() ?: "",
            ServiceManager.instant.AccountService?.getUserPhone() ?: ""
        )
        maintenanceAppointmentDialog?.show()
    }

    companion object {
        /**
         * Starts from the top activity's application context. The extra is read back in
         * initIntent.
         */
        fun open(isSecondaryMaintenance: Boolean) {
            Intent().run {
                putExtra("isSecondaryMaintenance", isSecondaryMaintenance)
                setClass(ActivityUtils.getTopActivity().applicationContext, NearByShopActivity::class.java)
                ActivityUtils.startActivity(this)
            }
        }
    }
}

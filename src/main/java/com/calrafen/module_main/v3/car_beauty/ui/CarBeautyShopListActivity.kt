/*
 * Shows a paged list of car beauty shops that can be narrowed by three drop-down filters (area,
 * service and sort) and by an optional coupon banner. The option lists for each drop-down come
 * from SystemConfigService callbacks. Each pick is stored in filterArea, filterService or
 * filterSort and then calls autoRefresh on the refresh layout. The refresh layout calls back into
 * requestData, which sends the filters, params, matchBrand and unBrandMatchNum to the view model.
 * Shop pages come back through maintenanceListResult and either replace or extend the adapter
 * list, while the coupon result toggles params between the intent value and a coupon filter.
 */
package com.calrafen.module_main.v3.car_beauty.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.ISystemConfigService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopListAdapter
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopSkuListAdapter
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v3.widget.DropMenuCardButtonV3
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.takeEllipsizeEnd
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

/**
 * Acts as the refresh layout's PageRefreshLoadMoreListener (set in initView), so every refresh or
 * load-more from mSmartRefreshLayout ends in requestData with that layout's PagerModule.
 */
class CarBeautyShopListActivity : BaseActivity<CarBeautyShopViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    private val layoutGroup: FrameLayout by lazy { findViewById(R.id.layoutGroup) }

    val mSmartRefreshLayout: PageSmartRefreshLayout by lazy { findViewById(R.id.mSmartRefreshLayout) }
    private val mRecyclerView: ListRecyclerView by lazy { findViewById(R.id.mRecyclerView) }

    private val statusLayout: StatusLayout by lazy { findViewById(R.id.statusLayout) }

    /**
     * One adapter instance is used throughout: its data list is passed to both
     * mSmartRefreshLayout.bind and statusLayout.bind, and load-more appends to that same list.
     */
    private val adapter: CarBeautyShopListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CarBeautyShopListAdapter()
    }

    companion object {
        /**
         * Puts the caller's params string into the "params" extra and starts the activity from the
         * top activity's application context; the same extra is read again whenever the coupon
         * filter is switched off.
         */
        fun open(params: String?) {
            val bundle = Intent()
            bundle.putExtra("params", params)
            bundle.setClass(
                ActivityUtils.getTopActivity().applicationContext,
                CarBeautyShopListActivity::class.java
            )
            ActivityUtils.startActivity(bundle)
        }
    }

    val mFilterSortView1: DropMenuCardButtonV3 by lazy { findViewById(R.id.mFilterSortView1) }
    val mFilterSortView2: DropMenuCardButtonV3 by lazy { findViewById(R.id.mFilterSortView2) }
    val mFilterSortView3: DropMenuCardButtonV3 by lazy { findViewById(R.id.mFilterSortView3) }
    val layoutFilter: LinearLayout by lazy { findViewById(R.id.layoutFilter) }

    /**
     * For all three filter fields, null means the first (default) entry of that menu is chosen;
     * requestData then sends null for area and sort and "0" for service.
     */
    private var filterService: IDropMenuService.NormalDropMenu? = null
    private var filterArea: IDropMenuService.NormalDropMenu? = null
    private var filterSort: IDropMenuService.NormalDropMenu? = null
    private var params: String? = null
    /**
     * Taken from the last successful non-empty response as toString() values and sent back with
     * the next request.
     */
    private var matchBrand: String? = null
    private var unBrandMatchNum: String? = null

    override fun initLayoutId(): Int? {
        return R.layout.activity_car_beauty_shop_list_v3
    }

    override fun initTitleBar() {
        setTitleText("车生活严选服务")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    /**
     * This is the baseline value of params; the coupon handlers overwrite params and later restore
     * it from the intent.
     */
    override fun initIntent() {
        params = intent.getStringExtra("params")
    }

    override fun initView() {
        // When the injected gift view invokes its callback, the coupon query runs again, and its
        // result updates the banner through the observer registered in initData.
        ServiceManager.instant.RandomGiftService?.inject(
            this,
            layoutGroup,
            "HD230410001",
        ) {
            viewModel?.requestMemberCouponByCompanyId(null)
        }
        // autoRefresh calls reach requestData only through this listener, so it must be set before
        // any refresh is triggered.
        mSmartRefreshLayout.listener = this
        mRecyclerView.adapter = adapter

        ServiceManager.instant.MobClickPointService?.make("XIMEI_LIEBIAO_001")
    }

    private val layoutCoupon: RoundLinearLayout by lazy { findViewById(R.id.layoutCoupon) }
    private val tvCoupon: TextView by lazy { findViewById(R.id.tvCoupon) }
    private val couponFilterOpenBtn: FrameLayout by lazy { findViewById(R.id.couponFilterOpenBtn) }
    private val couponFilterCloseBtn: RoundTextView by lazy { findViewById(R.id.couponFilterCloseBtn) }

    override fun initData() {

        // 获取所选城市 区域的 Code
        ServiceManager.instant.LocationService?.selectedCityAreaCode?.let {
            ServiceManager.instant.SystemConfigService?.getBackServiceSelectedAreaList(
                it,
                object :
                    ISystemConfigService.BackServiceDataCallBack {
                    override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                        // The first entry of the mapped list is treated as the "all" option
                        // throughout the select handling below.
                        val list = list.map {
                            IDropMenuService.NormalDropMenu(
                                it.key,
                                it.value,
                                it.tipsText
                            )
                        }.toMutableList()
                        // The button shows the first entry's tipsText, or "全部区域" when the list is
                        // empty; tapping it opens the menu anchored to layoutFilter.
                        mFilterSortView1.initData(list.firstOrNull()?.tipsText ?: "全部区域") {
                            ServiceManager.instant.DropMenuService?.showNormal(
                                layoutFilter,
                                list,
                                object : IDropMenuService.IDropMenuSelectCallBack {
                                    override fun onSelect(
                                        key: String,
                                        value: String?,
                                        tipsText: String?
                                    ) {
                                        // A null tipsText means the menu closed without a pick.
                                        // The button folds back to the stored choice and is
                                        // highlighted only if that choice differs from the first
                                        // entry. For example, with a stored choice "X" the call is
                                        // fold(true, "X"); with none stored it is fold(false,
                                        // first label).
                                        if (tipsText == null) {
                                            mFilterSortView1.fold(
                                                filterArea?.tipsText != null && filterArea?.tipsText != list.firstOrNull()?.tipsText,
                                                filterArea?.tipsText ?: list.firstOrNull()?.tipsText
                                                ?: "全部区域"
                                            )
                                        } else {
                                            // Choosing the first entry clears the filter instead
                                            // of storing it, so requestData sends null for the
                                            // area.
                                            filterArea = if (tipsText == list.firstOrNull()?.tipsText) {
                                                null
                                            } else {
                                                IDropMenuService.NormalDropMenu(key, value, tipsText)
                                            }
                                            mFilterSortView1.fold(
                                                tipsText != list.firstOrNull()?.tipsText,
                                                tipsText
                                            )
                                        }
                                        // Runs after a dismissal as well as after a pick, so
                                        // closing the menu also reloads from the first page.
                                        mSmartRefreshLayout.autoRefresh()
                                    }
                                })
                        }
                    }
                })
        }

        // Same flow as the area menu, but fetched without a city code; a cleared service filter
        // reaches requestData as "0".
        ServiceManager.instant.SystemConfigService?.getBackServiceCarBeautyShopAllServerList(object :
            ISystemConfigService.BackServiceDataCallBack {
            override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                // 数据转换
                val list = list.map {
                    IDropMenuService.NormalDropMenu(
                        it.key,
                        it.value,
                        it.tipsText
                    )
                }.toMutableList()
                mFilterSortView2.initData(list.firstOrNull()?.tipsText ?: "全部服务") {
                    ServiceManager.instant.DropMenuService?.showNormal(
                        layoutFilter,
                        list,
                        object : IDropMenuService.IDropMenuSelectCallBack {
                            override fun onSelect(key: String, value: String?, tipsText: String?) {
                                // Restores the label and highlight from filterService, mirroring
                                // the area case.
                                if (tipsText == null) {
                                    mFilterSortView2.fold(
                                        filterService?.tipsText != null && filterService?.tipsText != list.firstOrNull()?.tipsText,
                                        filterService?.tipsText ?: list.firstOrNull()?.tipsText
                                        ?: "全部服务"
                                    )
                                } else {
                                    // Picking the first entry resets filterService to null.
                                    filterService =
                                        if (tipsText == list.firstOrNull()?.tipsText) {
                                            null
                                        } else {
                                            IDropMenuService.NormalDropMenu(key, value, tipsText)
                                        }
                                    mFilterSortView2.fold(
                                        tipsText != list.firstOrNull()?.tipsText,
                                        tipsText
                                    )
                                }
                                mSmartRefreshLayout.autoRefresh()
                            }
                        })
                }
            }
        })

        // Same flow again for sorting; a cleared sort reaches requestData as null.
        ServiceManager.instant.SystemConfigService?.getBackServiceSelectedMaintenanceSortList(object :
            ISystemConfigService.BackServiceDataCallBack {
            override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                val list = list.map {
                    IDropMenuService.NormalDropMenu(
                        it.key,
                        it.value,
                        it.tipsText
                    )
                }.toMutableList()
                mFilterSortView3.initData(list.firstOrNull()?.tipsText ?: "综合排序") {
                    ServiceManager.instant.DropMenuService?.showNormal(
                        layoutFilter,
                        list,
                        object : IDropMenuService.IDropMenuSelectCallBack {
                            override fun onSelect(key: String, value: String?, tipsText: String?) {
                                if (tipsText == null) {
                                    mFilterSortView3.fold(
                                        filterSort?.tipsText != null && filterSort?.tipsText != list.firstOrNull()?.tipsText,
                                        filterSort?.tipsText ?: list.firstOrNull()?.tipsText
                                        ?: "综合排序"
                                    )
                                } else {
                                    // Picking the first entry resets filterSort to null.
                                    filterSort = if (tipsText == list.firstOrNull()?.tipsText) {
                                        null
                                    } else {
                                        IDropMenuService.NormalDropMenu(key, value, tipsText)
                                    }
                                    mFilterSortView3.fold(
                                        tipsText != list.firstOrNull()?.tipsText,
                                        tipsText
                                    )
                                }
                                mSmartRefreshLayout.autoRefresh()
                            }
                        })
                }
            }
        })

        viewModel?.maintenanceListResult?.observe(this) {
            // bind is called before the success check, so it sees every response, including failed
            // and empty pages.
            mSmartRefreshLayout.bind(adapter.data, it.data?.data?.data)
            // Only a success code with a non-empty page touches the adapter; a failed or empty
            // page leaves the current items in place and lets statusLayout decide what to show.
            if ((it.code == 0) && it.data?.data?.data?.isNotEmpty() == true) {
                // 记录匹配的品牌
                matchBrand = it?.data?.matchBrand.toString()
                unBrandMatchNum = it?.data?.unBrandMatchNum.toString()
                // Each shop becomes an adapter item: missing ids become "" before toString, and
                // missing names, image URLs and district text become "".
                val data = it.data?.data?.data?.map { maintenanceX ->
                    CarBeautyShopListAdapter.ListItem(
                        (maintenanceX.id ?: "").toString(),
                        (maintenanceX.companyId ?: "").toString(),
                        maintenanceX.shopName ?: "",
                        maintenanceX.maintainShopHeaderImgUrl ?: "",
                        maintenanceX.districtIdText ?: "",
                        maintenanceX.distance,
                        maintenanceX.serviceTypeList ?: ArrayList(),
                        tags = if (maintenanceX.partnerStores == 1) {
                            // Partner stores (partnerStores == 1) show serviceTagList as tags; all
                            // other stores show the text of their maintainItems, with a null text
                            // mapped to "".
                            maintenanceX.serviceTagList ?: ArrayList()
                        } else {
                            maintenanceX.maintainItems?.map { item ->
                                item.text ?: ""
                            }?.toMutableList() ?: ArrayList()
                        },
                        skuList = maintenanceX.productDtoList?.map { it ->
                            val productPicUrl = it.productPicUrl
                            val companyId = it.companyId
                            val id = it.id
                            val spuName = it.spuName ?: ""
                            val price = it.price ?: 0.0
                            val marketPrice = it.marketPrice ?: 0.0
                            val productDetail = it.productDetail ?: ""
                            val invoiceInfo = it.invoiceInfo ?: ""
                            val refundTimeLimit = it.refundTimeLimit ?: ""
                            val usageMode = it.usageMode ?: ""
                            CarBeautyShopSkuListAdapter.Sku(
                                productPicUrl,
                                companyId,
                                id,
                                spuName,
                                price,
                                marketPrice,
                                productDetail,
                                invoiceInfo,
                                refundTimeLimit,
                                usageMode
                            )

                        }?.toMutableList() ?: ArrayList()
                    )
                }?.toMutableList() ?: ArrayList()
                // On load-more the new page is appended to the current list. For example, 20 shown
                // items plus a page of 10 give 30. Any other request replaces the list with the
                // new page.
                if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                    val data1 = adapter.data
                    data1.addAll(data)
                    adapter.setList(data1)
                } else {
                    adapter.setNewInstance(data)
                }
            }
            // The empty-state delegate receives whether the adapter list has items; its text and
            // image are used when no shop matches.
            statusLayout.bind(adapter.data, mSmartRefreshLayout, it.code) { list ->
                NormalImageTextEmptyDelegateImpl(
                    this,
                    !list.isNullOrEmpty(),
                    R.drawable.img_empty_bg_1_v3,
                    "暂时没有符合条件的门店",
                    bgColor = Color.parseColor("#FAFAFA")
                )
            }
        }

        // A success code with non-null data shows the banner. The coupon name is shortened by
        // takeEllipsizeEnd(9), and both buttons get handlers that capture this result's couponId.
        viewModel?.requestMemberCouponByCompanyIdResult?.observe(this) {
            if (it != null && it.code == 0 && it.data != null) {
                layoutCoupon.visibility = View.VISIBLE
                tvCoupon.text = (it.data?.couponName ?: "").takeEllipsizeEnd(9)

                // Turning the coupon filter on replaces params with JSON holding only filterValue
                // (the coupon id), reloads, swaps the buttons and tints the banner. The 2000 ms
                // debounce drops repeated taps.
                ClickUtils.applyGlobalDebouncing(couponFilterOpenBtn, 2000L) { _ ->
                    params = GsonUtils.toJson(
                        mapOf(
                            "filterValue" to it.data?.couponId.toString()
                        )
                    )
                    mSmartRefreshLayout.autoRefresh()
                    couponFilterOpenBtn.visibility = View.GONE
                    couponFilterCloseBtn.visibility = View.VISIBLE

                    layoutCoupon.delegate.backgroundColor = Color.parseColor("#FFFFE8E8")
                    layoutCoupon.delegate.backgroundPressColor = Color.parseColor("#FFFFE8E8")
                }
                // Turning the filter off restores params from the intent, reloads and returns the
                // buttons and banner colour to their default state.
                ClickUtils.applyGlobalDebouncing(couponFilterCloseBtn, 2000L) { _ ->
                    params = intent.getStringExtra("params")
                    mSmartRefreshLayout.autoRefresh()

                    couponFilterOpenBtn.visibility = View.VISIBLE
                    couponFilterCloseBtn.visibility = View.GONE

                    layoutCoupon.delegate.backgroundColor = Color.WHITE
                    layoutCoupon.delegate.backgroundPressColor = Color.WHITE
                }
            } else {
                // Any failed or empty coupon result hides the banner, and an active coupon filter
                // is switched off so the params from the intent are used again.
                layoutCoupon.visibility = View.GONE
                // The reset runs only when the coupon filter is currently on, which is shown by
                // the close button being visible.
                if (couponFilterCloseBtn.visibility == View.VISIBLE) {
                    params = intent.getStringExtra("params")
                    couponFilterOpenBtn.visibility = View.VISIBLE
                    couponFilterCloseBtn.visibility = View.GONE
                    layoutCoupon.delegate.backgroundColor = Color.WHITE
                    layoutCoupon.delegate.backgroundPressColor = Color.WHITE
                    mSmartRefreshLayout.autoRefresh()
                }
            }
        }
        // Initial coupon query; onResume repeats it, so the banner and its handlers are refreshed
        // each time the screen returns.
        viewModel?.requestMemberCouponByCompanyId(null)

        // Loads the first page with no filters chosen yet, plus whatever params the intent
        // carried.
        mSmartRefreshLayout.autoRefresh()
    }

    /**
     * Builds the shop query from the pager's page index and size, the three filters, the brand
     * match values from the previous response and the current params (intent value or coupon
     * filter JSON).
     */
    override fun requestData(pagerModule: PagerModule) {
        viewModel?.queryMaintainShop(
            pagerModule.pageIndex,
            pagerModule.pageSize,
            filterArea?.value,
            filterSort?.value,
            filterService?.value ?: "0",
            matchBrand,
            unBrandMatchNum,
            extraParams = this.params,
        )
    }

    /**
     * Re-queries the coupon on every resume; if the coupon is now missing, the observer's else
     * branch switches off an active coupon filter and reloads.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.requestMemberCouponByCompanyId(null)
    }

    override fun initViewModel(): Class<CarBeautyShopViewModel> {
        return CarBeautyShopViewModel::class.java
    }

}

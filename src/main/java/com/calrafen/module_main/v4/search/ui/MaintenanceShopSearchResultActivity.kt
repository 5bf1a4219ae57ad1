/*
 * Shows shop search results for a keyword that arrives in the launching intent, with three
 * drop-down filters for area, service and sort. Each filter's options come back asynchronously
 * from the system config service. Picking an option stores it in a field, or clears the field when
 * the first "all" entry is picked, and then triggers a refresh. On refresh or load-more, the
 * layout calls requestData, which first checks the hit-keyword list to decide whether to query by
 * the plain keyword or by a tag keyword. The observer on maintenanceListResult maps each page into
 * adapter items, then appends them or replaces the list, adds a result-count header on the first
 * page and updates the status view.
 */
package com.calrafen.module_main.v4.search.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.ISystemConfigService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopSkuListAdapter
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v3.widget.DropMenuCardButtonV3
import com.calrafen.module_main.v4.search.adapter.MaintenanceShopListAdapter
import com.calrafen.module_main.v4.search.widget.SearchResultTitleBarV4
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

/**
 * 搜索结果页
 */
class MaintenanceShopSearchResultActivity : BaseActivity<CarBeautyShopViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * Null until initIntent reads the extra. initTitleBar, the result header and requestData all
     * read it, so they only see the keyword when they run after initIntent.
     */
    private var searchKeyWord : String? = null
    /**
     * The load-more branch adds to this adapter's data list in place, so the list it holds grows
     * page by page.
     */
    private val adapter : MaintenanceShopListAdapter by lazy {MaintenanceShopListAdapter()}
    private val mSmartRefreshLayout: PageSmartRefreshLayout by lazy { findViewById(R.id.mSmartRefreshLayout) }
    private val mRecyclerView: ListRecyclerView by lazy { findViewById(R.id.mRecyclerView) }
    private val statusLayout: StatusLayout by lazy { findViewById(R.id.statusLayout) }
    private val mFilterSortView1: DropMenuCardButtonV3 by lazy { findViewById(R.id.mFilterSortView1) }
    private val mFilterSortView2: DropMenuCardButtonV3 by lazy { findViewById(R.id.mFilterSortView2) }
    private val mFilterSortView3: DropMenuCardButtonV3 by lazy { findViewById(R.id.mFilterSortView3) }
    private val layoutFilter: LinearLayout by lazy { findViewById(R.id.layoutFilter) }

    /**
     * Currently chosen filter entries. Null means nothing is chosen or the first "all" entry was
     * picked. requestData sends their value, so a null field sends null for that filter.
     */
    private var filterService: IDropMenuService.NormalDropMenu? = null
    private var filterArea: IDropMenuService.NormalDropMenu? = null
    private var filterSort: IDropMenuService.NormalDropMenu? = null
    /**
     * Copied from the last successful non-empty response with toString() and sent back unchanged
     * on the next query, so each page request carries what the previous page returned.
     */
    private var matchBrand: String? = null
    private var unBrandMatchNum: String? = null

    override fun initLayoutId(): Int = R.layout.activity_search_result_maintenance_shop_v4

    override fun initTitleBar() {
        // The status bar colour matches the empty-view background used in the statusLayout
        // delegate below.
        setStatusBarColor(Color.parseColor("#FAFAFA"))
        (getTitleBar() as? SearchResultTitleBarV4)?.setResultPageConfig(searchKeyWord)
    }

    override fun initIntent() {
        searchKeyWord = intent.getStringExtra("searchKeyWord")
    }

    override fun initView() {
        // Hides any soft keyboard still open when this page appears.
        KeyboardUtils.hideSoftInput(this)
        // Registering this activity as the listener is what routes every refresh and load-more to
        // requestData.
        mSmartRefreshLayout.listener = this
        mRecyclerView.adapter = adapter
    }

    /**
     * The three filter blocks below are independent asynchronous requests, and their callbacks may
     * arrive in any order. The area block only runs when the location service has a selected city
     * area code; otherwise the area button never gets data.
     */
    override fun initData() {
        //选择区域
        ServiceManager.getInstant().LocationService?.selectedCityAreaCode?.let { cityCode ->
            ServiceManager.getInstant().SystemConfigService?.getBackServiceSelectedAreaList(cityCode,
                object : ISystemConfigService.BackServiceDataCallBack {
                    override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                        // Converted to the drop-menu type. The first entry acts as the "all areas"
                        // option: its tipsText labels the button and counts as "no filter".
                        val list =
                            list.map {
                                IDropMenuService.NormalDropMenu(
                                    it.key,
                                    it.value,
                                    it.tipsText
                                )
                            }.toMutableList()
                        // "全部区域" is only the label when the returned list is empty.
                        mFilterSortView1.initData(list.firstOrNull()?.tipsText ?: "全部区域") {
                            // Tapping the button opens the menu anchored under layoutFilter.
                            ServiceManager.getInstant().DropMenuService?.showNormal(
                                layoutFilter,
                                list,
                                object : IDropMenuService.IDropMenuSelectCallBack {
                                    override fun onSelect(selectKey: String, selectValue: String?, selectName: String?) {
                                        // A null name means the menu closed without a choice. The
                                        // button folds back to the stored state: highlighted only
                                        // when a stored, non-first entry exists. For example, a
                                        // stored tipsText "B" with first entry "A" gives
                                        // fold(true, "B"), while a null filterArea gives
                                        // fold(false, "A").
                                        if (selectName == null) {//清空
                                            mFilterSortView1.fold(
                                                filterArea?.tipsText != null && filterArea?.tipsText != list.firstOrNull()?.tipsText,
                                                filterArea?.tipsText ?: (list.firstOrNull()?.tipsText ?: "全部区域")
                                            )
                                        } else {
                                            // Picking the first entry clears the filter instead of
                                            // storing it, so the query sends no area value.
                                            if (selectName == list.firstOrNull()?.tipsText) {
                                                filterArea = null
                                            } else {
                                                filterArea = IDropMenuService.NormalDropMenu(
                                                    selectKey,
                                                    selectValue,
                                                    selectName
                                                )
                                            }
                                            // Highlighted only when the picked name is not the
                                            // first entry's name.
                                            mFilterSortView1.fold(
                                                selectName != list.firstOrNull()?.tipsText,
                                                selectName
                                            )
                                        }
                                        // Runs on every callback, including plain dismissal, so
                                        // closing the menu also reloads from page one.
                                        mSmartRefreshLayout.fastRefresh()
                                    }
                                })
                        }
                    }
                })
        }
        //选择服务
        ServiceManager.getInstant().SystemConfigService?.getBackServiceCarBeautyShopAllServerList(
            object : ISystemConfigService.BackServiceDataCallBack {
                // Same flow as the area filter, applied to filterService with "全部服务" as the
                // empty-list label. This block does not depend on a city code.
                override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                    val list =
                        list.map {
                            IDropMenuService.NormalDropMenu(
                                it.key,
                                it.value,
                                it.tipsText
                            )
                        }.toMutableList()
                    mFilterSortView2.initData(list.firstOrNull()?.tipsText ?: "全部服务") {
                        ServiceManager.getInstant().DropMenuService?.showNormal(
                            layoutFilter,
                            list,
                            object : IDropMenuService.IDropMenuSelectCallBack {
                                override fun onSelect(
                                    selectKey: String,
                                    selectValue: String?,
                                    selectName: String?,
                                ) {
                                    // The menu closed without a choice, so the button is restored
                                    // from filterService in the same way as the area button.
                                    if (selectName == null) {//清空
                                        mFilterSortView2.fold(
                                            filterService?.tipsText != null && filterService?.tipsText != list.firstOrNull()?.tipsText,
                                            filterService?.tipsText ?: (list.firstOrNull()?.tipsText ?: "全部服务")
                                        )
                                    } else {
                                        // The first ("all services") entry clears filterService.
                                        if (selectName == list.firstOrNull()?.tipsText) {
                                            filterService = null
                                        } else {
                                            filterService = IDropMenuService.NormalDropMenu(
                                                selectKey,
                                                selectValue,
                                                selectName
                                            )
                                        }
                                        mFilterSortView2.fold(
                                            selectName != (list.firstOrNull()?.tipsText),
                                            selectName
                                        )
                                    }
                                    // Reloads from the first page with the new service filter.
                                    mSmartRefreshLayout.fastRefresh()
                                }
                            })
                    }
                }
            })
        //选择排序
        ServiceManager.getInstant().SystemConfigService?.getBackServiceSelectedMaintenanceSortList(
            object : ISystemConfigService.BackServiceDataCallBack {
                // Same flow again for the sort order, stored in filterSort with "综合排序" as the
                // empty-list label.
                override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                    val list =
                        list.map {
                            IDropMenuService.NormalDropMenu(
                                it.key,
                                it.value,
                                it.tipsText
                            )
                        }.toMutableList()
                    mFilterSortView3.initData(list.firstOrNull()?.tipsText ?: "综合排序") {
                        ServiceManager.getInstant().DropMenuService?.showNormal(
                            layoutFilter,
                            list,
                            object : IDropMenuService.IDropMenuSelectCallBack {
                                override fun onSelect(
                                    selectKey: String,
                                    selectValue: String?,
                                    selectName: String?,
                                ) {
                                    // On dismissal, the sort button is restored from filterSort.
                                    if (selectName == null) {//清空
                                        mFilterSortView3.fold(
                                            filterSort?.tipsText != null && filterSort?.tipsText != list.firstOrNull()?.tipsText,
                                            filterSort?.tipsText ?: (list.firstOrNull()?.tipsText ?: "综合排序")
                                        )
                                    } else {
                                        // The first sort entry counts as the default order and is
                                        // stored as null.
                                        if (selectName == list.firstOrNull()?.tipsText) {
                                            filterSort = null
                                        } else {
                                            filterSort = IDropMenuService.NormalDropMenu(
                                                selectKey,
                                                selectValue,
                                                selectName
                                            )
                                        }
                                        mFilterSortView3.fold(
                                            selectName != (list.firstOrNull()?.tipsText),
                                            selectName
                                        )
                                    }
                                    // Reloads so the new sort order applies from the first page.
                                    mSmartRefreshLayout.fastRefresh()
                                }
                            })
                    }
                }
            })
        //观察页面变化
        viewModel?.maintenanceListResult?.observe(this) {
            // Paging state is updated from the current adapter data and the new page before the
            // adapter itself changes.
            mSmartRefreshLayout.bind(adapter.data, it.data?.data?.data)
            // Only a zero code with a non-empty page counts as success. A zero code with an empty
            // page falls to the else branch.
            if (it.code == 0 && !it.data?.data?.data.isNullOrEmpty()) {
                matchBrand = it.data?.matchBrand.toString()
                unBrandMatchNum = it.data?.unBrandMatchNum.toString()
                // Each response item becomes a ListItem. Missing text becomes "" and missing lists
                // become empty lists, while prices in the SKUs default to 0.0.
                val vm: MutableList<MaintenanceShopListAdapter.ListItem> = it.data?.data?.data?.map { item ->
                    MaintenanceShopListAdapter.ListItem(
                        item.id?.toString() ?: "",
                        item.companyId?.toString() ?: "",
                        item.shopName ?: "",
                        item.maintainShopHeaderImgUrl ?: "",
                        item.districtIdText ?: "",
                        item.distance,
                        if (item.partnerStores == 1) {
                            // Shops with partnerStores == 1 show their serviceTagList. All others
                            // show the text of their maintainItems.
                            item.serviceTagList ?: mutableListOf()
                        } else {
                            item.maintainItems?.map { serverItem -> serverItem.text ?: "" }?.toMutableList()
                                ?: mutableListOf()
                        },
                        item.productDtoList?.map { sku ->
                            CarBeautyShopSkuListAdapter.Sku(
                                sku.productPicUrl,
                                sku.companyId,
                                sku.id,
                                sku.spuName ?: "",
                                sku.price ?: 0.0,
                                sku.marketPrice ?: 0.0,
                                sku.productDetail ?: "",
                                sku.invoiceInfo ?: "",
                                sku.refundTimeLimit ?: "",
                                sku.usageMode ?: ""
                            )
                        }?.toMutableList() ?: mutableListOf(),
                        item.expertBands?.map { expertBands -> expertBands.logoUrl ?: "" }?.toMutableList()
                            ?: mutableListOf(),
                        item.partnerStores?.takeIf { param -> param == 1 } != null,
                    )
                }?.toMutableList() ?: mutableListOf()
                // Load-more appends the new page to the existing data and hands the whole list
                // back to the adapter.
                if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                    // This is the adapter's own list, mutated in place before setList.
                    val addData = adapter.data
                    addData.addAll(vm)
                    adapter.setList(addData)
                } else {
                    // On the first page, any old header is removed so refreshes never stack
                    // headers. A new one then shows the keyword and the total count, with the
                    // total falling back to 0.
                    adapter.removeAllHeaderView()
                    adapter.addHeaderView(TextView(this).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The margins are 16dp on the left, right and bottom, and none on top.
                            setMargins(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
                        }
                        textSize = 14f
                        // The base text is dark grey. The keyword and the count are recoloured by
                        // the spans below.
                        setTextColor(resources.getColor(R.color.cl_333))
                    }.apply {
                        SpanUtils.with(this)
                            .append("共检索到关键字“")
                            .append(searchKeyWord ?: "")
                            .setForegroundColor(resources.getColor(R.color.cl_fd5b20))
                            .append("”相关企业 ")
                            .append((it.data?.data?.total ?: 0).toString())
                            .setForegroundColor(resources.getColor(R.color.cl_fd5b20))
                            .append(" 家")
                            .create()
                    })
                    // Replaces the list with the first page.
                    adapter.setNewInstance(vm)
                }
            } else {
                // On failure or an empty page, the list is cleared only for a first-page load. A
                // failed load-more keeps the items already shown.
                if (!mSmartRefreshLayout.pagerModule.isLoadMore) {
                    adapter.setNewInstance(mutableListOf())
                }
            }
            // The status layout chooses content, empty or error from the adapter data, the refresh
            // layout and the code. The lambda builds the empty view, passing whether its own
            // argument is non-empty.
            statusLayout.bind(adapter.data, mSmartRefreshLayout, it.code) {
                NormalImageTextEmptyDelegateImpl(
                    this,
                    !it.isNullOrEmpty(),
                    R.drawable.img_empty_bg_1_v3,
                    "暂时没有符合条件的门店",
                    Color.parseColor("#FAFAFA")
                )
            }
        }
        // Issued after the observer is registered so the first response is delivered to it. The
        // filter fields are still null at this point unless a menu was already used.
        mSmartRefreshLayout.fastRefresh()
    }

    /**
     * Called by the refresh layout with the page index and size to load. The query itself waits
     * for the hit-keyword list to arrive, so no request is sent when SystemConfigService is
     * absent.
     */
    override fun requestData(pagerModule: PagerModule) {
        ServiceManager.getInstant().SystemConfigService?.getBackServiceHitKeyWordList(object :
            ISystemConfigService.BackServiceDataCallBack {
            override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                // Takes the value of the last entry whose tipsText equals the search keyword. For
                // example, if the keyword matches an entry's tipsText, that entry's value becomes
                // tagKeyWord.
                val tagKeyWord =
                    list.findLast { it.tipsText == searchKeyWord }?.value//查找是否有重点关键字
                // When there is no match or the value is empty, the query sends the raw keyword.
                if (tagKeyWord.isNullOrEmpty()) {
                    // The filter values and the brand-match fields from the previous response go
                    // with each page.
                    viewModel?.queryMaintainShop(
                        pagerModule.pageIndex,
                        pagerModule.pageSize,
                        filterArea?.value,
                        filterSort?.value,
                        filterService?.value,
                        matchBrand,
                        unBrandMatchNum,
                        searchKeyWord
                    )//只涉及关键字
                } else {
                    //可以涉及重点关键字匹配
                    viewModel?.queryMaintainShop(
                        pagerModule.pageIndex,
                        pagerModule.pageSize,
                        filterArea?.value,
                        filterSort?.value,
                        filterService?.value,
                        matchBrand,
                        unBrandMatchNum,
                        null,
                        tagKeyWord
                    )
                }
            }
        })
    }

    /**
     * Pairs with the fade used on launch, so the page fades out on close as well.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        /**
         * @param activity 上下文
         * @param searchKeyWord 搜索的关键字
         */
        fun startActivity(activity: Activity, searchKeyWord : String, requestCode : Int = 0) {
            // Builds an explicit intent carrying the keyword under the same extra key that
            // initIntent reads.
            val intent = Intent()
            intent.putExtra("searchKeyWord", searchKeyWord)
            intent.setClass(activity.applicationContext, MaintenanceShopSearchResultActivity::class.java)
            // Started for a result with requestCode, which defaults to 0 when not given.
            ActivityUtils.startActivityForResult(activity, intent, requestCode)
            // Applies the fade transition on the caller, matching the one in finish.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Tells the base activity which view model class supplies maintenanceListResult and
     * queryMaintainShop.
     */
    override fun initViewModel(): Class<CarBeautyShopViewModel> = CarBeautyShopViewModel::class.java
}

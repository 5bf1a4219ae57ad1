/*
 * Runs the learn-drive home tab. It fills two icon grids from a cached JSON string, sets up sort
 * tabs and area and class drop-down filters, and shows a paged list of driving schools. The
 * refresh layout calls requestData with its pager module. The view model's LiveData results then
 * flow back through the observers in initData into the adapter, the VIP float button and the
 * status layout. The four filter fields are shared state: the tabs and drop-downs write them, and
 * requestData and requestDataDefault read them. initView must run before initData so the listener
 * and adapter are attached when results arrive.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.calrafen.module_main.v6.learn_drive.ui.checkCurrentUserVipCouponInfo as checkVipCouponInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.LottieAnimationView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.IDropMenuService.NormalDropMenu
import com.base.component.service.interfaces.ISystemConfigService
import com.base.component.service.interfaces.ISystemConfigService.BackServiceConfigData
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.DriveSchoolListAdapter
import com.calrafen.module_main.v2.vm.LearnDriveViewModel
import com.calrafen.module_main.v3.learn_drive.widget.FilterSortViewV3
import com.calrafen.module_main.v3.learn_drive.widget.LearnDriveHomePagerTitleBarV3
import com.calrafen.module_main.v3.util.MainActivityUtils
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.calrafen.module_main.v3.widget.DropMenuCardButtonV3
import com.calrafen.module_main.v6.widget.DynamicGridMenuView
import com.calrafen.module_main.v6.widget.LearnDriveVipBuyView
import com.calrafen.module_main.v6.widget.LearnDriveVipCouponTipsView
import com.flyco.roundview.RoundFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.ApiServiceEnums
import com.seldenia.base.api.ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
import com.seldenia.base.api.ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC
import com.seldenia.base.api.ApiServiceEnums.DRIVERSCHOOL_SEARCH_SORT_DISTANCE
import com.seldenia.base.api.ApiServiceEnums.DRIVERSCHOOL_SEARCH_SORT_GRADE
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult
import com.seldenia.base.bean.QuerySchoolListResult
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.widget.CarOwnerBanner
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.SignUpDriveSchoolView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing PageRefreshLoadMoreListener lets the refresh layout drive paging by calling
 * requestData on refresh and load-more.
 */
class LearnDriveHomePagerFragment : BaseFragment<LearnDriveViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * Set from a drop-down selection and cleared to null by the first sort tab; while null, the
     * matching request argument is null.
     */
    internal var filterClass: IDropMenuService.NormalDropMenu? = null
    internal var filterArea: IDropMenuService.NormalDropMenu? = null
    /**
     * Null while the first tab is active; otherwise the distance or grade sort, whose code is sent
     * to the request as a string.
     */
    private var filterSortType: ApiServiceEnums? = null

    /**
     * One map is passed to both grid menus' init calls, so whatever the two views store in it is
     * shared between them.
     */
    private val iconMap: MutableMap<String, Drawable> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HashMap<String, Drawable>()
    }

    /**
     * Each lazy view is looked up once; if it is first read while mRootView is null, the cached
     * null is kept for the fragment's life.
     */
    private val layoutStudent by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutStudent) }
    private val layoutGridMenu2 by lazy { mRootView?.findViewById<RoundFrameLayout>(R.id.layoutGridMenu2) }
    private val gridMenuView by lazy { mRootView?.findViewById<DynamicGridMenuView>(R.id.gridMenuView) }
    private val gridMenuView2 by lazy { mRootView?.findViewById<DynamicGridMenuView>(R.id.gridMenuView2) }
    private val layoutTimeClass by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutTimeClass) }
    private val layoutTimeRecord by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutTimeRecord) }
    private val mFilterSortView1 by lazy { mRootView?.findViewById<FilterSortViewV3>(R.id.mFilterSortView1) }
    private val mFilterSortView2 by lazy { mRootView?.findViewById<FilterSortViewV3>(R.id.mFilterSortView2) }
    private val mFilterSortView3 by lazy { mRootView?.findViewById<FilterSortViewV3>(R.id.mFilterSortView3) }
    internal val mFilterArea by lazy { mRootView?.findViewById<DropMenuCardButtonV3>(R.id.mFilterArea) }
    internal val mFilterClass by lazy { mRootView?.findViewById<DropMenuCardButtonV3>(R.id.mFilterClass) }
    private val mSignUpDriveSchoolView by lazy { mRootView?.findViewById<SignUpDriveSchoolView>(R.id.mSignUpDriveSchoolView) }
    private val layoutBottom by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutBottom) }
    private val recommendRecyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.recommendRecyclerView) }
    internal val layoutFilterRoot by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutFilterRoot) }
    private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val appBarLayout by lazy { mRootView?.findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val layoutTop by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutTop) }
    private val layoutListRoot by lazy { mRootView?.findViewById<FrameLayout>(R.id.layoutListRoot) }
    private val ivLearnDriveVip by lazy { mRootView?.findViewById<LottieAnimationView>(R.id.ivLearnDriveVip) }
    private val learnDriveVipBuyView by lazy { mRootView?.findViewById<LearnDriveVipBuyView>(R.id.learnDriveVipBuyView) }
    internal val learnDriveVipCouponTipsView by lazy { mRootView?.findViewById<LearnDriveVipCouponTipsView>(R.id.mLearnDriveVipCouponTipsView) }

    /**
     * The coupon check starts each time the tab becomes visible, and the tips count-down is
     * stopped when it is hidden, so the count-down only runs while the tab is shown.
     */
    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (isVisibleToUser) {
            checkCurrentUserVipCouponInfo()
        } else {
            learnDriveVipCouponTipsView?.stopCountDown()
        }
    }

    /**
     * One adapter instance is shared by the recycler view, the item click handler, the list
     * observer and the status layout binding.
     */
    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DriveSchoolListAdapter()
    }

    override fun onVisible() {

    }

    override fun isNeedLazyLoad() = true
    override fun initIntent() {

    }

    override fun initViewModel(): Class<LearnDriveViewModel> {
        return LearnDriveViewModel::class.java
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_home_page_learn_drive_v6
    }

    override fun initTitleBar() {
        // The title is blanked and the status bar gets a fixed light colour.
        setTitleText("")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    /**
     * Starts at the default order, matching the first tab, which is selected at the end of
     * initView.
     */
    private var filterOrderType: ApiServiceEnums? = DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
    override fun initView() {
        // The student section is hidden for area 310100
        if (ServiceManager.instant.LocationService?.selectedCityAreaCode == "310100") {
            layoutStudent?.isVisible = false
        } else {
            layoutStudent?.isVisible = true
        }

        // The whole grid setup is skipped when the cached string is null or empty, leaving both
        // grids as the layout declares them.
        val string = ServiceManager.instant.CacheService?.getString("AppIcon")
        if (string != null && string.isNotEmpty()) {
            val fromJson = GsonUtils.fromJson<BaseResponse<QueryAppIconComponentByTypeResult>>(
                    string, object : TypeToken<BaseResponse<QueryAppIconComponentByTypeResult>>() {}.type)
            // The first component of type "4" fills the top grid with up to four rows; a tapped
            // item is passed to memberClickLogCreate when it is non-null.
            val firstType = fromJson?.data?.find { it.componentType == "4" }
            if (firstType == null) {
                gridMenuView?.isVisible = false
            } else {
                gridMenuView?.isVisible = true
                gridMenuView?.setMaxRow(4)?.init(firstType.appIconsList, 15F, true, iconMap) {
                    it?.let { it1 ->
                        viewModel?.memberClickLogCreate(it1)
                    }
                }
            }
            // Type "5" fills the second grid with at most three rows, icons capped at 100 by 68,
            // and tips hidden. apply blanks iconName on the parsed items themselves before they
            // are copied into a new list. No click callback is passed here.
            val typeFive = fromJson?.data?.find { it.componentType == "5" }
            if (typeFive == null) {
                layoutGridMenu2?.isVisible = false
            } else {
                layoutGridMenu2?.isVisible = true
                gridMenuView2?.setMaxRow(3)?.setMaxIconWidth(100F)?.setMaxIconHeight(68F)?.setTipsVis(false)?.init(
                        typeFive.appIconsList
                                .map { it.apply { it.iconName = "" } }
                                .toMutableList(),
                        15F, true, iconMap)
            }
        }

        // Both shortcuts set up the video config before handing the click to the matching
        // ClickMenu entry.
        layoutTimeClass?.setOnClickListener {
            PolyvVideoManager.instant.initBanBanConfig(requireContext())
            ClickMenu.计时课程.onClick?.onClick(it)
        }
        layoutTimeRecord?.setOnClickListener {
            PolyvVideoManager.instant.initBanBanConfig(requireContext())
            ClickMenu.学时记录.onClick?.onClick(it)
        }
        //监听AppBarLayout偏移与下拉刷新
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (layoutTop != null && checkIsVisible(layoutTop!!)) {
                // While any part of layoutTop is on screen, the title bar's search view is hidden;
                // it reappears once the header scrolls fully out of view.
                getTitleBar<LearnDriveHomePagerTitleBarV3>()?.setSearchViewVis(false)
            } else {
                getTitleBar<LearnDriveHomePagerTitleBarV3>()?.setSearchViewVis(true)
            }
        })

        // From here on, refresh and load-more gestures call requestData on this fragment.
        mSmartRefreshLayout?.listener = this
        recommendRecyclerView?.setAdapter(adapter)

        // Posting delays the sizing until after layout, when measuredHeight is known. The list
        // area takes the refresh layout's height minus the filter bar's height, for example 1600 -
        // 120 = 1480 px. The two !! throw if either view is missing when the post runs.
        mSmartRefreshLayout?.post {
            layoutListRoot?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mSmartRefreshLayout!!.measuredHeight - layoutFilterRoot!!.measuredHeight)
        }

        mSmartRefreshLayout?.setEnableAutoLoadMore(true)
        mSmartRefreshLayout?.setEnableLoadMore(true)

        // The first tab clears every filter: the other two tabs, both drop-down labels and all
        // four filter fields. It then reloads with autoRefresh.
        mFilterSortView1?.initData("综合", false) {
            mFilterSortView2?.reset()
            mFilterSortView3?.reset()

            mFilterArea?.reset("全部训练场")
            mFilterClass?.reset("全部班别")
            filterClass = null
            filterArea = null
            filterSortType = null
            filterOrderType = DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
            mSmartRefreshLayout?.autoRefresh()
        }

        // After the tab toggles, isUp true maps to the default order and false to descending; for
        // example, isUp false with distance sorting sends DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC.
        mFilterSortView2?.initData("驾校距离", true) {
            mFilterSortView1?.reset()
            mFilterSortView3?.reset()
            filterSortType = DRIVERSCHOOL_SEARCH_SORT_DISTANCE
            filterOrderType = if (mFilterSortView2?.isUp() == true) DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT else DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC
            mSmartRefreshLayout?.autoRefresh()
        }

        mFilterSortView3?.initData("诚信等级", true) {
            mFilterSortView1?.reset()
            mFilterSortView2?.reset()
            // Same as the distance tab, but sorts by grade and resets tabs one and two.
            filterSortType = DRIVERSCHOOL_SEARCH_SORT_GRADE
            filterOrderType = if (mFilterSortView3?.isUp() == true) DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT else DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC
            mSmartRefreshLayout?.autoRefresh()
        }
        // Marks the first tab as selected to match the initial values of the filter fields.
        mFilterSortView1?.setSelected()

        // Only taps on itemLayout open a detail page, passing the school id as a string.
        adapter.addChildClickViewIds(R.id.itemLayout)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            ServiceManager.instant.AppRouteService?.openDriveSchoolDetail("${item.id}")
        }

        // Sets the analytics point name used by the buy view.
        learnDriveVipBuyView?.setMobClickPointName("xueshizhongjianye_shangfang_banner")
    }

    override fun initData() {
        // The float button stays hidden unless the result has code 0 and data carrying both a
        // lottie URL and a target URL.
        viewModel?.queryVipInprogressPromotionResult?.observe(this) { res ->
            if (res == null || res.code != 0 || res.data == null || res.data?.lottieUrl == null || res.data?.url == null) {
                ivLearnDriveVip?.isGone = true
            } else {
                ivLearnDriveVip?.apply {
                    setAnimationFromUrl(res.data?.lottieUrl)
                    playAnimation()
                    // If the animation fails to load, the stack trace is printed and the button is
                    // hidden again.
                    setFailureListener {
                        it.printStackTrace()
                        ivLearnDriveVip?.isGone = true
                    }
                    isVisible = true
                    // The click is debounced. The route has its scheme prefix removed and is then
                    // URL-decoded; for example, the prefix followed by %7B%7D dispatches "{}".
                    ClickUtils.applySingleDebouncing(ivLearnDriveVip) {
                        MobclickPoint.make("xueyuanye_xuanfu_button")
                        val route = res.data?.url
                        ServiceManager.instant.AppRouteService?.toAppPageDispatch(
                                Uri.decode(route?.replace("wxYOUR_APP_ID://toAppPage?params=", "")),
                                object : IAppRouteService.IAppPageDispatchCallback {})
                    }
                }
            }
        }

        //用户信息发生变化的时候
        ServiceManager.instant.AccountService?.observer(this) {
            // Students see the sign-up view with no bottom list or filters; others get the list
            // and filters back, with the adapter reattached. In both cases the list is reloaded.
            if (ServiceManager.instant.AccountService?.isStudent() == true) {
                mSignUpDriveSchoolView?.isVisible = true
                layoutBottom?.isVisible = false
                layoutFilterRoot?.isGone = true
            } else {
                mSignUpDriveSchoolView?.isVisible = false
                layoutBottom?.isVisible = true
                recommendRecyclerView?.adapter = adapter
                layoutFilterRoot?.isVisible = true
            }
            mSmartRefreshLayout?.fastRefresh()
        }

        // bind updates the pager state first. Load-more then appends the new page to a copy of the
        // current items, and any other result replaces them; a null page counts as an empty list.
        viewModel?.driveSchoolList?.observe(this) { t ->
            mSmartRefreshLayout?.bind(adapter.data, t.data?.data)
            if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                val arrayList = ArrayList<QuerySchoolListResult.DataBean>()
                arrayList.addAll(adapter.data)
                arrayList.addAll(t.data?.data ?: ArrayList())
                adapter.setList(arrayList)
            } else {
                adapter.setNewInstance(t.data?.data ?: ArrayList())
            }
            // An empty list shows the empty view; the status layout's retry action re-runs a full
            // refresh.
            mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(adapter.data, mSmartRefreshLayout, t.code, SchoolListEmptyDelegate(this))
        }

        // On an area change, the student-section check is repeated, the drop-downs are rebuilt for
        // the new area and the list is reloaded.
        LiveEventBus.get<Any>("select_area").observe(this) {
            if (ServiceManager.instant.LocationService?.selectedCityAreaCode == "310100") {
                layoutStudent?.isVisible = false
            } else {
                layoutStudent?.isVisible = true
            }
            initFilterDropDownMenu()
            mSmartRefreshLayout?.fastRefresh()
        }

        // Builds the drop-downs once at start; the area event above rebuilds them later.
        initFilterDropDownMenu()

        // The title bar's message badge follows the shared message count.
        MainActivityUtils.instance.carOwnerMessageInfoList.observe(this, Observer { messageCount ->
            getTitleBar<LearnDriveHomePagerTitleBarV3>()?.updateMessageCount(messageCount)
        })
    }

    /**
     * The area list is only requested when a city area code is selected; the class list is always
     * requested.
     */
    private fun initFilterDropDownMenu() {
        ServiceManager.instant.LocationService?.selectedCityAreaCode?.also { areaCode ->
            ServiceManager.instant.SystemConfigService?.getBackServiceSelectedAreaList(areaCode, object : ISystemConfigService.BackServiceDataCallBack {

                override fun getList(list: List<BackServiceConfigData>) {

                    LogUtils.d("TEST System", "获取系统配置", "list = ${GsonUtils.toJson(list)}")
                    val menuList = list.map {
                        // The "全部区域" entry is relabelled to "全部训练场", the same text the first tab
                        // resets the button to.
                        if (it.tipsText == "全部区域") {
                            NormalDropMenu(it.key, it.value, "全部训练场")
                        } else {
                            NormalDropMenu(it.key, it.value, it.tipsText)
                        }
                    }.toMutableList()
                    // The button shows the first entry's text, or the fallback for an empty list.
                    // Picking an entry stores it and reloads from page one.
                    mFilterArea?.initData(menuList.firstOrNull()?.tipsText ?: "全部训练场") {
                        mFilterArea?.let { anchor ->
                            showDropMenu(anchor, menuList, object : IDropMenuService.IDropMenuSelectCallBack {
                                override fun onSelect(menu: NormalDropMenu) {
                                    filterArea = menu
                                    requestDataDefault()
                                }
                            })
                        }
                    }
                }
            })
        }
        ServiceManager.instant.SystemConfigService?.getBackServiceLearnDriveAllClassList(object : ISystemConfigService.BackServiceDataCallBack {

            override fun getList(list: List<BackServiceConfigData>) {
                val menuList = list.map {
                    NormalDropMenu(it.key, it.value, it.tipsText)
                }.toMutableList()
                // Class menu, built the same way: the first entry labels the button, and a
                // selection reloads from page one.
                mFilterClass?.initData(menuList.firstOrNull()?.tipsText ?: "全部班别") {
                    mFilterClass?.let { anchor ->
                        showDropMenu(anchor, menuList, object : IDropMenuService.IDropMenuSelectCallBack {
                            override fun onSelect(menu: NormalDropMenu) {
                                filterClass = menu
                                requestDataDefault()
                            }
                        })
                    }
                }
            }
        })
    }


    /**
     * A refresh or load-more also re-queries the VIP promotion and reloads the banner, not only
     * the school list.
     */
    override fun requestData(pagerModule: PagerModule) {
        viewModel?.apply {
            // The class value is parsed to Int, so a non-numeric value becomes null; a null sort
            // or order type also sends null.
            getDriveSchoolListV3(pagerModule, filterArea?.value, filterSortType?.code?.toString(), filterOrderType?.code?.toString(), filterClass?.value?.toIntOrNull())
        }
        viewModel?.queryVipInprogressPromotion()

        mRootView?.findViewById<CarOwnerBanner>(R.id.mCarOwnerBanner)?.getData(viewModel?.viewModelScope)
    }

    /**
     * 从第一页重新加载驾校列表
     */
    fun requestDataDefault() {
        mSmartRefreshLayout?.resetIndex()
        val pagerModule = mSmartRefreshLayout?.pagerModule
        if (pagerModule != null) {
            viewModel?.apply {
                getDriveSchoolListV3(pagerModule, filterArea?.value, filterSortType?.code?.toString(), filterOrderType?.code?.toString(), filterClass?.value?.toIntOrNull())
            }
        }
    }

    /**
     * getLocalVisibleRect returns true when any part of the view is visible and writes the visible
     * part into rect, replacing the screen-sized values.
     */
    private fun checkIsVisible(view: View): Boolean {
        //判断view是否在屏幕可视范围内
        val rect = Rect(0, 0, ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight())

        view.getLocationInWindow(IntArray(2))

        //如果可见返回true
        return view.getLocalVisibleRect(rect)
    }

    /**
     * 显示下拉框
     */
    fun showDropMenu(view: View, list: List<NormalDropMenu>, callback: IDropMenuService.IDropMenuSelectCallBack) {
        // If the header is still showing, the app bar collapses with animation and the menu waits
        // 200 ms. This lets the menu open below the anchor's position after the collapse rather
        // than before it.
        val delayMillis = if (layoutTop != null && checkIsVisible(layoutTop!!)) {
            appBarLayout?.setExpanded(false, true)
            200L
        } else {
            0L
        }
        view.postDelayed({
            ServiceManager.instant.DropMenuService?.showNormal(view, list, callback)
        }, delayMillis)
    }

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared.
     */
    private fun checkCurrentUserVipCouponInfo() {
        viewModel?.viewModelScope?.launch {
            withContext(Dispatchers.IO) {
                // The check and the count-down it starts run on the main thread.
                withContext(Dispatchers.Main) {
                    // This calls the top-level function imported under the alias
                    // checkVipCouponInfo, not this private method, so there is no recursion.
                    checkVipCouponInfo()
                }
            }
        }
    }

}

/*
 * Builds the learn-drive home tab: a collapsing header of icon grids, study shortcuts and a VIP
 * promotion animation sits above a paged, filterable list of driving schools. initView wires views
 * and click handlers, and initData subscribes to the view model, account, area-selection and
 * message streams. The refresh layout calls requestData with a PagerModule on each refresh or
 * load-more. Four fields (order type, sort type, area, class) hold the filter state; sort tabs and
 * drop menus change them before calling autoRefresh, so each reload reads the latest choice. The
 * school list observer appends or replaces adapter data depending on whether the pager is loading
 * more.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.calrafen.module_main.v7.learn_drive.ui.checkCurrentUserVipCouponInfo as checkVipCouponInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieAnimationView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.ISystemConfigService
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
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.ApiServiceEnums
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult
import com.seldenia.base.bean.QuerySchoolListResult
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.widget.CarOwnerBanner
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.SignUpDriveSchoolView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.flyco.roundview.RoundFrameLayout
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the refresh layout's listener, assigned in initView, so requestData runs for every
 * refresh and every load-more page.
 */
class LearnDriveHomePagerFragment : BaseFragment<LearnDriveViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * A single icon cache is passed to both grid menus, which fill it.
     */
    private val iconMap: MutableMap<String, Drawable> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableMapOf<String, Drawable>()
    }

    /**
     * Shared by the recycler view, the list observer in initData (which appends to or replaces its
     * data), the status layout binding and the item click handler, which reads rows by position.
     */
    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DriveSchoolListAdapter()
    }

    /**
     * Each view below is looked up on first access from mRootView and then cached; because lazy
     * keeps whatever it first got, a read made before the root view exists stores null for the
     * fragment's lifetime.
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
    internal val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val appBarLayout by lazy { mRootView?.findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val layoutTop by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutTop) }

    private val layoutListRoot by lazy { mRootView?.findViewById<FrameLayout>(R.id.layoutListRoot) }

    private val ivLearnDriveVip by lazy { mRootView?.findViewById<LottieAnimationView>(R.id.ivLearnDriveVip) }
    private val learnDriveVipBuyView by lazy { mRootView?.findViewById<LearnDriveVipBuyView>(R.id.learnDriveVipBuyView) }
    internal val learnDriveVipCouponTipsView by lazy { mRootView?.findViewById<LearnDriveVipCouponTipsView>(R.id.mLearnDriveVipCouponTipsView) }

    private val tvLearnDriveMenuSubjectTwo by lazy { mRootView?.findViewById<TextView>(R.id.tvLearnDriveMenuSubjectTwo) }

    private val layoutLearnDriveSp by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveSp) }
    private val layoutLearnDriveErr by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveErr) }
    private val layoutLearnDriveRem by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveRem) }
    private val layoutLearnDriveScore by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveScore) }
    private val layoutLearnDriveVip by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveVip) }
    private val layoutLearnDrive500 by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDrive500) }
    private val layoutLearnDrivePractice by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDrivePractice) }
    private val layoutLearnDriveExam by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveExam) }
    private val layoutLearnDriveProblem by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveProblem) }
    private val layoutLearnDriveSimulated by lazy { mRootView?.findViewById<LinearLayout>(R.id.layoutLearnDriveSimulated) }

    /**
     * Order type starts at the default so the first page is sent with an order; sort type stays
     * null until the distance or grade tab is chosen, and the combined tab restores both to these
     * starting values.
     */
    private var filterOrderType: ApiServiceEnums? = ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
    private var filterSortType: ApiServiceEnums? = null
    /**
     * Area and class hold the last drop-menu choice, with null meaning no filter; requestData
     * sends the area value as is and parses the class value to an Int, which becomes null if it
     * isn't numeric.
     */
    internal var filterArea: IDropMenuService.NormalDropMenu? = null
    internal var filterClass: IDropMenuService.NormalDropMenu? = null

    override fun onVisible() {
    }

    /**
     * Starts the coupon check each time the page becomes visible and stops the tips view's
     * countdown when it is hidden, so the countdown only runs while the page is shown.
     */
    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        if (isVisibleToUser) checkCurrentUserVipCouponInfo()
        else learnDriveVipCouponTipsView?.stopCountDown()
    }

    override fun initLayoutId() = R.layout.fragment_home_page_learn_drive_v7

    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
    }

    /**
     * Builds the two grid menus from the cached app-icon response, then wires the click handlers,
     * the app bar scroll listener, the list adapter and the three sort tabs; no list data is
     * loaded here, loading starts through the refresh layout's listener.
     */
    override fun initView() {
        // The cache holds the raw JSON of a BaseResponse; if it is missing or empty, the whole
        // grid block is skipped and both grids keep the visibility set in the layout.
        val appIcon = ServiceManager.getInstant().CacheService?.getString("AppIcon")
        if (!appIcon.isNullOrEmpty()) {
            val result = GsonUtils.fromJson<BaseResponse<QueryAppIconComponentByTypeResult>>(
                appIcon, object : TypeToken<BaseResponse<QueryAppIconComponentByTypeResult>>() {}.type
            )
            // Component type "4" feeds the first grid, capped at 4 rows; with no such component
            // the grid is hidden. Taps on a non-null item are logged through the view model.
            val list4 = result?.data?.firstOrNull { it.componentType == "4" }
            if (list4 == null) {
                gridMenuView?.visibility = View.GONE
            } else {
                gridMenuView?.visibility = View.VISIBLE
                gridMenuView?.setMaxRow(4)?.init(list4.appIconsList, 15f, true, iconMap) {
                    if (it != null) viewModel?.memberClickLogCreate(it)
                }
            }
            // Component type "5" feeds the second grid, and its rounded container is hidden as a
            // whole when the component is absent.
            val list5 = result?.data?.firstOrNull { it.componentType == "5" }
            if (list5 == null) {
                layoutGridMenu2?.visibility = View.GONE
            } else {
                layoutGridMenu2?.visibility = View.VISIBLE
                // map blanks iconName on the items themselves and returns them, so this grid shows
                // icons without labels, limited to 3 rows, 100 by 68 icons and no tips.
                gridMenuView2?.setMaxRow(3)?.setMaxIconWidth(100f)?.setMaxIconHeight(68f)?.setTipsVis(false)?.init(list5.appIconsList.map { it.iconName = ""; it }.toMutableList(), 15f, true, iconMap)
            }
        }

        // Both timing entries set up the video manager with the fragment's context before running
        // the shared ClickMenu handler, which is skipped if that handler is null.
        layoutTimeClass?.setOnClickListener {
            PolyvVideoManager.getInstant().initBanBanConfig(requireContext())
            ClickMenu.计时课程.onClick?.onClick(it)
        }
        layoutTimeRecord?.setOnClickListener {
            PolyvVideoManager.getInstant().initBanBanConfig(requireContext())
            ClickMenu.学时记录.onClick?.onClick(it)
        }

        // On every scroll offset change, the title bar's search view is hidden while layoutTop is
        // still on screen and shown once it has scrolled out.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (layoutTop?.let { checkIsVisible(it) } == true) getTitleBar<LearnDriveHomePagerTitleBarV3>()?.setSearchViewVis(false)
            else getTitleBar<LearnDriveHomePagerTitleBarV3>()?.setSearchViewVis(true)
        })
        mSmartRefreshLayout?.listener = this
        recommendRecyclerView?.adapter = adapter
        // Posted so it runs after layout, when measured heights exist; the list area gets
        // MATCH_PARENT width (-1) and the refresh layout's height minus the filter bar's, e.g.
        // 1600 px minus 120 px gives a 1480 px list below the filter bar.
        mSmartRefreshLayout?.post {
            layoutListRoot?.layoutParams = LinearLayout.LayoutParams(-1, mSmartRefreshLayout!!.measuredHeight - layoutFilterRoot!!.measuredHeight)
        }
        mSmartRefreshLayout?.setEnableAutoLoadMore(true)
        mSmartRefreshLayout?.setEnableLoadMore(true)
        // The combined tab clears every filter: it resets the other two tabs and both drop buttons
        // to their default labels, nulls area, class and sort, restores the default order, then
        // refreshes.
        mFilterSortView1?.initData("\u7efc\u5408", false) {
            mFilterSortView2?.reset()
            mFilterSortView3?.reset()
            mFilterArea?.reset("\u5168\u90e8\u8bad\u7ec3\u573a")
            mFilterClass?.reset("\u5168\u90e8\u73ed\u522b")
            filterClass = null
            filterArea = null
            filterSortType = null
            filterOrderType = ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
            mSmartRefreshLayout?.autoRefresh()
        }
        // Distance tab: sorts by distance and sends the default order type when the tab reads
        // ascending (isUp), descending otherwise. It resets the other tabs but keeps the area and
        // class filters.
        mFilterSortView2?.initData("\u9a7e\u6821\u8ddd\u79bb", true) {
            mFilterSortView1?.reset()
            mFilterSortView3?.reset()
            filterSortType = ApiServiceEnums.DRIVERSCHOOL_SEARCH_SORT_DISTANCE
            filterOrderType = if (mFilterSortView2?.isUp() == true) ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
            else ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC
            mSmartRefreshLayout?.autoRefresh()
        }
        // Grade tab follows the same pattern as the distance tab, with grade as the sort type.
        mFilterSortView3?.initData("\u8bda\u4fe1\u7b49\u7ea7", true) {
            mFilterSortView1?.reset()
            mFilterSortView2?.reset()
            filterSortType = ApiServiceEnums.DRIVERSCHOOL_SEARCH_SORT_GRADE
            filterOrderType = if (mFilterSortView3?.isUp() == true) ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
            else ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC
            mSmartRefreshLayout?.autoRefresh()
        }
        // Marks the combined tab as selected at start, matching the starting values of the filter
        // fields.
        mFilterSortView1?.setSelected()
        // Taps are taken on each row's itemLayout child; the row's id is turned into a string for
        // the detail route.
        adapter.addChildClickViewIds(R.id.itemLayout)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            ServiceManager.getInstant().AppRouteService?.openDriveSchoolDetail("${item.id}")
        }

        learnDriveVipBuyView?.setMobClickPointName("xueshizhongjianye_shangfang_banner")
        // Debounced so a burst of taps opens the study home once; the route params carry index 1.
        ClickUtils.applySingleDebouncing(tvLearnDriveMenuSubjectTwo) {
            val map = mutableMapOf<String, Any>()
            map["index"] = 1
            ServiceManager.getInstant().FlutterService?.startActivity(IFlutterService.FlutterRoute(FlutterInvokeParams.STUDY_HOME.route, map))
        }
        // Each entry opens a study page by stripping the scheme prefix from its link and decoding the params
        ClickUtils.applySingleDebouncing(layoutLearnDriveSp) {
            // These links differ only in the path value inside their encoded params; route and
            // routeType are the same in each.
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22specializedExercises%22%7D%7D"
            // replace strips the fixed prefix, leaving only the percent-encoded params, and
            // Uri.decode turns them back into the JSON text given to the dispatcher with an empty
            // callback.
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDriveErr) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22errorCollection%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDriveRem) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22classificationTrafficICons%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDriveScore) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22myTestScores%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDriveVip) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22vipMainPage%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDrive500) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22vip500%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDriveSimulated) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22examSimulationRoom%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDriveProblem) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22subjectTestSecret%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDrivePractice) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22toSubjectTest%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
        ClickUtils.applySingleDebouncing(layoutLearnDriveExam) {
            val link = "wxappidplaceholder://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fanywhere%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%7B%22path%22%3A%22toExamRemind%22%7D%7D"
            ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(link.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
        }
    }

    override fun initViewModel() = LearnDriveViewModel::class.java

    override fun isNeedLazyLoad() = true

    /**
     * Registers every observer with this fragment as lifecycle owner, then builds the drop menus
     * once; the area observer rebuilds them on each area change.
     */
    override fun initData() {
        // The floating VIP animation stays hidden unless the response has code 0 and carries both
        // a Lottie URL and a target URL.
        viewModel?.queryVipInprogressPromotionResult?.observe(this) { response ->
            if (response == null || response.code != 0 || response.data == null || response.data?.lottieUrl == null || response.data?.url == null) {
                ivLearnDriveVip?.visibility = View.GONE
                return@observe
            }
            ivLearnDriveVip?.apply {
                setAnimationFromUrl(response.data?.lottieUrl)
                playAnimation()
                // A failed animation load hides the view again, even though it is made visible
                // right after this listener is set.
                setFailureListener { e ->
                    e.printStackTrace()
                    ivLearnDriveVip?.visibility = View.GONE
                }
                visibility = View.VISIBLE
                // Each new response registers the click again, so a tap always uses the latest
                // URL; it logs a click point and dispatches the URL with the same prefix stripping
                // as the study links.
                ClickUtils.applySingleDebouncing(ivLearnDriveVip) {
                    MobclickPoint.make("xueyuanye_xuanfu_button")
                    val url = response.data?.url
                    ServiceManager.getInstant().AppRouteService?.toAppPageDispatch(Uri.decode(url?.replace("wxappidplaceholder://toAppPage?params=", "")), object : IAppRouteService.IAppPageDispatchCallback {})
                }
            }
        }
        // On each account change, students see the sign-up view and lose the bottom list and
        // filters; everyone else gets them back with the adapter attached again. In both cases the
        // list is refreshed.
        ServiceManager.getInstant().AccountService?.observer(this) {
            if (ServiceManager.getInstant().AccountService?.isStudent() == true) {
                mSignUpDriveSchoolView?.visibility = View.VISIBLE
                layoutBottom?.visibility = View.GONE
                layoutFilterRoot?.visibility = View.GONE
            } else {
                mSignUpDriveSchoolView?.visibility = View.GONE
                layoutBottom?.visibility = View.VISIBLE
                recommendRecyclerView?.adapter = adapter
                layoutFilterRoot?.visibility = View.VISIBLE
            }
            mSmartRefreshLayout?.fastRefresh()
        }
        // The refresh layout gets the current rows and the new page before the adapter changes. On
        // load-more, a new list of old rows plus the page replaces the data (20 shown plus a
        // 10-row page gives 30); otherwise the page alone replaces it, with null treated as empty.
        viewModel?.driveSchoolList?.observe(this) { response ->
            mSmartRefreshLayout?.bind(adapter.data, response.data?.data)
            if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                adapter.setList(ArrayList<QuerySchoolListResult.DataBean>().also {
                    it.addAll(adapter.data)
                    it.addAll(response.data?.data ?: ArrayList())
                })
            } else adapter.setNewInstance(response.data?.data ?: ArrayList())
            // An empty list shows the empty view; after a network failure the status layout's retry
            // refreshes through the refresh layout.
            mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(adapter.data, mSmartRefreshLayout, response.code, LearnDriveEmptyDelegateFactory(this))
        }
        // On each area selection, the student section is hidden only for area code "310100", the
        // drop menus are rebuilt for the new area, and the list reloads.
        LiveEventBus.get<Any>("select_area").observe(this) {
            if (ServiceManager.getInstant().LocationService?.selectedCityAreaCode == "310100") {
                layoutStudent?.visibility = View.GONE
            } else {
                layoutStudent?.visibility = View.VISIBLE
            }
            initFilterDropDownMenu()
            mSmartRefreshLayout?.fastRefresh()
        }
        // Builds the menus for the area already selected at startup.
        initFilterDropDownMenu()
        // Message info updates the count on the title bar.
        MainActivityUtils.getInstance().carOwnerMessageInfoList.observe(this) {
            getTitleBar<LearnDriveHomePagerTitleBarV3>()?.updateMessageCount(it)
        }
    }

    /**
     * Binds the area list for the selected city and the class list to their drop buttons; with no
     * city code only the class menu is built. Choosing an entry stores it in the matching filter
     * field and refreshes the list.
     */
    private fun initFilterDropDownMenu() {
        ServiceManager.getInstant().LocationService?.selectedCityAreaCode?.let { areaCode ->
            ServiceManager.getInstant().SystemConfigService?.getBackServiceSelectedAreaList(areaCode, object : ISystemConfigService.BackServiceDataCallBack {
                override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                    LogUtils.d("TEST System", "\u83b7\u53d6\u7cfb\u7edf\u914d\u7f6e", "list = ${GsonUtils.toJson(list)}")
                    // One tips text in the area list is swapped for the same default label the
                    // combined tab resets the area button to, so the two labels match.
                    val menuList = list.map { IDropMenuService.NormalDropMenu(it.key, it.value, if (it.tipsText == "\u5168\u90e8\u533a\u57df") "\u5168\u90e8\u8bad\u7ec3\u573a" else it.tipsText) }.toMutableList()
                    // The button starts with the first entry's label, or the default label when
                    // the list is empty.
                    mFilterArea?.initData(menuList.firstOrNull()?.tipsText ?: "\u5168\u90e8\u8bad\u7ec3\u573a") {
                        // The menu is anchored to the whole filter bar, not to the tapped button.
                        layoutFilterRoot?.let { anchor ->
                            showDropMenu(anchor, menuList, object : IDropMenuService.IDropMenuSelectCallBack {
                                override fun onSelect(menu: IDropMenuService.NormalDropMenu) {
                                    filterArea = menu
                                    mSmartRefreshLayout?.autoRefresh()
                                }
                            })
                        }
                    }
                }
            })
        }
        ServiceManager.getInstant().SystemConfigService?.getBackServiceLearnDriveAllClassList(object : ISystemConfigService.BackServiceDataCallBack {
            override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                val menuList = list.map { IDropMenuService.NormalDropMenu(it.key, it.value, it.tipsText) }.toMutableList()
                // The class button uses the same first-entry label with a default fallback.
                mFilterClass?.initData(menuList.firstOrNull()?.tipsText ?: "\u5168\u90e8\u73ed\u522b") {
                    layoutFilterRoot?.let { anchor ->
                        showDropMenu(anchor, menuList, object : IDropMenuService.IDropMenuSelectCallBack {
                            override fun onSelect(menu: IDropMenuService.NormalDropMenu) {
                                filterClass = menu
                                mSmartRefreshLayout?.autoRefresh()
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Runs for every refresh or load-more page: the filters go out as enum codes turned into
     * strings plus an Int class value, and the VIP promotion and the banner are reloaded along
     * with each page.
     */
    override fun requestData(pagerModule: PagerModule) {
        viewModel?.getDriveSchoolListV3(pagerModule, filterArea?.value, filterSortType?.code?.toString(), filterOrderType?.code?.toString(), filterClass?.value?.toIntOrNull())
        viewModel?.queryVipInprogressPromotion()
        mRootView?.findViewById<CarOwnerBanner>(R.id.mCarOwnerBanner)?.getData(viewModel?.viewModelScope)
    }

    /**
     * Resets the pager to its first page and requests only the school list with the current
     * filters, without the promotion and banner reloads that requestData does.
     */
    internal fun requestDataDefault() {
        mSmartRefreshLayout?.resetIndex()
        mSmartRefreshLayout?.pagerModule?.let {
            viewModel?.getDriveSchoolListV3(it, filterArea?.value, filterSortType?.code?.toString(), filterOrderType?.code?.toString(), filterClass?.value?.toIntOrNull())
        }
    }

    /**
     * getLocalVisibleRect overwrites the screen-sized rect with the view's visible part and
     * returns true when any part of the view is on screen.
     */
    private fun checkIsVisible(view: View): Boolean {
        view.getLocationInWindow(IntArray(2))
        return view.getLocalVisibleRect(Rect(0, 0, ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight()))
    }

    /**
     * While layoutTop is still visible, the app bar collapses with animation and the menu waits
     * 200 ms so it opens after the collapse; otherwise it opens at once.
     */
    internal fun showDropMenu(view: View, list: List<IDropMenuService.NormalDropMenu>, callback: IDropMenuService.IDropMenuSelectCallBack) {
        val delayedTime = if (layoutTop?.let { checkIsVisible(it) } == true) {
            appBarLayout?.setExpanded(false, true)
            200L
        } else 0L
        view.postDelayed({
            ServiceManager.getInstant().DropMenuService?.showNormal(view, list, callback)
        }, delayedTime)
    }

    /**
     * Runs the top-level coupon check, imported under an alias because it has the same name as
     * this method, on the IO dispatcher inside the view model's scope, so it is cancelled when the
     * view model is cleared.
     */
    private fun checkCurrentUserVipCouponInfo() {
        viewModel?.viewModelScope?.launch {
            withContext(Dispatchers.IO) {
                checkVipCouponInfo()
            }
        }
    }
}

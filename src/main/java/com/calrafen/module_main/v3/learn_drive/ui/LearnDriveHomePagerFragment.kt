/*
 * Builds a learn-to-drive home page with a grid menu, timed-course shortcuts, a collapsing header
 * and a paged, filterable list of driving schools loaded through LearnDriveViewModel. Three
 * FilterSortViewV3 tabs act as one exclusive group and write filterSortType and filterOrderType.
 * Two DropMenuCardButtonV3 buttons set filterArea and filterClass from option lists supplied by
 * SystemConfigService. requestData and requestDataDefault read all four fields to build each list
 * request, and the driveSchoolList observer either appends the new page or replaces the list.
 * Observers registered in initData react to account changes, area changes and message counts by
 * toggling views, rebuilding the drop menus or refreshing.
 */
package com.calrafen.module_main.v3.learn_drive.ui

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.IIconResourceService
import com.base.component.service.interfaces.ISystemConfigService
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
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.ApiServiceEnums
import com.seldenia.base.bean.QuerySchoolListResult
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.widget.CarOwnerBanner
import com.module.basemvvm.widget.GridMenuViewV3
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.SignUpDriveSchoolView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

/**
 * Registered as the listener of mSmartRefreshLayout in initView, so refresh and load-more requests
 * come back through requestData with the layout's PagerModule.
 */
class LearnDriveHomePagerFragment :
    BaseFragment<LearnDriveViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * Each view lookup is lazy and nullable and resolves against mRootView on first access; lazy
     * also caches a null result, so reading one of these before the root view exists leaves it
     * null for good.
     */
    private val gridMenuView: GridMenuViewV3? by lazy {
        mRootView?.findViewById(R.id.gridMenuView)
    }
    private val appBarLayout: AppBarLayout? by lazy {
        mRootView?.findViewById(R.id.appBarLayout)
    }
    private val layoutTimeClass: LinearLayout? by lazy {
        mRootView?.findViewById(R.id.layoutTimeClass)
    }
    private val layoutTop: LinearLayout? by lazy {
        mRootView?.findViewById(R.id.layoutTop)
    }
    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById(R.id.mSmartRefreshLayout)
    }
    private val recommendRecyclerView: ListRecyclerView? by lazy {
        mRootView?.findViewById(R.id.recommendRecyclerView)
    }
    private val layoutListRoot: FrameLayout? by lazy {
        mRootView?.findViewById(R.id.layoutListRoot)
    }
    private val mFilterSortView1: FilterSortViewV3? by lazy {
        mRootView?.findViewById(R.id.mFilterSortView1)
    }
    private val mFilterSortView2: FilterSortViewV3? by lazy {
        mRootView?.findViewById(R.id.mFilterSortView2)
    }
    private val mFilterSortView3: FilterSortViewV3? by lazy {
        mRootView?.findViewById(R.id.mFilterSortView3)
    }
    private val mFilterArea: DropMenuCardButtonV3? by lazy {
        mRootView?.findViewById(R.id.mFilterArea)
    }
    private val mFilterClass: DropMenuCardButtonV3? by lazy {
        mRootView?.findViewById(R.id.mFilterClass) as DropMenuCardButtonV3?
    }
    private val mSignUpDriveSchoolView: SignUpDriveSchoolView? by lazy {
        mRootView?.findViewById(R.id.mSignUpDriveSchoolView)
    }
    private val layoutBottom: LinearLayout? by lazy {
        mRootView?.findViewById(R.id.layoutBottom)
    }
    private val layoutFilterRoot: LinearLayout? by lazy {
        mRootView?.findViewById(R.id.layoutFilterRoot)
    }
    /**
     * Null means no explicit sort column. The distance and grade tabs set it, and the 综合 tab
     * clears it back to null.
     */
    private var filterSortType: ApiServiceEnums? = null
    /**
     * Starts at the default order and is reset to it by the 综合 tab; the distance and grade tabs
     * switch it between default and DESC.
     */
    private var filterOrderType: ApiServiceEnums? = ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT

    /**
     * Null stands for the first, "all" option of the class menu; only a pick other than the first
     * option stores a value here.
     */
    private var filterClass: IDropMenuService.NormalDropMenu? = null

    /**
     * Same rule as filterClass, applied to the area menu; requestData sends its value, which is
     * null while nothing is selected.
     */
    private var filterArea: IDropMenuService.NormalDropMenu? = null

    private val layoutStudent: LinearLayout? by lazy {
        mRootView?.findViewById(R.id.layoutStudent)
    }

    /**
     * The single list adapter; the driveSchoolList observer appends pages to it or replaces its
     * contents, and the item click handler reads rows from it.
     */
    val adapter by lazy {
        DriveSchoolListAdapter()
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_home_page_learn_drive_v3
    }

    override fun initTitleBar() {
        setTitleText(this, "")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
    }

    override fun initViewModel(): Class<LearnDriveViewModel> {
        return LearnDriveViewModel::class.java
    }

    override fun initView() {
        // 城市编码为 310100 时不显示学员区域
        val service = ServiceManager.getInstant().LocationService
        // A null LocationService or city code falls through to the else branch, so the student
        // area stays visible.
        if (service?.selectedCityAreaCode == "310100") {
            layoutStudent?.visibility = View.GONE
        } else {
            layoutStudent?.visibility = View.VISIBLE
        }
        // Four fixed entries with positions 0 to 3 and at most four rows. Only the second entry
        // has a local handler: it logs a click point and collapses the app bar with animation
        // instead of opening another page.
        gridMenuView?.setMaxRow(4)?.init(
            mutableListOf(
                GridMenuViewV3.buildMenu(
                    "学车找我",
                    R.drawable.ic_menu_group_3_1,
                    IIconResourceService.IconEnum.学员V3,
                    0,
                    clickListener = ClickMenu.学车找我.onClick
                ),
                GridMenuViewV3.buildMenu(
                    "驾校查询",
                    R.drawable.ic_menu_group_3_2,
                    IIconResourceService.IconEnum.学员V3,
                    1,
                    clickListener = {
                        MobclickPoint.make("XUEYUAN_ICON_02_20220726")
                        appBarLayout?.setExpanded(false, true)
                    }
                ),
                GridMenuViewV3.buildMenu(
                    "学车题库",
                    R.drawable.ic_menu_group_3_3,
                    IIconResourceService.IconEnum.学员V3,
                    2,
                    clickListener = ClickMenu.学车题库.onClick
                ),
                GridMenuViewV3.buildMenu(
                    "理论学习",
                    R.drawable.ic_menu_group_3_4,
                    IIconResourceService.IconEnum.学员V3,
                    3,
                    clickListener = ClickMenu.理论学习.onClick
                )
            ),
            15f,
            true
        )
        layoutTimeClass?.setOnClickListener {
            // The config is initialised before the shared ClickMenu handler on every tap; onClick
            // is nullable, so a missing handler does nothing.
            PolyvVideoManager.getInstant().initBanBanConfig(requireContext())
            ClickMenu.计时课程.onClick?.onClick(it)
        }
        mRootView?.findViewById<View>(R.id.layoutTimeRecord)?.setOnClickListener {
            // Same order as the timed-course tap: config first, then the shared record handler.
            PolyvVideoManager.getInstant().initBanBanConfig(requireContext())
            ClickMenu.学时记录.onClick?.onClick(it)
        }
        // Runs on every header offset change. The title bar hides its search view while any part
        // of layoutTop is still on screen and shows it once layoutTop has scrolled fully out.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            if (layoutTop?.let { checkIsVisible(it) } == true) {
                this.getTitleBar<LearnDriveHomePagerTitleBarV3>()?.setSearchViewVis(false)
                return@OnOffsetChangedListener
            }
            this.getTitleBar<LearnDriveHomePagerTitleBarV3>()?.setSearchViewVis(true)
        })
        mSmartRefreshLayout?.setListener(this)
        // The adapter is attached here for every user; initData attaches it again for
        // non-students.
        recommendRecyclerView?.adapter = adapter
        val layoutFilterRoot = layoutFilterRoot
        val smartRefresh = mSmartRefreshLayout
        val layoutListRoot = layoutListRoot
        if (layoutFilterRoot != null &&
            smartRefresh != null &&
            layoutListRoot != null
        ) {
            // Posted so that both views have been measured. The list root gets width MATCH_PARENT
            // (-1) and the refresh height minus the filter bar, for example 1600 − 120 = 1480 px.
            // The size is set once only, so later visibility changes of the filter bar do not
            // resize it.
            smartRefresh.post {
                val h = smartRefresh.measuredHeight - layoutFilterRoot.measuredHeight
                layoutListRoot.layoutParams = LinearLayout.LayoutParams(-1, h)
            }
        }
        mSmartRefreshLayout?.setEnableAutoLoadMore(true)
        mSmartRefreshLayout?.setEnableLoadMore(true)
        // 设置筛选条件
        mFilterSortView1?.initData("综合", false) {
            // The 综合 tab clears everything, including both drop menus' labels and stored
            // selections, before autoRefresh reloads with the cleared values.
            mFilterSortView2?.reset()
            mFilterSortView3?.reset()
            mFilterArea?.reset("全部训练场")
            mFilterClass?.reset("全部班别")
            filterClass = null
            filterArea = null
            filterSortType = null
            filterOrderType = ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
            mSmartRefreshLayout?.autoRefresh()
        }
        mFilterSortView2?.initData("驾校距离", true) { isUp ->
            mFilterSortView1?.reset()
            mFilterSortView3?.reset()
            // Choosing distance resets the other two tabs but keeps the area and class filters.
            // The direction is read from mFilterSortView2.isUp(): up gives the default order and
            // down gives DESC.
            filterSortType = ApiServiceEnums.DRIVERSCHOOL_SEARCH_SORT_DISTANCE
            filterOrderType = if (mFilterSortView2?.isUp() == true) {
                ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
            } else {
                ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC
            }
            mSmartRefreshLayout?.autoRefresh()
        }
        mFilterSortView3?.initData("诚信等级", true) { isUp ->
            mFilterSortView1?.reset()
            mFilterSortView2?.reset()
            // Mirrors the distance tab, using the grade sort and mFilterSortView3's direction.
            filterSortType = ApiServiceEnums.DRIVERSCHOOL_SEARCH_SORT_GRADE
            filterOrderType = if (mFilterSortView3?.isUp() == true) {
                ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DEFAULT
            } else {
                ApiServiceEnums.DRIVERSCHOOL_SEARCH_ORDER_TYPE_DESC
            }
            mSmartRefreshLayout?.autoRefresh()
        }
        // Starts with the 综合 tab selected, which matches the initial null sort type and default
        // order.
        mFilterSortView1?.setSelected()
        adapter.addChildClickViewIds(R.id.itemLayout)
        // Only taps on R.id.itemLayout are registered; the school id is passed to the detail route
        // as a string.
        adapter.setOnItemChildClickListener { _, _, i ->
            val item = adapter.getItem(i)
            ServiceManager.getInstant().AppRouteService?.openDriveSchoolDetail("${item.id}")
        }
    }

    override fun initData() {
        //  是否是学员
        ServiceManager.getInstant().AccountService?.observer(this) {
            // Students see the sign-up view, and the bottom section and filter bar are hidden.
            // Other users get these back. Both paths then call fastRefresh to reload.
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
        viewModel?.driveSchoolList?.observe(this) {
            // bind receives the current rows and the new page before isLoadMore() is read below.
            mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
            // On load-more the existing rows are copied first and the new page is added after
            // them, for example 20 shown + 10 received gives setList with 30. Otherwise the page
            // replaces the list. A null page counts as empty in both cases.
            if (mSmartRefreshLayout?.pagerModule?.isLoadMore() == true) {
                val list = mutableListOf<QuerySchoolListResult.DataBean>()
                list.addAll(adapter.data)
                list.addAll(it.data?.data ?: mutableListOf())
                adapter.setList(list)
            } else {
                adapter.setNewInstance(it.data?.data ?: mutableListOf())
            }
            // The status layout is driven by the adapter's rows and the response code; its empty
            // state shows the image and the "no matching schools" text.
            mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(adapter.data, mSmartRefreshLayout, it.code) {
                NormalImageTextEmptyDelegateImpl(
                    requireContext(),
                    it.isNullOrEmpty().not(),
                    R.drawable.img_empty_bg_1_v3,
                    "暂时没有符合条件的驾校"
                )
            }
        }
        // 更改区域
        LiveEventBus.get("select_area").observe(this) {
            // 城市编码为 310100 时不显示学员区域
            val service = ServiceManager.getInstant().LocationService
            // Repeats the city-code check from initView because the selected city may have
            // changed.
            if (service?.selectedCityAreaCode == "310100") {
                layoutStudent?.visibility = View.GONE
            } else {
                layoutStudent?.visibility = View.VISIBLE
            }
            // Rebuilds both drop menus for the new city before refreshing; filterArea and
            // filterClass keep their previous values.
            initFilterDropDownMenu()
            mSmartRefreshLayout?.fastRefresh()
        }
        // 筛选条件
        initFilterDropDownMenu()
        MainActivityUtils.getInstance().carOwnerMessageInfoList.observe(this) {
            getTitleBar<LearnDriveHomePagerTitleBarV3>()?.updateMessageCount(it)
        }
    }

    private fun initFilterDropDownMenu() {
        // The area menu is built only when a city code exists; the class menu below is requested
        // in every case. For both menus the first option counts as "all".
        ServiceManager.getInstant().LocationService?.selectedCityAreaCode?.let { code ->
            ServiceManager.getInstant().SystemConfigService?.getBackServiceSelectedAreaList(
                code,
                object : ISystemConfigService.BackServiceDataCallBack {
                    override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                        LogUtils.d("TEST System", "获取系统配置", "list = ${GsonUtils.toJson(list)}")
                        val list1 = list.map {
                            // An entry labelled 全部区域 is relabelled 全部训练场, so the first-option
                            // comparisons below compare against the relabelled text.
                            if (it.tipsText == "全部区域") {
                                IDropMenuService.NormalDropMenu(
                                    it.key,
                                    it.value,
                                    "全部训练场"
                                )
                            } else {
                                IDropMenuService.NormalDropMenu(it.key, it.value, it.tipsText)
                            }
                        }.toMutableList()
                        // The button label starts as the first option's text, or 全部训练场 when the
                        // list is empty.
                        mFilterArea?.initData(
                            list1.firstOrNull()?.tipsText ?: "全部训练场"
                        ) {
                            // If the filter root is gone, the tap does nothing.
                            val layout = layoutFilterRoot ?: return@initData
                            showDropMenu(
                                layout,
                                list1,
                                object :
                                    IDropMenuService.IDropMenuSelectCallBack {
                                    override fun onSelect(
                                        key: String,
                                        value: String?,
                                        tipsText: String?
                                    ) {
                                        // A null tipsText means the menu closed without a pick.
                                        // The button falls back to the stored selection's label,
                                        // with the first argument true only when a non-first
                                        // option is active, and no request is sent.
                                        if (tipsText == null) {
                                            mFilterArea?.fold(
                                                filterArea?.tipsText != null &&
                                                    filterArea?.tipsText !=
                                                    list1.firstOrNull()?.tipsText,
                                                filterArea?.tipsText
                                                    ?: list1.firstOrNull()
                                                        ?.tipsText
                                                    ?: "全部训练场"
                                            )
                                        } else {
                                            // Picking the first option clears filterArea, so
                                            // requestData sends a null area. Any other pick is
                                            // stored.
                                            if (tipsText == list1.firstOrNull()?.tipsText) {
                                                filterArea = null
                                            } else {
                                                filterArea =
                                                    IDropMenuService.NormalDropMenu(
                                                        key,
                                                        value,
                                                        tipsText
                                                    )
                                            }
                                            mFilterArea?.fold(
                                                tipsText != list1.firstOrNull()?.tipsText,
                                                tipsText
                                            )
                                            // Unlike the sort tabs, which go through autoRefresh,
                                            // a menu pick resets the page index and calls the view
                                            // model directly.
                                            requestDataDefault()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            )
        }
        // The class options are used without relabelling, and 全部班别 is the fallback label.
        ServiceManager.getInstant().SystemConfigService?.getBackServiceLearnDriveAllClassList(
            object : ISystemConfigService.BackServiceDataCallBack {
                override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                    val list1 = list.map {
                        IDropMenuService.NormalDropMenu(it.key, it.value, it.tipsText)
                    }.toMutableList()
                    mFilterClass?.initData(
                        list1.firstOrNull()?.tipsText ?: "全部班别"
                    ) {
                        val layout = layoutFilterRoot ?: return@initData
                        showDropMenu(
                            layout,
                            list1,
                            object : IDropMenuService.IDropMenuSelectCallBack {
                                override fun onSelect(
                                    key: String,
                                    value: String?,
                                    tipsText: String?
                                ) {
                                    if (tipsText == null) {
                                        mFilterClass?.fold(
                                            filterClass?.tipsText != null &&
                                                filterClass?.tipsText !=
                                                list1.firstOrNull()?.tipsText,
                                            filterClass?.tipsText
                                                ?: list1.firstOrNull()?.tipsText
                                                ?: "全部班别"
                                        )
                                    } else {
                                        // Picking the first option clears filterClass; any other
                                        // pick is stored and its value is later parsed as an Int.
                                        if (tipsText == list1.firstOrNull()?.tipsText) {
                                            filterClass = null
                                        } else {
                                            filterClass = IDropMenuService.NormalDropMenu(
                                                key,
                                                value,
                                                tipsText
                                            )
                                        }
                                        mFilterClass?.fold(
                                            tipsText != list1.firstOrNull()?.tipsText,
                                            tipsText
                                        )
                                        // Reloads from the first page with the new class filter.
                                        requestDataDefault()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    /**
     * Null fields pass null. The sort and order types send their codes as strings, and a class
     * value that is not numeric becomes null through toIntOrNull. The banner is reloaded on every
     * call, including load-more.
     */
    override fun requestData(pagerModule: PagerModule) {
        viewModel?.getDriveSchoolListV3(
            pagerModule,
            filterArea?.value,
            filterSortType?.code?.toString(),
            filterOrderType?.code?.toString(),
            filterClass?.value?.toIntOrNull()
        )
        mRootView?.findViewById<CarOwnerBanner>(R.id.mCarOwnerBanner)?.getData(viewModel?.viewModelScope)
    }

    internal fun requestDataDefault() {
        // resetIndex runs first so the request asks for the first page. If pagerModule is null,
        // nothing is requested. The banner is not reloaded on this path.
        mSmartRefreshLayout?.resetIndex()
        mSmartRefreshLayout?.pagerModule?.let {
            viewModel?.getDriveSchoolListV3(
                it,
                filterArea?.value,
                filterSortType?.code?.toString(),
                filterOrderType?.code?.toString(),
                filterClass?.value?.toIntOrNull()
            )
        }
    }

    /**
     * Defers loading until the base fragment's lazy-load point instead of loading at creation.
     */
    override fun isNeedLazyLoad(): Boolean {
        return true
    }

    override fun onVisible() {
    }

    /**
     * getLocalVisibleRect overwrites rect with the visible part of the view, so the screen-sized
     * start values do not affect the result; it returns true when any part of the view is visible.
     */
    private fun checkIsVisible(view: View): Boolean {
        val rect = Rect(0, 0, ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight())
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return view.getLocalVisibleRect(rect)
    }

    /**
     * 显示下拉框
     */
    internal fun showDropMenu(
        view: View,
        list: MutableList<IDropMenuService.NormalDropMenu>,
        callback: IDropMenuService.IDropMenuSelectCallBack
    ) {
        // 设置延迟时间
        val delay = if (layoutTop?.let { checkIsVisible(it) } == true) {
            // When layoutTop is still visible, the app bar collapses with animation and the menu
            // waits 200 ms before showing. Otherwise the menu is posted with no delay.
            appBarLayout?.setExpanded(false, true)
            200L
        } else {
            0L
        }
        view.postDelayed(
            {
                // The menu is anchored to the passed view, which is the filter root; a null
                // DropMenuService shows nothing.
                ServiceManager.getInstant().DropMenuService?.showNormal(
                    view,
                    list,
                    callback
                )
            },
            delay
        )
    }
}

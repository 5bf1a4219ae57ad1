/*
 * Shows a paged list of driving schools and lets the user narrow it with a three-tab drop-down
 * menu: area, sort order, and a panel of service and licence-type labels. Every filter choice
 * writes into the single shared GetDriveSchoolParam and then calls fastRefresh on the refresh
 * layout. The refresh layout calls back into requestData, so the view model loads a page with
 * those parameters, and the LiveData observer in initData merges or replaces the adapter's rows.
 * Menu labels come from a JSON config map in shared preferences and from cached area data, and
 * click handlers map a menu position back to the same index in those source lists. The first load
 * started here waits for a location fix that fills latitude and longitude.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.DriveSchoolListAdapter
import com.calrafen.module_main.v2.vm.LearnDriveViewModel
import com.example.dropdownmenu.AppointmentDropDownMenu
import com.example.dropdownmenu.MenuListAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.bean.GetDriveSchoolParam
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetAreaResult.DataBean
import com.seldenia.base.bean.QuerySchoolListResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.widget.LabelItem
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.SchoolListEmptyDelegateImpl
import com.therouter.TheRouter
import java.util.ArrayList

/**
 * Acts as the PageRefreshLoadMoreListener of its own refresh layout, so both refresh and load-more
 * end in requestData.
 */
class DriveSchoolQueryActivity : BaseActivity<LearnDriveViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    /**
     * Parsed once in initDropMenuView. When it is null, all three condition lists stay null and
     * the built-in labels are used.
     */
    private var configMap: Map<String, List<ConfigInfo>>? = null
    /**
     * orderConditions[i] backs sort label i and supplies sortType. chooseConditions[i] and
     * typeConditions[i] back the i-th label in the service and licence-type flows and supply the
     * integers put into serviceTag and driverLicense.
     */
    private var orderConditions: List<ConfigInfo>? = null
    private var chooseConditions: List<ConfigInfo>? = null
    private var typeConditions: List<ConfigInfo>? = null

    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DriveSchoolListAdapter() }

    private val mSmartRefreshLayout by lazy { findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val mRecyclerView by lazy { findViewById<ListRecyclerView>(R.id.mRecyclerView) }

    private val rlSearch: RelativeLayout? by lazy { findViewById(R.id.rlSearch) }

    private val dropDownMenu: AppointmentDropDownMenu by lazy { findViewById(R.id.dropDownMenu) }

    /**
     * headers[0] is overwritten in initDropMenuView with the first area label before the menu is
     * built, so the first tab shows the current area rather than this default.
     */
    private val headers = arrayOf("全部区域", "综合排序", "筛选")
    private val citys = arrayOf("太仓", "上海城区", "嘉兴")
    private val sortNames = arrayOf("综合排序", "距离优先", "诚信考核排序")
    private val sexs = arrayOf("不限", "男", "女")

    /**
     * Empty by default, so the choose panel gets no labels unless the config supplies the matching
     * conditions; resized to that list's length when it does.
     */
    private var driverServiceData = arrayOfNulls<String>(0)
    private var driverTypeData = arrayOfNulls<String>(0)
    private var popupViews: MutableList<View> = ArrayList()

    private lateinit var areaListView: ListView
    private lateinit var sortListView: ListView
    private lateinit var sexListView: ListView

    /**
     * One request object is reused for every page request. The menus mutate it in place and each
     * refresh sends its current state.
     */
    private val getParam = GetDriveSchoolParam()
    private var areaMenuAdapter: MenuListAdapter? = null
    private var sortMenuAdapter: MenuListAdapter? = null
    private var sexMenuAdapter: MenuListAdapter? = null
    /**
     * Holds a mix of DataBean and DataBean.BusAreaBean entries, in the same order as the area
     * labels built from it.
     */
    private val areaList: MutableList<Any>? = ArrayList()
    override fun initLayoutId(): Int {
        return R.layout.activity_drive_school_query
    }

    override fun initTitleBar() {
        setTitleText("驾校查询")
        setStatusBarColor(Color.WHITE)
        setRightText("我的预约", resources.getColor(R.color.cl_fd5b20))
        setRightClick {
            TheRouter.navigation(true) {
                TheRouter.build("/my/appointment").withString(
                    "pos",
                    "1"
                ).navigation()
            }
        }
    }

    override fun initView() {
        // Registers this activity so refresh and load-more requests reach requestData.
        mSmartRefreshLayout.listener = this
        mRecyclerView.setAdapter(adapter)
        rlSearch?.setOnClickListener { ActivityUtils.startActivity(SearchActivity::class.java) }
        findViewById<View>(R.id.ivStudyDriveGuide).setOnClickListener {
            WebViewActivity.startActivity(
                URLConstant.driveGuideUrl,
                "学驾指南"
            )
        }
        //绑定item children点击
        adapter.addChildClickViewIds(R.id.itemLayout)
        // Only taps on the itemLayout child fire this. The tapped row's id is passed as a string
        // to the detail route.
        adapter.setOnItemChildClickListener { _, _, position ->
            ServiceManager.instant.AppRouteService?.openDriveSchoolDetail("${adapter.getItem(position).id}")
        }
        initDropMenuView()
    }

    override fun initData() {
        viewModel?.driveSchoolList?.observe(this) { baseResponse ->
            mSmartRefreshLayout.bind(adapter.data, baseResponse?.data?.data)
            // On load-more, the new page is appended to a copy of the current rows; otherwise the
            // page replaces them. A response without data counts as an empty page, so a refresh
            // with no data empties the list, while a load-more keeps the existing rows.
            if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                val list = ArrayList<QuerySchoolListResult.DataBean>()
                list.addAll(adapter.data)
                list.addAll(baseResponse?.data?.data?.let { it } ?: ArrayList())
                adapter.setList(list)
            } else {
                adapter.setNewInstance(baseResponse?.data?.data?.let { it } ?: ArrayList())
            }
            // The status layout chooses its state from the current rows, the refresh layout and
            // the response code. Its empty view is a SchoolListEmptyDelegateImpl whose flag is
            // true when the callback's argument is not empty.
            findViewById<StatusLayout>(R.id.statusLayout).bind(
                adapter.data,
                mSmartRefreshLayout,
                baseResponse.code
            ) {
                SchoolListEmptyDelegateImpl(this@DriveSchoolQueryActivity, !it.isNullOrEmpty())
            }
        }
        //去定位
        DataCenter.instant.location?.requestOneLocation(this@DriveSchoolQueryActivity) {
            // Without a location fix nothing in this method starts a refresh. The list then waits
            // for a menu selection to trigger one.
            if (DataCenter.instant.location.hasLocation()) {
                val latLng = DataCenter.instant.location.latLng
                getParam.latitude = latLng.latitude
                getParam.longitude = latLng.longitude
                mSmartRefreshLayout.fastRefresh()
            }
        }
    }

    override fun requestData(pagerModule: PagerModule) {
        // The paging state comes from the refresh layout; the filters come from getParam as last
        // changed by the menus.
        viewModel?.getDriveSchoolList(pagerModule, getParam)
    }

    private fun initDropMenuView() {
        val mContext = this
        // Reads the stored config JSON, which parses into condition lists keyed by config code.
        val param = SharedPreferencesUtils.getParam(
            mContext,
            "config_all",
            ""
        )
        configMap = Gson().fromJson(
            param as String,
            object : TypeToken<Map<String, List<ConfigInfo>>>() {}.type
        )
        // Keys 4005, 10012 and 10004 feed the sort labels, the service labels and the licence-type
        // labels respectively.
        orderConditions = configMap?.get("4005")
        chooseConditions = configMap?.get("10012")
        typeConditions = configMap?.get("10004")
        // Overwrites the default sort labels in place, so sortListView positions line up with
        // orderConditions indexes. sortNames has a fixed length of three, so this expects at most three
        // order entries.
        if (orderConditions != null && orderConditions?.size != 0) {
            for (i in (orderConditions as List<ConfigInfo>).indices) {
                sortNames[i] = (orderConditions as List<ConfigInfo>)[i].text
            }
        }
        if (chooseConditions != null && chooseConditions?.size != 0) {
            // Sized exactly to the config list so label index i in the service flow matches
            // chooseConditions[i]; the type array below follows the same rule.
            driverServiceData = arrayOfNulls(chooseConditions?.size ?: 0)
            for (i in (chooseConditions as List<ConfigInfo>).indices) {
                driverServiceData[i] = (chooseConditions as List<ConfigInfo>)[i].text
            }
        }
        if (typeConditions != null && typeConditions?.size != 0) {
            driverTypeData = arrayOfNulls(typeConditions?.size ?: 0)
            for (i in (typeConditions as List<ConfigInfo>).indices) {
                driverTypeData[i] = (typeConditions as List<ConfigInfo>)[i].text
            }
        }
        // Popup contents for the area and sort tabs are plain ListViews built in code, with
        // dividers hidden by zero height.
        areaListView = ListView(mContext)
        sortListView = ListView(mContext)
        sexListView = ListView(mContext)
        areaListView.dividerHeight = 0
        sortListView.dividerHeight = 0
        sexListView.dividerHeight = 0

        // 地区 - Area
        areaList?.clear()
        val configAreaDataList = Infos.getConfigAreaData()
        val selectCity = Infos.getSelectCity()
        // Keeps only the area entry whose code matches the selected city. That entry goes first,
        // followed by its busArea children, so position 0 stands for the whole city. Example: a
        // matching city with three bus areas gives four entries, with positions 1 to 3 being its
        // districts.
        configAreaDataList?.forEach { item ->
            if (selectCity != null && item?.areaCode == selectCity.areaCode) {
                if (item != null && (!item.busArea.isNullOrEmpty())) {
                    item.let { areaList?.add(it) }
                    item.busArea.let {
                        if (it != null) {
                            areaList?.addAll(it)
                        }
                    }
                } else {
                    item?.let { areaList?.add(it) }
                }
            }
        }
        // Fallback when no configured area matched the selected city: use the first configured
        // area and its children instead.
        if (areaList.isNullOrEmpty()) {
            if (!Infos.getConfigAreaData().isNullOrEmpty()) {
                val configAreaData = Infos.getConfigAreaData()[0]
                areaList?.add(configAreaData)

                configAreaData.busArea.let {
                    if (it != null) {
                        areaList?.addAll(it)
                    }
                }
            }
        }

        // 区名列表
        val citys = ArrayList<String>()
        // Names are added in areaList order, so a position in areaListView indexes the same entry in
        // areaList.
        areaList?.forEach {
            when (it) {
                is DataBean -> {
                    citys.add(it.areaName)
                }

                is DataBean.BusAreaBean -> {
                    citys.add(it.areaName)
                }
            }
        }
        if (!areaList.isNullOrEmpty()) {
            // The default areaId is the first entry's code, matching the first tab label. An entry
            // of any other type falls back to the selected city's code.
            getParam.areaId = when (val any = areaList[0]) {
                is DataBean -> {
                    any.areaCode
                }

                is DataBean.BusAreaBean -> {
                    any.areaCode
                }

                else -> {
                    Infos.getSelectCity()?.areaCode
                }
            }
        }
        if (!citys.isNullOrEmpty()) {
            // When the first label is 上海市, both the tab header and that list label read 全部区域.
            // Otherwise the tab shows the first area name.
            if (citys[0] == "上海市") {
                headers[0] = "全部区域"
                citys[0] = "全部区域"
            } else {
                headers[0] = citys[0]
            }
        }
        areaMenuAdapter = MenuListAdapter(mContext, citys)
        sortMenuAdapter = MenuListAdapter(mContext, sortNames.toList())
        sexMenuAdapter = MenuListAdapter(mContext, sexs.toList())
        areaListView.adapter = areaMenuAdapter
        sortListView.adapter = sortMenuAdapter
        sexListView.adapter = sexMenuAdapter
        //init popupViews
        popupViews.clear()
        // The order here must match headers: area, then sort, then the choose panel.
        popupViews.add(areaListView)
        popupViews.add(sortListView)
        val chooseView = layoutInflater.inflate(R.layout.layout_learn_car_select, null)
        initChooseView(chooseView)
        popupViews.add(chooseView)
        areaListView.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                dropDownMenu.setTabText(citys[position])
                areaMenuAdapter?.setChecked(position)
                dropDownMenu.resetDefaultStyle()
                dropDownMenu.closeMenu()
                getParam.areaId = when (val any = areaList?.get(position)) {
                    is DataBean -> {
                        any.areaCode
                    }

                    is DataBean.BusAreaBean -> {
                        any.areaCode
                    }

                    else -> {
                        Infos.getSelectCity()?.areaCode
                    }
                }
                mSmartRefreshLayout.visibility = View.VISIBLE
                // Each selection makes the list visible again and starts a first-page load with
                // the updated getParam.
                mSmartRefreshLayout.fastRefresh()
            }
        sortListView.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                dropDownMenu.setTabText(sortNames[position])
                sortMenuAdapter?.setChecked(position)
                dropDownMenu.resetDefaultStyle()
                dropDownMenu.closeMenu()
                // Positions beyond the config list, or a missing config, leave sortType unchanged.
                // The configured value is converted with toInt before it is sent.
                val value = orderConditions?.getOrNull(position)?.value
                if (value != null) {
                    getParam.sortType = value.toInt()
                }
                mSmartRefreshLayout.visibility = View.VISIBLE
                mSmartRefreshLayout.fastRefresh()
            }
        // Headers are read here, after headers[0] was set from the area list.
        dropDownMenu.setDropDownMenu(headers.toList(), popupViews)

        // Posted so it runs after layout, when the menu's measured height is known. The list's top
        // margin is set to that height so the menu does not cover the first rows.
        dropDownMenu.post {
            val layoutParams = mSmartRefreshLayout.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = dropDownMenu.height
                mSmartRefreshLayout.layoutParams = layoutParams

            }
        }
    }

    private fun initChooseView(chooseView: View?) {
        chooseView?.let { view ->
            val driverServiceFlow = view.findViewById<FlexboxLayout>(R.id.driverServiceFlow)
            val driverTypeFlow = view.findViewById<FlexboxLayout>(R.id.driverTypeFlow)
            // A clickable panel takes taps on its own empty space instead of passing them to the
            // views behind it.
            view.isClickable = true
            view.isFocusable = true
            // A label's index equals its position in driverServiceData, and therefore in
            // chooseConditions; changeTabs relies on this, with layoutType 0 marking this flow.
            for ((index, s) in driverServiceData.withIndex()) {
                val item = LabelItem(this)
                item.maxLines = 1
                item.ellipsize = TextUtils.TruncateAt.END
                item.setText(s)
                item.isSelectedOwner = false
                item.setOnClickListener {
                    changeTabs(index, 0, driverServiceFlow)
                }
                view.findViewById<FlexboxLayout>(R.id.driverServiceFlow)
                    .addView(item)
            }
            // Licence-type labels wrap onto new lines, each with a fixed width and centred text,
            // and report layoutType 1.
            driverTypeFlow.flexWrap = FlexWrap.WRAP
            driverTypeFlow.justifyContent = JustifyContent.FLEX_START
            for ((index, driverTypeDat) in driverTypeData.withIndex()) {
                val labelItem = LabelItem(this)
                labelItem.maxLines = 1
                labelItem.ellipsize = TextUtils.TruncateAt.END
                labelItem.setText(driverTypeDat)
                labelItem.isSelectedOwner = false
                labelItem.width = resources.getDimensionPixelOffset(R.dimen.dp_60)
                labelItem.gravity = Gravity.CENTER
                labelItem.setOnClickListener {
                    changeTabs(index, 1, driverTypeFlow)
                }
                driverTypeFlow.addView(labelItem)
            }

            //重置
            view.findViewById<View>(R.id.learn_reset_tv)
                .setOnClickListener {
                    // Reset passes -1 for both flows, which deselects every label. Each call
                    // clears both serviceTag and driverLicense, not only its own flow's list.
                    changeTabs(-1, 1, driverTypeFlow)
                    changeTabs(-1, 0, driverServiceFlow)
                }
            //确认
            view.findViewById<View>(R.id.learn_sure_tv).setOnClickListener {
                // When neither filter holds any value, the tab style is reset. The menu closes and
                // the list refreshes either way.
                if (getParam.driverLicense.isNullOrEmpty() && getParam.serviceTag.isNullOrEmpty()
                ) {
                    dropDownMenu.resetDefaultStyle()
                }
                dropDownMenu.closeMenu()
                mSmartRefreshLayout.visibility = View.VISIBLE
                mSmartRefreshLayout.fastRefresh()
            }
        }
    }

    /**
     * @param clickIndex  点击的index
     * @param layoutType 点击的哪个flexLayout
     * @param view 点击的哪个flexLayout
     */
    private fun changeTabs(clickIndex: Int, layoutType: Int, view: FlexboxLayout) {
        // Walks every label in the flow, not only the clicked one. The clicked label toggles, then
        // each label's value is added to or removed from the matching parameter list according to
        // its current selection. Example: clicking label 2 in the service flow selects it and adds
        // chooseConditions[2]'s value, while unselected labels 0 and 1 have their values removed.
        for (i in 0 until view.childCount) {

            (view.getFlexItemAt(i) as? LabelItem)?.let { labelItem ->
                if (clickIndex == i) {
                    labelItem.isSelectedOwner = !labelItem.isSelectedOwner
                } else if (clickIndex == -1) {
                    // -1 means reset: the label is deselected and both lists are cleared, and
                    // return@let skips the add/remove step for that label.
                    labelItem.isSelectedOwner = false
                    getParam.serviceTag?.clear()

                    getParam.driverLicense?.clear()

                    return@let
                }
                when (layoutType) {
                    0 -> {
                        if (labelItem.isSelectedOwner) {
                            // Index i reaches into chooseConditions because the labels were built
                            // from an array of the same length. Labels exist only when that list
                            // was configured, which the !! depends on.
                            getParam.serviceTag?.add(chooseConditions!![i].value.toInt())
                        } else {
                            getParam.serviceTag?.remove(chooseConditions!![i].value.toInt())
                        }
                    }

                    1 -> {
                        if (labelItem.isSelectedOwner) {
                            getParam.driverLicense?.add(typeConditions!![i].value.toInt())
                        } else {
                            getParam.driverLicense?.remove(typeConditions!![i].value.toInt())
                        }
                    }
                }
            }
        }
    }

    override fun initIntent() {
    }

    override fun initViewModel(): Class<LearnDriveViewModel> {
        return LearnDriveViewModel::class.java
    }
}

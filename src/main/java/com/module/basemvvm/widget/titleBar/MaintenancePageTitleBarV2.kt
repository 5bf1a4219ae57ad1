/*
 * Builds a maintenance title bar whose layout holds a drop-down menu with a single tab listing the
 * service areas of the selected city, or of the location city if none is selected. initCustomView
 * inflates the layout, picks the area and builds the menu. Choosing an item updates the tab text,
 * stores that item's area code in areaId and triggers autoRefresh on the layout linked through
 * initRefreshView. Back and appoint behave as in the other maintenance bar.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.dropdownmenu.DropDownMenu
import com.example.dropdownmenu.MenuListAdapter
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.manager.Infos
import com.module.basemvvm.R
import com.module.basemvvm.widget.TitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MaintenancePageTitleBarV2(context: Context, attr: AttributeSet? = null) :
    TitleBar(context, attr) {
    var view: View? = null
    var dropDownMenu: DropDownMenu? = null
    var refreshLayoutM: SmartRefreshLayout? = null
    override fun initCustomView(): View? {
        view = inflate(context, R.layout.widget_module_base_mvvm_maintenance_title_bar_v2, null)
        view?.let {
            it.layoutParams = RelativeLayout.LayoutParams(-1, -2)
        }
        dropDownMenu = view?.findViewById(R.id.dropDownMenu)
        // Must be set before initDropDownMenu, since initAreaData reads it. If both sources are
        // null, the menu gets no items.
        selectedArea = Infos.getSelectCity() ?: Infos.getLocationCity()
        initDropDownMenu()
        return view
    }


    override fun initLeftView(): ViewDelegate? {
        val tvBack = view?.findViewById<TextView>(R.id.tvBack)
        tvBack?.setOnClickListener {
            val activity = context
            if (activity is FragmentActivity) {
                activity.finish()

            }
        }
        return ViewDelegate(tvBack, tvBack)
    }


    override fun initRightView(): ViewDelegate? {
        val tvAppoint = view?.findViewById<TextView>(R.id.tvAppoint)
        return ViewDelegate(tvAppoint, tvAppoint)
    }

    private var selectedArea: GetAreaResult.DataBean? = null
    private var busAreasConditions: MutableList<GetAreaResult.DataBean.BusAreaBean> =
        mutableListOf()
    /**
     * Replaced by the selected area's code at build time and by each clicked item's code
     * afterwards.
     */
    private var areaId: Int = 3101

    /**
     * 处理服务区域
     */
    private fun initAreaData(): List<String> {
        // Inserts an entry for the whole city at index 0, named "全部区域" when the city has bus areas
        // and otherwise the city's own name. For example, two bus areas give three names, ["全部区域",
        // a, b]; none gives one name, the city's. A null selectedArea returns an empty list.
        selectedArea?.let {
            areaId = it.areaCode
            val busAreas = it.busArea
            if (busAreas != null) {
                busAreasConditions.clear()
                busAreasConditions.addAll(busAreas)
            }
            val busAreaBean = GetAreaResult.DataBean.BusAreaBean().also { bean ->
                bean.areaCode = it.areaCode
                bean.areaName = if (it.busArea.isNullOrEmpty()) it.areaName else "全部区域"
                bean.id = it.id
                bean.parentCode = it.parentCode
            }
            busAreasConditions.add(0, busAreaBean)
        }

        // Names keep the order of busAreasConditions, so a list position indexes the same bean in
        // the click listener.
        return busAreasConditions.map { it.areaName }.toList()
    }


    /**
     * Single tab header. Element 0 is overwritten with the first entry's name before the menu is
     * built.
     */
    private val headers = arrayOf("全部区域")
    private lateinit var areaMenuListAdapter: MenuListAdapter
    private var popupViews = mutableListOf<View>()

    /**
     * 组合控件适配
     */
    private fun initDropDownMenu() {
        val areas = initAreaData()
        val areaListView = ListView(context)
        areaMenuListAdapter = MenuListAdapter(context, areas)
        areaListView.dividerHeight = 0//分隔线高度
        areaListView.adapter = areaMenuListAdapter
        areaListView.setOnItemClickListener { _, _, position, _ ->
            areaMenuListAdapter.setChecked(position)
            dropDownMenu?.setTabText(busAreasConditions[position].areaName)
            dropDownMenu?.closeMenu()
            // Position 0 yields the city's own code. autoRefresh runs only once initRefreshView
            // has supplied a layout.
            areaId = busAreasConditions[position].areaCode
            refreshLayoutM?.autoRefresh()
        }
        popupViews.clear()
        popupViews.add(areaListView)
        if (busAreasConditions.isNotEmpty()) {
            headers[0] = busAreasConditions[0].areaName
        }
        // Pairs the one header with the one popup list.
        dropDownMenu?.setDropDownMenu(listOf(*headers), popupViews)
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    /**
     * 关联refreshLayout
     */
    fun initRefreshView(refreshLayoutM: SmartRefreshLayout) {
        // Until this is called, item clicks change the tab and areaId without refreshing.
        this.refreshLayoutM = refreshLayoutM
    }
}

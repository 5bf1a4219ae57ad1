package com.calrafen.module_main.v6.park.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.park.adapter.ChargeAdapter
import com.calrafen.module_main.v6.park.impl.OnGetAllFragmentDataListener
import com.calrafen.module_main.v6.park.vm.ParkNavViewModel
import com.calrafen.tablayout.TabTopFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.adapter.ViewPager2Adapter
import com.seldenia.base.bean.CarParkResults
import com.seldenia.base.manager.Infos
import com.seldenia.base.widget.PoiSearchPopWindow
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.ExMapView
import com.module.basemvvm.widget.getMapData
import com.therouter.TheRouter
import java.util.concurrent.atomic.AtomicInteger

/**
 * Hosts a map with four swipeable bottom pages below it; each page reports its parking results
 * back through onFragmentRequestResults, which puts them on the map as markers, and tapping a
 * marker moves the matching park to the top of that page's list.
 */
class ParkNavMapFragment : BaseFragment<ParkNavViewModel>(), OnGetAllFragmentDataListener {

    companion object {
        /**
         * onActivityResult acts only on results that come back with this request code; any other
         * code is ignored.
         */
        private const val requestSearchCode = 100 //搜索代码
    }

    private var poiInfo: PoiInfo? = null
    private var search_title: RelativeLayout? = null
    /**
     * Indexed by tab position; position 3 does not use the plain text label but a custom view that
     * also shows a sort icon.
     */
    private val titleList = listOf("全部", "公共场库", "道路停车", "空余泊位数")
    /**
     * Holds the adapter from the most recent bottom-page callback, so marker taps reorder only
     * that page's list.
     */
    private var mAdapter: ChargeAdapter? = null

    private var listCarParkResults: List<CarParkResults.DataBean>? = null
    private var list: List<Fragment>? = null
    private var latLng: LatLng? = null
    private val map_view: ExMapView? by lazy { mRootView?.findViewById(R.id.map_view) }
    private val sliding_tabs: TabLayout? by lazy { mRootView?.findViewById(R.id.sliding_tabs) }
    private val viewpager: ViewPager2? by lazy { mRootView?.findViewById(R.id.viewpager) }
    private var myTab: TabTopFragment? = null
    private var adapter: ViewPager2Adapter? = null
    /**
     * Counts reselections of tab 3, starting at 1; its value mod 3 picks the sort state: 1 gives
     * the up icon and posts 0, 2 gives the down icon and posts 1, 0 gives the neutral icon and
     * posts null. Reselections 1, 2, 3, 4 therefore give up, down, none, up.
     */
    private val currentSort = AtomicInteger(1)
    private val drawable_sort_false: Drawable? by lazy { ResourceUtils.getDrawable(R.drawable.ic_park_sort_false).build() }
    private val drawable_sort_up: Drawable? by lazy { ResourceUtils.getDrawable(R.drawable.ic_park_sort_up_v5).build() }
    private val drawable_sort_down: Drawable? by lazy { ResourceUtils.getDrawable(R.drawable.ic_park_sort_down_v5).build() }
    private var searchPoiPopup: PoiSearchPopWindow? = null

    override fun initLayoutId(): Int {
        return R.layout.activity_parknew
    }

    override fun initIntent() {

    }

    override fun onVisible() {

    }

    override fun initTitleBar() {

    }

    override fun initView() {
        // Any popup still showing is dismissed before a new one replaces it. Picking an item casts
        // its tag to PoiInfo and routes to the navigation preview with that item's coordinates and
        // name.
        mRootView?.findViewById<View>(R.id.etInputAddress)?.setOnClickListener {
            if (this@ParkNavMapFragment.searchPoiPopup?.isShowing == true) {
                this@ParkNavMapFragment.searchPoiPopup?.dismiss()
                this@ParkNavMapFragment.searchPoiPopup = null
            }
            this@ParkNavMapFragment.searchPoiPopup = PoiSearchPopWindow(requireActivity()) {
                val value = it.tag as PoiInfo
                TheRouter.build("/park/navigation_preview").withDouble("endLat", value.location.latitude).withDouble("endLng", value.location.longitude).withString("endAddress", value.name).navigation()
            }.apply { show() }
        }
        mRootView?.findViewById<TextView>(R.id.tvCitySelect)?.text = Infos.getHomeCityName()
        poiInfo = PoiInfo()
        initTabFragment()
        // apply returns the same view, so bind runs only when the map view was found.
        map_view?.apply {
            isShowSelectInfoWindow = true
            isShowUnSelectInfoWindow = true
            isShowOtherCityCenter = true
            isAutoLocate = true
            isDefaultSelectLastMarker = true
            zoom = 15f
        }?.bind(requireContext())
        map_view?.addOnMarkerClickListener(object : ExMapView.OnMarkerClickListener {
            override fun onMarkerClick(lastMarker: Marker?, targetMarker: Marker) {
                // A marker's sid is the park id as a string (set in onFragmentRequestResults), so
                // it is compared against each adapter item's id.toString().
                val mapData = targetMarker.getMapData()
                if (mapData != null) {
                    val firstOrNull = mAdapter?.data?.firstOrNull { mapData.sid == it.id.toString() }
                    if (firstOrNull != null) {
                        // The data is copied and the tapped park is moved to index 0, e.g. [A, B,
                        // C] with C tapped becomes [C, A, B]. If there is no match, or no adapter
                        // yet, the list stays as it is.
                        val list = mutableListOf<CarParkResults.DataBean>()
                        list += (mAdapter?.data ?: listOf<CarParkResults.DataBean>())
                        list -= firstOrNull
                        list.add(0, firstOrNull)
                        mAdapter?.setNewInstance(list)
                    }
                }
            }

            override fun onOtherClick(lastMarker: Marker?) {

            }
        })
    }

    private fun updatePoiInfo() {
        (list?.getOrNull(viewpager?.currentItem ?: 0) as? ParkNavMapBottomFragment)?.update()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent throws at data!! and lands in the catch block, so poiInfo keeps its old
        // value and no page is updated.
        if (requestSearchCode == requestCode) {
            try {
                poiInfo = data!!.getParcelableExtra("data")
                updatePoiInfo()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initTabFragment() {
        // Each page gets its tab index and this fragment as the listener that receives its
        // results.
        list = mutableListOf(
          ParkNavMapBottomFragment(0, this),
          ParkNavMapBottomFragment(1, this),
          ParkNavMapBottomFragment(2, this),
          ParkNavMapBottomFragment(3, this)
        )
        adapter = ViewPager2Adapter(requireActivity())
        list?.onEach {
            adapter?.add(it)
        }
        viewpager?.adapter = adapter
        viewpager?.isUserInputEnabled = true
        // With four pages, a limit of 4 keeps every page alive when it is off screen.
        viewpager?.offscreenPageLimit = 4
        sliding_tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Only reselecting tab 3 cycles the sort; the first tap on it just switches to that
            // page.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab?.position == 3) {
                    // The icon and the posted value both read the counter before it is
                    // incremented, so they always describe the same state.
                    val drawable = when (currentSort.get() % 3) {
                        1 -> drawable_sort_up
                        2 -> drawable_sort_down
                        else -> drawable_sort_false
                    }
                    (tab.customView as TextView?)?.setCompoundDrawables(null, null, drawable, null)
                    val value = when (currentSort.get() % 3) {
                        1 -> 0
                        2 -> 1
                        else -> null
                    }
                    // Posts on the "park_data_sort" key; null stands for the unsorted state.
                    LiveEventBus.get<Int?>("park_data_sort").post(value)
                    currentSort.set(currentSort.get() + 1)
                }
            }
        })
        // The tabs are tied to the pages only when both views exist; otherwise no titles are set.
        if (sliding_tabs != null && viewpager != null) {
            TabLayoutMediator(sliding_tabs!!, viewpager!!) { tab: TabLayout.Tab, position: Int ->
                if (position == 3) {
                    // Tab 3 gets its own view so onTabReselected can swap the icon on its
                    // customView.
                    tab.customView = getCustomView(position)
                } else {
                    tab.text = titleList[position]
                }
            }.attach()
        }
    }

    private fun getCustomView(position: Int): View {
        // -1 is MATCH_PARENT for both width and height.
        val params = FrameLayout.LayoutParams(-1, -1)
        return TextView(context).apply {
            layoutParams = params
            gravity = Gravity.CENTER
            // The tab starts with the neutral icon, which matches the unsorted state.
            setCompoundDrawables(null, null, drawable_sort_false, null)
            compoundDrawablePadding = SizeUtils.dp2px(2f)
            textSize = 14f
            text = titleList[position]
            // Reuses the TabLayout's color state list so this tab follows the same selected and
            // unselected colors as the text tabs.
            setTextColor(sliding_tabs?.tabTextColors)
        }
    }

    override fun initData() {

    }

    override fun initViewModel(): Class<ParkNavViewModel> {
        return ParkNavViewModel::class.java
    }

    /**
     * Called by the bottom pages; each call replaces the stored adapter and results, so the last
     * page to report controls both the markers and the list that marker clicks reorder.
     */
    override fun onFragmentRequestResults(mAdapter: ChargeAdapter?, listCarParkResults: List<CarParkResults.DataBean>?) {
        LogUtils.d("onFragmentRequestResults ${listCarParkResults?.size}")
        this.mAdapter = mAdapter
        this.listCarParkResults = listCarParkResults
        val listMapData = listCarParkResults?.map {
            ExMapView.MapData().apply {
                this.sid = it.id.toString()
                this.latLng = LatLng(it.latitude, it.longitude)
                this.selectTitle = it.name
                // The marker label shows free berths when there are any, otherwise total berths;
                // e.g. freeBerth 0 with totalBerth 50 gives "50".
                this.unSelectTitle = if (it.freeBerth > 0) {
                    it.freeBerth.toString()
                } else it.totalBerth.toString()
            }
        }
        // A null results list leaves the current markers on the map unchanged.
        listMapData?.toMutableList()?.let {
            map_view?.setData(it)
        }
    }
}

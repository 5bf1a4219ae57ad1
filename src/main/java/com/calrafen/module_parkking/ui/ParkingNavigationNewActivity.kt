/*
 * Shows parking lots both as map markers and as lists in four swipeable tab pages, and links the
 * two through callbacks. Each page fragment reports its adapter and results back through
 * onFragmentRequestResults, which turns the results into map data. Tapping a marker then moves the
 * matching entry to the top of that adapter. The search field opens a place picker that starts a
 * route preview, a config-driven menu opens web pages after login, and reselecting the last tab
 * cycles a sort order that is posted on the event bus.
 */
package com.calrafen.module_parkking.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_parkking.R
import com.calrafen.module_parkking.adapter.ChargeAdapter
import com.calrafen.module_parkking.bean.OnGetAllFragmentDataListener
import com.calrafen.module_parkking.fragment.LocationCallBack
import com.calrafen.module_parkking.fragment.ParkingFragmentNew
import com.calrafen.tablayout.TabTopFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.adapter.ViewPager2Adapter
import com.seldenia.base.bean.CarParkResults
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.AppUtil
import com.seldenia.base.util.StatusBarUtils
import com.seldenia.base.widget.PoiSearchPopWindow
import com.module.basemvvm.ktx.build
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.widget.ExMapView
import com.module.basemvvm.widget.getMapData
import java.util.concurrent.atomic.AtomicInteger

class ParkingNavigationNewActivity : AppCompatActivity(), OnGetAllFragmentDataListener, LocationCallBack {
    var listCarParkResults: List<CarParkResults.DataBean>? = null
    var mAdapter: ChargeAdapter? = null
    var manager: InputMethodManager? = null

    companion object {
        private val requestSearchCode = 100
    }

    private var searchPoiPopup: PoiSearchPopWindow? = null
    private var search_title: RelativeLayout? = null
    private var poiInfo: PoiInfo? = null
    private var myTab: TabTopFragment? = null
    /**
     * Index order must match the four fragments created in initTabFragment, since the tab mediator
     * looks up titles by page position.
     */
    private val titleList: List<String> = listOf("全部", "公共场库", "道路停车", "空余泊位数")
    private var list: List<Fragment>? = null
    private var adapter: ViewPager2Adapter? = null
    private val map_view by lazy { findViewById<ExMapView>(R.id.map_view) }
    private val viewpager by lazy { findViewById<ViewPager2>(R.id.viewpager) }
    private val sliding_tabs by lazy { findViewById<TabLayout>(R.id.sliding_tabs) }

    private lateinit var latLng: LatLng
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ServiceManager.getInstant().initService?.setWindowGray(window)

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportActionBar?.hide()
        setContentView(R.layout.activity_parknew)
        super.setTitle(R.string.parking_navigation)
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true)
        val rlTitle = this.findViewById<ConstraintLayout>(R.id.rlTitle)
        // The cast assumes the title bar's parent is a LinearLayout; a top margin equal to the
        // status bar height pushes the bar below the status bar.
        val layoutParams = rlTitle.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
        val that = this
        this.findViewById<ImageView>(R.id.ivBackImg).setOnClickListener { that.finish() }

        manager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        this.findViewById<View>(R.id.etInputAddress)?.apply {
            setOnClickListener {
                // A popup still on screen is dismissed before a new one is built, so repeated taps
                // leave at most one popup open.
                if ((that.searchPoiPopup != null) && (that.searchPoiPopup?.isShowing == true)) {
                    that.searchPoiPopup?.dismiss()
                    that.searchPoiPopup = null
                }
                // The picked row carries its PoiInfo as its view tag; its coordinates and name go
                // to the preview screen as endLat, endLng and endAddress.
                that.searchPoiPopup = PoiSearchPopWindow(
                        context = that, onClickListener = {
                    val pickedPoi = it.tag as PoiInfo
                    val intent = Intent()
                    intent.putExtra("endLat", pickedPoi.location.latitude)
                    intent.putExtra("endLng", pickedPoi.location.longitude)
                    intent.putExtra("endAddress", pickedPoi.name)
                    intent.setClass(AppUtil.getContext(), ParkingNavigationPreviewActivity::class.java)
                    ActivityUtils.startActivity(intent)
                }).apply { show() }
            }
        }
        this.findViewById<TextView>(R.id.tvCitySelect).text = Infos.getHomeCityName()
        poiInfo = PoiInfo()
        initTabFragment()

        map_view.showSelectInfoWindow = true

        map_view.showUnSelectInfoWindow = true
        map_view.showOtherCityCenter = true

        map_view.autoLocate = true
        map_view.defaultSelectLastMarker = true

        map_view.zoom=15f

        // All the display flags above are set before bind is called and before the marker listener
        // is added.
        map_view.bind(this)

        map_view.addOnMarkerClickListener(object : ExMapView.OnMarkerClickListener {
            override fun onOtherClick(lastMarker: Marker?) {

            }

            override fun onMarkerClick(lastMarker: Marker?, targetMarker: Marker) {
                // Marker sid and adapter id are compared as strings, the same form
                // onFragmentRequestResults writes into sid. The find takes the first match, and
                // nothing changes when no row matches or when no fragment has reported an adapter
                // yet.
                targetMarker.getMapData()?.let { target ->
                    val mDataBean = mAdapter?.data?.find {
                        target.sid == it.id.toString()
                    }
                    mDataBean?.let {
                        // A new list is built and handed to the adapter: for data [A, B, C] and a
                        // tap on C's marker, the copy becomes [C, A, B]. This local list is
                        // separate from the fragment list field.
                        val list = mutableListOf<CarParkResults.DataBean>()
                        list.run {
                            mAdapter?.data?.let { addAll(it) }
                            remove(mDataBean)
                            add(0, mDataBean)
                        }
                        mAdapter?.setNewInstance(list)
                    }
                }
            }

        })
        // The menu entries come from the shared config under this key. The menu button stays
        // hidden unless the first entry has non-empty text, though every entry is passed to the
        // popup.
        val list = Infos.getConfigAllData().get("10131")
        if (list?.isNotEmpty() == true) {
            list.firstOrNull()?.let { info ->
                info.text?.also { t->
                    if (t.isNotEmpty()){
                        this.findViewById<View>(R.id.tvParkMenu).apply {
                            this.visibility = View.VISIBLE
                            setOnClickListener {
                                // The entry value picks the icon: "1", "2" and "3" each have their
                                // own drawable, and any other value falls back to the payment
                                // icon.
                                ServiceManager.getInstant().popupService?.showAttach(
                                        anchor = it, width = SizeUtils.dp2px(150f), datas = list,
                                        name = { it?.description ?: "" },
                                        icon = {
                                            when (it?.value) {
                                                "1" -> R.drawable.ic_park_pay
                                                "2" -> R.drawable.ic_park_order
                                                "3" -> R.drawable.ic_park_car_manage
                                                else -> R.drawable.ic_park_pay
                                            }
                                        },
                                        itemOnClickListener = { info ->
                                            View.OnClickListener {
                                                // Each menu tap goes through login first, and the
                                                // entry is opened only from onComplete, and only
                                                // when login succeeded.
                                                LoginManager.getInstant().startLogin(object : LoginManager.LoginResultInterface {
                                                    override fun isNeedJump2Main(): Boolean {
                                                        return false
                                                    }

                                                    override fun onComplete(isLoginSuccess: Boolean) {
                                                        if (isLoginSuccess) {
                                                            val headers = mutableMapOf<String, String>()
                                                            headers["Referer"] = "https://mp.weixin.qq.com"
                                                            // The entry text is used as the page address and the
                                                            // value chooses the page title. A value other than
                                                            // "1" to "3" opens nothing, even after a successful
                                                            // login. Every page gets the same Referer header.
                                                            info?.value?.also { type ->
                                                                when (type) {
                                                                    "1" -> ServiceManager.getInstant().h5RouteService?.openUrlByOrigin(info.text ?: "", "停车缴费", headers)
                                                                    "2" -> ServiceManager.getInstant().h5RouteService?.openUrlByOrigin(info.text ?: "", "停车订单", headers)
                                                                    "3" -> ServiceManager.getInstant().h5RouteService?.openUrlByOrigin(info.text ?: "", "车牌号管理", headers)
                                                                }
                                                            }
                                                        }

                                                    }
                                                })
                                            }
                                        }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * poiInfo starts as an empty PoiInfo set in onCreate and is replaced by a search result in
     * onActivityResult, so this must not be called before onCreate.
     */
    override fun getTargetLocation(): PoiInfo {
        return poiInfo!!
    }

    /**
     * 返回数据
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for requestSearchCode are handled. A missing data Intent throws inside the
        // try, is logged, and leaves poiInfo as it was.
        if (requestSearchCode == requestCode) {
            try {
                val stringExtra = data!!.getParcelableExtra<PoiInfo>("data")
                poiInfo = stringExtra
                // Only the fragment on the page currently shown is told to update; the other
                // fragments are not called here.
                updatePoiInfo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 更新选取数据
     */
    private fun updatePoiInfo() {
        (list?.getOrNull(viewpager.currentItem) as? ParkingFragmentNew)?.update()
    }


    /**
     * Each ParkingFragmentNew receives 0 to 3 as its context argument, plus this activity. The
     * order lines up with titleList.
     */
    private fun initTabFragment() {
        list = mutableListOf(
                ParkingFragmentNew(context = 0, this),
                ParkingFragmentNew(context = 1, this),
                ParkingFragmentNew(context = 2, this),
                ParkingFragmentNew(context = 3, this))

        adapter = ViewPager2Adapter(this)
        list?.forEach {
            adapter?.add(it)
        }

        viewpager.adapter = adapter

        viewpager.isUserInputEnabled = true

        // With four pages, a limit of 4 keeps every other page alive on either side of the current
        // one, so all four fragments stay created.
        viewpager.offscreenPageLimit = 4
        sliding_tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            // Only reselecting the fourth tab changes sorting, so the first tap that merely
            // selects it leaves the order alone.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab?.position == 3) {
                    // currentSort starts at 1 and is read modulo 3. A result of 1 shows the up
                    // arrow and posts 0, 2 shows the down arrow and posts 1, and 0 shows the
                    // neutral icon and posts null. Successive reselects therefore cycle up, down,
                    // unsorted, then up again.
                    val drawable = when (currentSort.get() % 3) {
                        1 -> drawable_sort_up
                        2 -> drawable_sort_down
                        else -> drawable_sort_false

                    }
                    (tab?.customView as TextView?)?.setCompoundDrawables(null, null, drawable, null)
                    val newStatus = when (currentSort.get() % 3) {
                        1 -> 0
                        2 -> 1
                        else -> null
                    }
                    LiveEventBus.get("park_data_sort").post(newStatus)
                    // The counter is incremented after posting, so the next reselect moves to the
                    // next state in the cycle.
                    currentSort.set(currentSort.get() + 1)
                }
            }

        })
        // Page 3 gets a custom TextView holding the sort icon; the other tabs use plain text taken
        // from titleList by position.
        TabLayoutMediator(sliding_tabs, viewpager) { tab, position ->
            if (position == 3) {
                tab.customView = getCustomView(position)
            } else {
                tab.text = titleList[position]
            }
        }.attach()

    }










    /**
     * Used only for the sort tab. It starts with the neutral sort icon because no reselect has run
     * yet, and it reuses the title at the same index as the tab.
     */
    private fun getCustomView(position: Int): View {

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        return TextView(this).apply {
            this.layoutParams = layoutParams
            gravity = Gravity.CENTER
            setCompoundDrawables(null, null, drawable_sort_false, null)
            compoundDrawablePadding = SizeUtils.dp2px(2f)
            textSize = 14f
            text = titleList[position]
            // Reusing the tab layout's color state list keeps this custom view's text colored like
            // the other tabs in both selected and unselected states.
            setTextColor(sliding_tabs.tabTextColors)
        }
    }

    /**
     * Read and advanced only by the reselect handler of the fourth tab. The three sort drawables
     * below are loaded on their first use.
     */
    private val currentSort = AtomicInteger(1)
    private val drawable_sort_false by lazy { resources.getDrawable(R.drawable.ic_park_sort_false).build() }
    private val drawable_sort_up by lazy { resources.getDrawable(R.drawable.ic_park_sort_up_v5).build() }
    private val drawable_sort_down by lazy { resources.getDrawable(R.drawable.ic_park_sort_down_v5).build() }

    override fun getCurrentLocation(): LatLng {
        return latLng
    }


    /**
     * Called by a page fragment with its own adapter and results. Each call replaces mAdapter and
     * listCarParkResults, so marker taps reorder whichever fragment reported last, and the map is
     * fed from that fragment's results.
     */
    override fun onFragmentRequestResults(mAdapter: ChargeAdapter, listCarParkResults: List<CarParkResults.DataBean>) {
        LogUtils.d("onFragmentRequestResults ${listCarParkResults.size}")
        this.mAdapter = mAdapter
        this.listCarParkResults = listCarParkResults
        val list = listCarParkResults.map {
            ExMapView.MapData().apply {
                sid = it.id.toString()
                latLng = LatLng(it.latitude, it.longitude)
                selectTitle = it.name
                // Unselected markers show free spaces when any are free, otherwise total spaces.
                // For example, freeBerth 0 with totalBerth 40 gives "40", while freeBerth 5 gives
                // "5".
                unSelectTitle = if (it.freeBerth > 0) it.freeBerth.toString() else it.totalBerth.toString()
            }
        }

        // The map receives a mutable copy of the mapped list, one entry per result in the same
        // order.
        map_view.setData(list.toMutableList())
    }


}

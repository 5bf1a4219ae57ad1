/*
 * Shows car parks near a destination in a list and on a map. The destination's coordinates and
 * address come from the launching intent, and the query goes through ParkingViewModel. When
 * results arrive, each car park gets a chain of route plans to the destination: driving, then
 * walking, then cycling only if the driving distance is over 1000. Each car park's bean joins a
 * shared list only after its last plan callback fires. When the list reaches the result count, it
 * is sorted by combined time, and the adapter and map are filled. initModel must run before
 * requestData, because the request is sent through the view model created there.
 */
package com.calrafen.module_parkking.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.calrafen.module_parkking.R
import com.calrafen.module_parkking.adapter.ParkNaviPreviewAdapter
import com.calrafen.module_parkking.adapter.ParkNaviPreviewAdapter.ParkNaviPreviewBean
import com.calrafen.module_parkking.vm.ParkingViewModel
import com.seldenia.base.api.util.PickNumberUtil
import com.seldenia.base.bean.CarParkParam
import com.seldenia.base.bean.CarParkResults
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.StatusBarUtils
import com.module.basemvvm.util.BaiduNaviUtil
import com.module.basemvvm.util.BaiduRoutePlanUtil
import com.module.basemvvm.widget.ExMapView
import com.module.basemvvm.widget.ExMapView.MapData
import com.therouter.TheRouter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 * Item buttons start walking, cycling or driving navigation from a car park, or open the car park
 * detail route with that car park's numbers.
 */
class ParkingNavigationPreviewActivity : AppCompatActivity() {

    private val recycler_view: RecyclerView by lazy {
        findViewById(R.id.recycler_view)
    }

    val map_view: ExMapView by lazy {
        findViewById(R.id.map_view)
    }

    var adapter : ParkNaviPreviewAdapter? = null
    var ll_NoneData: RelativeLayout? = null
    /**
     * Sent as the page number of the query; nothing here changes it from 1.
     */
    private var pageIndex = 1
    var manager: InputMethodManager? = null

    var mParkingViewModel: ParkingViewModel? =null

    /**
     * These keep 0.0 and an empty address when the intent lacks the extras, and the query and
     * every route plan then use them as they are.
     */
    var endLat : Double = 0.0
    var endLng : Double = 0.0
    var endAddress : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
        ServiceManager.getInstant().InitService?.setWindowGray(window)
        // Android only accepts requestWindowFeature before setContentView, so this must stay above
        // the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportActionBar?.hide()
        endLat = intent.getDoubleExtra("endLat", 0.0)
        endLng = intent.getDoubleExtra("endLng", 0.0)
        // A null or empty extra leaves endAddress at its empty default.
        intent.getStringExtra("endAddress").let {
            if(!it.isNullOrEmpty())
                endAddress = it
        }

        setContentView(R.layout.activity_park_preview)
        setTitle(R.string.parking_navigation)

        StatusBarUtils.setStatusBarColor(this, R.color.white)
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true)

        // The cast assumes the title bar's parent is a LinearLayout. The top margin is set to the
        // status bar height so the title sits below the status bar.
        var params = (findViewById<ConstraintLayout>(R.id.rlTitle).layoutParams as LinearLayout.LayoutParams)
        params.topMargin = StatusBarUtils.getStatusBarHeight(this)

        findViewById<View>(R.id.ivBackImg).setOnClickListener {
            finish()
        }

        manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        ll_NoneData = findViewById(R.id.ll_NoneData)
        findViewById<TextView>(R.id.tvTitle).text = endAddress
        findViewById<TextView>(R.id.tvEndAddress).text = "目的地：$endAddress"


        adapter = ParkNaviPreviewAdapter()
        recycler_view.addItemDecoration(
                DividerItemDecoration(
                        this,
                        DividerItemDecoration.VERTICAL
                )
        )
        recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view.adapter = adapter
        // The adapter starts with an empty list; real rows arrive only once every car park's route
        // plans finish.
        adapter?.setNewData(ArrayList())

        // 设置子控件的监听器(只能在适配器中设置),接口OnItemChildClickListener
        adapter?.addChildClickViewIds(
                R.id.btn_navi_select_mode,
                R.id.btnDriverNavi,
                R.id.btnWalkNaviByWalkMode,
                R.id.tvGoDetail
        )
        // Each branch reads the bean at the clicked position; the !! calls throw if either
        // coordinate is null.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.btn_navi_select_mode){
                // The tag on this button picks the mode: 0 starts walking navigation and any other
                // value starts cycling, both from the car park to the destination.
                if(view.tag == 0)
                    BaiduNaviUtil.instance.walkNavi((adapter.data[position] as ParkNaviPreviewBean).midLatLng!!,(adapter.data[position] as ParkNaviPreviewBean).endLatLng!!)
                else
                    BaiduNaviUtil.instance.bikeNavi((adapter.data[position] as ParkNaviPreviewBean).midLatLng!!,(adapter.data[position] as ParkNaviPreviewBean).endLatLng!!)
            }
            if(view.id == R.id.btnWalkNaviByWalkMode){
                BaiduNaviUtil.instance.walkNavi((adapter.data[position] as ParkNaviPreviewBean).midLatLng!!,(adapter.data[position] as ParkNaviPreviewBean).endLatLng!!)
            }
            // Driving navigation uses only the car park's coordinates and is skipped when they are
            // null.
            if(view.id == R.id.btnDriverNavi){
                (adapter.data[position] as ParkNaviPreviewBean).run {
                    midLatLng?.let {
                        ServiceManager.getInstant().MapNavService?.showNavPop(it.latitude, it.longitude, "目的地")
                    }
                }
            }
            // The tag on this view is cast to the bean itself. rateDesc is reduced to its digits
            // and passed as "number", and the distance is passed as text.
            if(view.id == R.id.tvGoDetail){
                view.tag.let {
                    (it as ParkNaviPreviewBean).apply {
                        var result = ""
                        if(rateDesc!=null && rateDesc != ""){
                            result = PickNumberUtil().getNumber(rateDesc)//取纯数字串
                        }
                        LogUtils.d("setOnItemChildClickListener 1 ", GsonUtils.toJson(it))
                        TheRouter.build("/park/detail").withInt("id", id)
                            .withInt("totalParking", totalBerth)
                            .withString("distance", totalDistance.toString())
                            .withString("number", result).navigation()
                    }
                }
            }
        }

        // Map options are set before bind so they apply from the first draw.
        map_view.isShowUnSelectInfoWindow = true
        map_view.isShowSelectInfoWindow = true
        map_view.isShowOtherCityCenter = true
        map_view.isAutoLocate = true
        map_view.bind(this)
        initModel()
        requestData()
    }

    private fun initModel() {
        // The view model is created only once, so calling this again would not replace it.
        if(mParkingViewModel == null){
            mParkingViewModel =  ViewModelProvider(this).get(ParkingViewModel::class.java)
        }
        mParkingViewModel?.carParkResultInfo?.observe(this) { carParkResults ->
            try {
                LogUtils.d("carParkResultInfo " + GsonUtils.toJson(carParkResults))
                if (carParkResults.data != null) {
                    var list = carParkResults.data?.data
                    // Only an empty list shows the empty state; a null list falls through and
                    // shows the list.
                    if(list!=null && list.size == 0){
                        ll_NoneData?.visibility = View.VISIBLE
                        recycler_view.visibility = View.GONE
                    } else {
                        ll_NoneData?.visibility = View.GONE
                        recycler_view.visibility = View.VISIBLE
                    }

                    // This list is shared by all route callbacks. It is filled in the order the
                    // callbacks finish, not in result order, and reaching the result count marks
                    // completion.
                    var listData = ArrayList<ParkNaviPreviewAdapter.ParkNaviPreviewBean>()
                    (carParkResults.data as CarParkResults).data.forEachIndexed { index, it ->
                        var data = ParkNaviPreviewAdapter.ParkNaviPreviewBean().apply {
                            isShow = false
                            id = it.id
                            totalDistance = it.distance.toInt()
                            rateDesc = it.allRateDesc
                            midAddress = it.name
                            endAddress = this@ParkingNavigationPreviewActivity.endAddress
                            midLatLng = LatLng(it.latitude, it.longitude)
                            endLatLng = LatLng(endLat, endLng)
                            totalBerth = it.totalBerth
                            freeBerth = it.freeBerth
                            publicCarPark = it.typeText + "："+it.address
                        }
                        // The route plans are nested so each bean collects its driving, walking
                        // and optional cycling figures before it is counted.
                        BaiduRoutePlanUtil.instance.getRoutePlan(
                                BaiduRoutePlanUtil.RoutePlanType.Driver,
                                LatLng(it.latitude, it.longitude),
                                LatLng(endLat, endLng),
                        ) { driverError, redGreenLight, distance, duration ->
                            data.error = driverError
                            // The error is overwritten by every later plan, so it ends up holding
                            // the error of the last plan run.
                            data.driverRedGreenLight = redGreenLight
                            data.driverDistance = distance
                            data.driverTime = duration

                            BaiduRoutePlanUtil.instance.getRoutePlan(
                                    BaiduRoutePlanUtil.RoutePlanType.Walk,
                                    LatLng(it.latitude, it.longitude),
                LatLng(endLat, endLng),
                            ) { walkError, redGreenLight, walkDistance, duration ->
                                data.error = walkError
                                data.walkDistance = walkDistance
                                data.walkTime = duration

                                // Mode 0 stays unless the cycling plan below returns and sets it
                                // to 1.
                                data.selectMode = 0
                                // 驾车距离超过1000米时再规划骑行路线
                                if(distance > 1000){
                                    // The distance checked above is the driving distance from the
                                    // outer callback; inside this callback the name refers to the
                                    // cycling distance.
                                    BaiduRoutePlanUtil.instance.getRoutePlan(
                                            BaiduRoutePlanUtil.RoutePlanType.Bike,
                                            LatLng(it.latitude, it.longitude),
                                            LatLng(endLat, endLng),
                                    ) { bikeError, redGreenLight, distance, duration ->
                                        data.selectMode = 1
                                        data.error = bikeError
                                        data.bikeDistance = distance
                                        data.bikeTime = duration

                                        listData.add(data)
                                        // With 3 results, only the third bean to finish passes
                                        // this check and fills the list and the map; the earlier
                                        // beans wait in listData.
                                        if (listData.size == (carParkResults.data as CarParkResults).data.size) {
                                            if(listData.size>1)
                                                // Sort key example: walking 1500 m, cycling 300 s
                                                // and driving 600 s give 900. Walking 800 m, walking
                                                // 400 s and driving 600 s give 1000. The first car
                                                // park therefore sorts ahead.
                                                listData.sortBy { bean ->
                                                    if (bean.walkDistance>1000) {
                                                        if (bean.bikeTime>0)
                                                            bean.driverTime+bean.bikeTime
                                                        else
                                                            bean.driverTime+bean.walkTime
                                                    } else
                                                        bean.driverTime+bean.walkTime
                                                }
                                            LogUtils.d("listData 2 = " + GsonUtils.toJson(listData.map { it.midAddress }))
                                            // Since this runs after sorting, the row marked shown
                                            // is the one with the smallest combined time.
                                            listData[0].isShow = true //设置第一个需要显示，其它都不显示
                                            adapter?.setNewData(listData)
                                            adapter?.notifyDataSetChanged()

                                            var mapData = listData.map {
                                                MapData().apply {
                                                    sid = it.id.toString()
                                                    latLng = it.midLatLng
                                                    selectTitle = it.midAddress
                                                    // The marker label shows free berths when any are
                                                    // free; otherwise it shows the total berth count.
                                                    unSelectTitle = if(it.freeBerth>0) it.freeBerth.toString() else it.totalBerth.toString()
                                                }
                                            }
                                            // The map receives one marker per car park, in the
                                            // same sorted order as the list.
                                            map_view.setData(mapData.toMutableList())
                                        }
                                    }
                                } else {
                                    // Without a cycling plan the cycling fields are left unset,
                                    // and the rest repeats the completion steps of the cycling
                                    // branch.
                                    listData.add(data)
                                    if (listData.size == (carParkResults.data as CarParkResults).data.size) {
                                        if(listData.size>1)
                                            // This is the same ordering as the cycling branch. A
                                            // bean walking over 1000 m uses its cycling time only
                                            // when that time is above zero.
                                            listData.sortBy { bean ->
                                                if (bean.walkDistance>1000) {
                                                    if (bean.bikeTime>0)
                                                        bean.driverTime+bean.bikeTime
                                                    else
                                                        bean.driverTime+bean.walkTime
                                                } else
                                                    bean.driverTime+bean.walkTime
                                            }
                                        LogUtils.d("listData 2 = " + GsonUtils.toJson(listData.map { it.midAddress }))
                                        listData[0].isShow = true //设置第一个需要显示，其它都不显示
                                        adapter?.setNewData(listData)
                                        adapter?.notifyDataSetChanged()
                                        // mapIndexed ignores the index, so the markers match those
                                        // built in the cycling branch.
                                        val mapData = listData.mapIndexed { index, it ->
                                            MapData().apply {
                                                sid = it.id.toString()
                                                latLng = it.midLatLng
                                                selectTitle = it.midAddress
                                                unSelectTitle =
                                                    if (it.freeBerth > 0) it.freeBerth.toString() else it.totalBerth.toString()
                                            }
                                        }
                                        map_view.setData(mapData.toMutableList())
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A response without data is treated like an empty result.
                    ll_NoneData?.visibility = View.VISIBLE
                    recycler_view?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ll_NoneData?.visibility = View.VISIBLE
                recycler_view?.visibility = View.GONE
            }
        }
    }

    private fun requestData() {
        // The query parameters are passed by position: page index, 10, area code, the first
        // location value, destination latitude and longitude, the second location value, 10 and
        // two nulls.
        val json: String = GsonUtils.toJson(
            CarParkParam(
                pageIndex,
                10,
                LocationUtil.getAreaCode(),
                LocationUtil.getLocation()[0].toString(),
                endLat.toString(),
                endLng.toString(),
                LocationUtil.getLocation()[1].toString(),
                10,
                null,
                null
            )
        )
        // The parameters are sent as a UTF-8 JSON body.
        val body: RequestBody =
            RequestBody.create("application/json;charset=utf-8".toMediaType(), json)
        // The result comes back through the carParkResultInfo observer set up in initModel.
        mParkingViewModel?.queryCarParkInfo(body)
    }
}

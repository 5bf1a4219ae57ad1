/*
 * Shows one car park's details: it requests the park by id, fills the text views, loads a photo
 * and places a single marker on a Baidu map. initLayoutView inflates the binding that every later
 * view access reads through viewBinder. initView prepares the map and the photo preview click.
 * initData sends the request and observes the ViewModel's result, so the text, the navigation and
 * call click handlers and the marker appear only after a successful response arrives.
 */
package com.calrafen.module_parkking.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_parkking.R
import com.calrafen.module_parkking.databinding.ActivityParkdetailBinding
import com.calrafen.module_parkking.vm.ParkingDetailViewModel
import com.seldenia.base.bean.CarParkDetailResult
import com.seldenia.base.bean.CarParkingDetailparam
import com.seldenia.base.ui.imagepreview.ImagePreviewActivity
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.util.BaiduMapUtil
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter

class ParkingNavigationDetailActivity : BaseActivity<ParkingDetailViewModel>() {

    /**
     * Sent as the park id in the detail request; it stays 0 if never set.
     */
    @JvmField
    var id = 0
    /**
     * Shown as the parking amount in place of any count from the response.
     */
    @JvmField
    var totalParking = 0
    @JvmField
    var distance: String? = null

    @JvmField
    var number: String? = null

    /**
     * Null until initLayoutView runs; every access uses a safe call, so view updates made before
     * then are skipped silently.
     */
    var viewBinder: ActivityParkdetailBinding? = null

    override fun initData() {
        // The parameters are serialized to JSON and wrapped as a request body; the answer comes
        // back through carParkDetailResultInfo below.
        viewModel?.queryCarParkDetailInfo(GsonUtils.toJson(CarParkingDetailparam(
                id, 1, 3))
                .toRequestBody())


        // Only code 0 with non-null data updates the screen; any other response leaves the views
        // as they were.
        viewModel?.carParkDetailResultInfo?.observe(this, Observer { baseResponse ->
            if (baseResponse.code == 0) {
                val carParkDetailResult = baseResponse.data
                if (carParkDetailResult != null) {
                    viewBinder?.tvParkNameDetail?.text = carParkDetailResult.parkingName
                    viewBinder?.tvParkingAmountDetail?.text = totalParking.toString()
                    // A berth of 0 hides the big-parking label and amount; a berth of 5, for
                    // example, shows "5".
                    if (carParkDetailResult.berth == 0) {
                        viewBinder?.tvBigParkingInfoDetail?.visibility = View.GONE
                        viewBinder?.tvBigParkingAmountDetail?.visibility = View.GONE
                    } else {
                        viewBinder?.tvBigParkingAmountDetail?.text = carParkDetailResult.berth.toString()
                        viewBinder?.tvBigParkingInfoDetail?.visibility = View.VISIBLE
                        viewBinder?.tvBigParkingAmountDetail?.visibility = View.VISIBLE
                    }

                    // Each set flag adds its label with a trailing space, so car and charging
                    // flags of 1 give "小车 充电桩"; no flags give an empty string.
                    val ParkTypeSB = StringBuffer("")
                    if (carParkDetailResult.isCarParking == 1) {
                        ParkTypeSB.append("小车 ")
                    }
                    if (carParkDetailResult.isCartParking == 1) {
                        ParkTypeSB.append("大车 ")
                    }
                    if (carParkDetailResult.isChargePile == 1) {
                        ParkTypeSB.append("充电桩")
                    }
                    viewBinder?.tvParkTypeValue?.text = ParkTypeSB.toString()

                    // Rate descriptions are joined with no separator; an empty list still sets the
                    // text to an empty string.
                    val ChargeSB = StringBuffer("")
                    if (carParkDetailResult.carChargeDtoList != null) {
                        for (chargeBean in carParkDetailResult.carChargeDtoList) {
                            ChargeSB.append(chargeBean.rateDesc)
                        }
                    }
                    // a single missing rate description is appended as "null"
                    if (("null" != ChargeSB.toString())) {
                        viewBinder?.tvChargeValueDetail?.text = ChargeSB.toString()
                    }
                    viewBinder?.tvAddressDetail?.text = carParkDetailResult.address
                    viewBinder?.tvParkTimeValue?.text = carParkDetailResult.businessHours
                    viewBinder?.tvDistance?.text = DataCenter.getInstant().location.getDistance(distance?.toDoubleOrNull())

                    // The listener captures this result, so a later response replaces it with one
                    // for the new data.
                    viewBinder?.tvDistance?.setOnClickListener {
                        // Either coordinate being exactly 0.0 counts as having no location.
                        if (carParkDetailResult.latitude == 0.0 || carParkDetailResult.longitude == 0.0) {
                            ToastUtils.showShort(R.string.getNoLocation)
                            return@setOnClickListener
                        }
                        ServiceManager.getInstant().MapNavService?.showNavPop(carParkDetailResult.latitude, carParkDetailResult.longitude, "")
                    }

                    // Only the first URL is shown; the URL is also stored as the view's tag so the
                    // preview click in initView can read it.
                    val carParkInfoDto = carParkDetailResult.carParkInfoDto
                    if (carParkInfoDto != null) {
                        val url = carParkInfoDto.url
                        if (url != null && url.isNotEmpty()) {
                            val imageUrl = url.firstOrNull()
                            if (imageUrl != null && imageUrl.length > 0) {
                                viewBinder?.ivOneP?.let {
                                    Glide.with(this).load(imageUrl).into(it)
                                    it.tag = imageUrl
                                    it.visibility = View.VISIBLE
                                    viewBinder?.ivOnePTAG?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    createMapMark(carParkDetailResult)

                    viewBinder?.connectParking?.setOnClickListener {
                        // The analytics event is recorded before the phone check, so it fires even
                        // when there is no number.
                        MobclickPoint.make("PARK_LIST_CALLPARK_11200021")

                        val phone = carParkDetailResult.tel
                        if (phone.isNullOrEmpty()) {
                            ToastUtils.showShort(getString(R.string.not_Phone_num))
                            return@setOnClickListener
                        }
                        // The call is placed only when the permission callback reports true.
                        PermissionUtil.requestCallPhonePermission {
                            if (it) {
                                PhoneUtil.callPhonePermisstion(this@ParkingNavigationDetailActivity, carParkDetailResult.tel)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Adapts one result to BaiduMapUtil's marker interface: the data list holds just this result,
     * no bitmap resource or marker tag is supplied, the tip text is the address, and the bitmap
     * text is the berth count or, when berth is not positive, totalBerth (berth 0 with totalBerth
     * 40 shows "40"). The non-null assertions throw if the result is null. After the marker is
     * created, the map is zoomed to level 17 on the park's coordinates.
     */
    private fun createMapMark(carParkDetailResult: CarParkDetailResult?) {
        BaiduMapUtil.instance.createMapMarkPoint(object : BaiduMapUtil.CreateMapMarkInterface<CarParkDetailResult?> {
            override val data: List<CarParkDetailResult?> get() {
                return mutableListOf(carParkDetailResult!!)
            }

            override fun getBitmapRes(dataBean: CarParkDetailResult?): Int? {
                return null
            }

            override fun getLatLng(dataBean: CarParkDetailResult?): LatLng {
                return LatLng(dataBean!!.latitude, dataBean.longitude)
            }

            override fun getTag(marker: Marker?): CarParkDetailResult? {
                return null
            }

            override fun setTag(marker: Marker, dataBean: CarParkDetailResult?) {
            }

            override fun getTipsText(dataBean: CarParkDetailResult?): String {
                return dataBean?.address ?: ""
            }

            // A new Option is built on each read and takes its map from the current binding, so it
            // is null if the binding is missing.
            override val option: BaiduMapUtil.Option get() {
                val mapOption = BaiduMapUtil.Option()
                mapOption.map = viewBinder?.ivDetailParkMap?.map
                mapOption.isShowRouteLine = true
                mapOption.isShowFullMarker = true
                mapOption.isShowMyLocation = true
                mapOption.isShowMarkerBitmapTips = true
                return mapOption
            }

            override fun getBitmapText(dataBean: CarParkDetailResult?): String {

                return if (dataBean == null) "" else {
                    if (dataBean.berth > 0) {
                        dataBean.berth.toString()
                    } else {
                        dataBean.totalBerth.toString()
                    }
                }
            }
        },false)

        BaiduMapUtil.instance.setZoom(viewBinder?.ivDetailParkMap?.map,LatLng(carParkDetailResult!!.latitude,carParkDetailResult.longitude),17f)
    }

    override fun initTitleBar() {
        // Sets the screen title and a white status bar.
        setTitleText("停车导航")
        setStatusBarColor(Color.WHITE)
    }

    override fun initIntent() {
        // TheRouter injects into this activity's fields before the data is requested.
        TheRouter.inject(this)
    }

    override fun initViewModel(): Class<ParkingDetailViewModel> = ParkingDetailViewModel::class.java

    /**
     * No layout id is given; the view comes from initLayoutView instead.
     */
    override fun initLayoutId() = null

    override fun initView() {
        // The map is initialized before locating, and the photo and its tag view stay hidden until
        // a response supplies an image URL.
        BaiduMapUtil.instance.initMap(this, viewBinder?.ivDetailParkMap?.map)
        BaiduMapUtil.instance.locate(viewBinder?.ivDetailParkMap?.map)
        viewBinder?.ivOneP?.setVisibility(View.GONE)
        viewBinder?.ivOnePTAG?.setVisibility(View.GONE)
        viewBinder?.ivOneP?.setOnClickListener {
            // The tag holds the URL stored when the photo was loaded; a null or empty tag means no
            // photo, so the click does nothing, otherwise the preview opens a one-item list at
            // index 0.
            val data = viewBinder?.ivOneP?.tag as String?
            if (data.isNullOrEmpty()) {
                return@setOnClickListener
            }
            ImagePreviewActivity.ImagePre.startActivity(this, arrayListOf(data), 0)
        }
    }

    override fun initLayoutView(): View? {
        viewBinder = ActivityParkdetailBinding.inflate(layoutInflater)
        return viewBinder?.root
    }

}

/*
 * Builds and feeds the car-owner home screen: a title bar with a QR-scan button, three icon grids
 * built from a cached "AppIcon" JSON, a horizontal box list, an oil-price card, a shop list, a
 * weather query and a promotional Lottie animation. initTitleBar and initView set up views and
 * click handlers. initData attaches observers to the CarOwnerViewModel LiveData. requestData,
 * called through the refresh layout's listener, sends the queries whose results reach those
 * observers. All views are lazy lookups on mRootView, so they must not be read before the root
 * view exists. onActivityResult tells the QR-scan result apart from results owned by other
 * components.
 */
package com.calrafen.module_main.v6.car_owner.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.ILocationService
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.CarOwnerViewModel
import com.calrafen.module_main.v4.search.ui.SearchActivity
import com.calrafen.module_main.v5.car_owner.adapter.BoxListAdapter
import com.calrafen.module_main.v5.car_owner.adapter.CarOwnerShopListAdapter
import com.calrafen.module_main.v6.widget.CarOwnerHomePagerTitleBarHeaderV6
import com.calrafen.module_main.v6.widget.DynamicGridMenuView
import com.calrafen.module_main.v6.widget.LearnDriveVipBuyView
import com.flyco.roundview.RoundLinearLayout
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.ktx.build
import com.module.basemvvm.ktx.launchIO
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.CarOwnerBanner
import com.module.basemvvm.widget.HorizontalListRecyclerView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.PermissionTopView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.therouter.TheRouter

/**
 *
 * 车主端首页Fragment（v6）
 *
 */
class CarOwnerHomePagerFragment : BaseFragment<CarOwnerViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    /**
     * Passed when the scanner is opened in initTitleBar and matched in onActivityResult; any other
     * request code is handed to the route service and the car banner instead.
     */
    private val REQUEST_CODE_SCAN_QR: Int = 10011
    /**
     * Assigned in initTitleBar; initView and the nearby-shop callbacks reach it only through safe
     * calls, so a layout without the header just skips those updates.
     */
    internal var titleBarHeaderV6: CarOwnerHomePagerTitleBarHeaderV6? = null

    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CarOwnerShopListAdapter() }
    private val boxAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BoxListAdapter() }
    /**
     * The same map instance is given to all three grid menus' init calls, so whatever they put in
     * it is shared among them and lives as long as the fragment.
     */
    private val iconMap: HashMap<String, Drawable> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HashMap() }
    /**
     * Kotlin lazy caches its first result even when it is null, so reading any of these lookups
     * before mRootView is set would leave that field null for the fragment's whole life.
     */
    private val recyclerView: ListRecyclerView? by lazy {
        mRootView?.findViewById(
            R.id.recyclerView
        )
    }
    /**
     * The fragment registers itself as this layout's listener in initView; fastRefresh calls
     * elsewhere in this class rely on that to re-run requestData.
     */
    internal val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById(
            R.id.mSmartRefreshLayout
        )
    }
    private val gridMenuView1: DynamicGridMenuView? by lazy {
        mRootView?.findViewById(
            R.id.gridMenuView1
        )
    }
    private val gridMenuView2: DynamicGridMenuView? by lazy {
        mRootView?.findViewById(
            R.id.gridMenuView2
        )
    }
    private val gridMenuView3: DynamicGridMenuView? by lazy {
        mRootView?.findViewById(
            R.id.gridMenuView3
        )
    }
    private val layoutDynamic: RoundLinearLayout? by lazy { mRootView?.findViewById(R.id.layoutDynamic) }
    private val boxListRecyclerView: HorizontalListRecyclerView? by lazy {
        mRootView?.findViewById(
            R.id.boxListRecyclerView
        )
    }
    private val lottieAnimationView: LottieAnimationView? by lazy { mRootView?.findViewById(R.id.lottieAnimationView) }

    private val ivLottieClose: ImageView? by lazy { mRootView?.findViewById(R.id.ivLottieClose) }
    private val layoutLottie: FrameLayout? by lazy { mRootView?.findViewById(R.id.layoutLottie) }
    private val tvOilPriceTernd: TextView? by lazy { mRootView?.findViewById(R.id.tvOilPriceTernd) }
    private val learnDriveVipBuyView: LearnDriveVipBuyView? by lazy { mRootView?.findViewById(R.id.learnDriveVipBuyView) }

    /**
     * Runs on every visibility change rather than once, so the light status bar mode is applied
     * again each time this page comes back into view.
     */
    override fun onVisible() {
        //解决状态栏图标和文字颜色方法
        BarUtils.setStatusBarLightMode(requireActivity(), true)
    }

    override fun initLayoutId(): Int? = R.layout.fragment_home_page_car_owner_v6

    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.parseColor("#F5F5F5"))
        titleBarHeaderV6 = mRootView?.findViewById(R.id.titleBarHeader)
        // The scan result comes back through onActivityResult under REQUEST_CODE_SCAN_QR, which is
        // why the request code is passed here.
        setRightClick {
            TheRouter.build("/baseMvvm/qr_scan").navigation(
                requireActivity(),
                REQUEST_CODE_SCAN_QR
            )
        }
    }

    override fun initView() {
        // Select-car results for this banner come back through parseActivityResultBySelectCar in
        // onActivityResult.
        titleBarHeaderV6?.carInfoBanner?.config(this)

        recyclerView?.adapter = adapter

        //根据缓存的图标数据处理动态菜单并初始化UI
        val appIconCache = ServiceManager.instant.CacheService?.getString("AppIcon")
        // The grids are built only from the cached "AppIcon" string, and no request is made here.
        // A missing or empty cache hides the whole dynamic block. The TypeToken keeps the generic
        // response type so Gson can fill data with QueryAppIconComponentByTypeResult entries.
        if (!appIconCache.isNullOrEmpty()) {
            val baseResponse = GsonUtils.fromJson<BaseResponse<QueryAppIconComponentByTypeResult>>(
                appIconCache,
                object : TypeToken<BaseResponse<QueryAppIconComponentByTypeResult>>() {}.type
            )

            // Component types "1", "2" and "3" map to grids 1, 2 and 3, and firstOrNull means only
            // the first entry of each type is used. Grid 1 is limited to 4 rows with 14F, and the
            // other two to 5 rows with 13F.
            val fs1 = baseResponse?.data?.firstOrNull { it.componentType =="1" }
            if (fs1==null) {
                gridMenuView1?.visibility=View.GONE
            }else{
                gridMenuView1?.visibility=View.VISIBLE
                gridMenuView1?.setMaxRow(4)?.init(fs1.appIconsList, 14F, true, iconMap)
            }

            val fs2 = baseResponse?.data?.firstOrNull { it.componentType =="2" }
            if (fs2==null) {
                gridMenuView2?.visibility=View.GONE
            }else{
                gridMenuView2?.visibility=View.VISIBLE
                gridMenuView2?.setMaxRow(5)?.init(fs2.appIconsList, 13F, true, iconMap)
            }

            val fs3 = baseResponse?.data?.firstOrNull { it.componentType =="3" }
            if (fs3==null) {
                gridMenuView3?.visibility=View.GONE
            }else{
                gridMenuView3?.visibility=View.VISIBLE
                gridMenuView3?.setMaxRow(5)?.init(fs3.appIconsList, 13F, true, iconMap)
            }

            //不存在图标，隐藏ViewGroup
            val firstVisibleView = layoutDynamic?.children?.firstOrNull { it.isVisible }
            // The container stays shown if any child is visible. For example, a cache with only a
            // type "2" entry leaves gridMenuView2 visible, so the container shows. If none of the
            // types match, all three grids are gone and the container is hidden.
            if (firstVisibleView == null) {
                layoutDynamic?.isVisible = false
            } else {
                layoutDynamic?.isVisible = true
            }
        } else {
            layoutDynamic?.visibility = View.GONE
        }

        mRootView?.findViewById<View>(R.id.tvMore)?.setOnClickListener {
            SearchActivity.open("附近门店")
        }
        mRootView?.findViewById<View>(R.id.layoutOilPrice)?.setOnClickListener {
            ServiceManager.instant.H5RouteService?.openCarLifeUrl(URLConstant.oilPriceTrend)
        }

        // The banner loads its data in the view model's scope, so those coroutines are cancelled
        // when the view model is cleared.
        val carOwnerBanner = mRootView?.findViewById(R.id.mCarOwnerBanner) as CarOwnerBanner?
        carOwnerBanner?.getData(viewModel?.viewModelScope)
        boxListRecyclerView?.adapter = boxAdapter
        // The order of these two items matters: the click handler below switches on positions 0
        // and 1.
        boxAdapter.addData(R.drawable.img_car_owner_home_page_box_item_4)
        boxAdapter.addData(R.drawable.img_car_owner_home_page_box_item_3)
        // Each box item gets 12dp of right-hand spacing, the last one included.
        boxListRecyclerView?.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(12F)))
        boxAdapter.setOnItemClickListener { adapter, view, position ->
            when (position) {
                0 -> {
                    // Position 0 logs the click event, removes the fixed scheme prefix from a
                    // constant link and URL-decodes the rest. That decoded text is the params
                    // passed to toAppPageDispatch, together with a callback object that overrides
                    // nothing.
                    ServiceManager.instant.MobClickPointService?.make("HOME_BBX_ICON_01_20220919")
                    ServiceManager.instant.AppRouteService?.toAppPageDispatch(
                        Uri.decode(
                            "wxappid0000000000://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fvip%2Fjudgement%22%2C%22routeType%22%3A%221%22%7D".replace(
                                "wxappid0000000000://toAppPage?params=",
                                ""
                            )
                        ), object : IAppRouteService.IAppPageDispatchCallback {}
                    )
                }

                1 -> {
                    // Position 1 logs its own event and opens the Flutter study-home route with an
                    // index parameter of 1.
                    ServiceManager.instant.MobClickPointService?.make("HOME_BBX_ICON_02_20240313")
                    val params = mutableMapOf<String, Any>()
                    params["index"] = 1
                    ServiceManager.instant.FlutterService?.startActivity(
                        IFlutterService.FlutterRoute(
                            FlutterInvokeParams.STUDY_HOME.route,
                            params
                        )
                    )
                }
            }
        }

        // A failed animation load hides the whole Lottie container, close button included, so no
        // empty frame is left on screen.
        lottieAnimationView?.setFailureListener {
            // 在这里处理动画加载失败的情况
            layoutLottie?.visibility = View.GONE
        }

        mSmartRefreshLayout?.listener = this

        learnDriveVipBuyView?.setMobClickPointName("")
    }

    override fun initData() {

        viewModel?.queryBusinessAreaWeatherResult?.observe(this) {
            // Each weather result is applied on an IO coroutine launched from the view model, not
            // on the observer's main thread.
            viewModel?.launchIO(block = {
                applyBusinessAreaWeather(it)
            })
        }
        ServiceManager.instant.PopupService?.showSelectLocationCityTipsLiveData

        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)
            ?.bind(this, viewModel?.maintenanceListResult) {
                // The status layout counts as having data only when code is 0 and the innermost
                // shop list is non-null and non-empty. Any other result gets the empty delegate
                // with its image, message and background.
                val hasData =
                    it?.run { code == 0 && data != null && data?.data != null && !data?.data?.data.isNullOrEmpty() }
                        ?: false
                NormalImageTextEmptyDelegateImpl(
                    requireContext(),
                    hasData,
                    R.drawable.img_empty_bg_1_v3,
                    "暂时没有符合条件的门店",
                    Color.parseColor("#FAFAFA")
                )
            }

        viewModel?.maintenanceListResult?.observe(this) {
            val list = it.data?.data?.data
            // This runs for every result, failed ones included, before the code check below, so
            // the refresh layout always receives the newest list, even a null one.
            mSmartRefreshLayout?.bind(
                adapter.data,
                list
            )
            if (it.code != 0) {
                return@observe
            }
            var items = it.data?.data?.data
            if (items != null) {
                // The list shown is capped at three shops: five returned shops display as the
                // first three. requestData asks for pageSize 3, so this normally changes nothing;
                // subList is a view backed by the response list.
                if (items.size > 3) {
                    items = items.subList(0, 3)
                }

                adapter.setNewInstance(items)
            }
        }
        // A city-switch event starts a refresh, which runs requestData again with the newly
        // selected area code.
        LiveEventBus.get<String>("switchSelectCity", String::class.java).observe(this) {
            mSmartRefreshLayout?.fastRefresh()
        }
        viewModel?.promotionData?.observe(viewLifecycleOwner) {
            Log.d("promotionResults", it.toString())
            // Only promotions with a non-empty lottieUrl count. The first of these supplies both
            // the animation and the click target. If none qualify, or code is not 0, the container
            // is hidden.
            val promotionResults =
                it.data?.filter { it?.lottieUrl.isNullOrEmpty().not() } ?: emptyList()
            if (it.code == 0 && promotionResults.isNotEmpty()) {
                layoutLottie?.visibility = View.VISIBLE
                lottieAnimationView?.setAnimationFromUrl(promotionResults.firstOrNull()?.lottieUrl, "lottie")
                // Debouncing drops repeated taps that come in quick succession; the tap opens the
                // first promotion's url through the H5 route service.
                ClickUtils.applySingleDebouncing(lottieAnimationView) {
                    TheRouter.navigation(true) {
                        promotionResults.firstOrNull()?.url?.let { url ->
                            ServiceManager.instant.H5RouteService?.openCarLifeUrl(url)
                        }
                    }
                }
                lottieAnimationView?.playAnimation()
                // Closing only hides the container, so a later promotion result can show it again.
                ivLottieClose?.setOnClickListener {
                    layoutLottie?.visibility = View.GONE
                }
            } else {
                layoutLottie?.visibility = View.GONE
            }
        }
        //绑定定位权限
        mRootView?.findViewById<PermissionTopView>(R.id.permissionTopView)?.bindPermission {
            //刷新
            if (PermissionUtil.hasLocationPermission()) {
                //有权限
                ServiceManager.instant.LocationService?.requestLocationCallback(
                    this,
                    object : ILocationService.LocationCallBack {
                        override fun getLocationInfo(
                            lat: Double,
                            lng: Double,
                            areaCode: String?,
                            cityAreaCode: String?,
                            name: String,
                            detailAddress: String
                        ) {
                            mSmartRefreshLayout?.fastRefresh()
                        }
                    })
            } else {
                //无权限
                mSmartRefreshLayout?.fastRefresh()
            }
        }
        //获取天气
        if (viewModel?.queryBusinessAreaWeatherResult?.value == null || viewModel?.queryBusinessAreaWeatherResult?.value?.code != 0) {
            viewModel?.queryBusinessAreaWeather()
        }
        //获取距离调价还剩天数
        viewModel?.getoilAdjustResult?.observe(this) { result ->
            SpanUtils.with(mRootView?.findViewById<TextView>(R.id.tvOilDiffCount))
                .append("距调价剩")
                .append(" ${result?.data?.diffCount ?: "-"} ")
                .setForegroundColor(Color.parseColor("#FFFD5B20"))
                .append("天")
                .create()
            when (result?.data?.oilPriceTernd) {
                // 0-不变；1-上涨；2-下跌
                0 -> {
                    tvOilPriceTernd?.text = "预估不变"
                    tvOilPriceTernd?.setTextColor(resources.getColor(R.color.cl_999))
                    tvOilPriceTernd?.setCompoundDrawables(
                        ResourceUtils.getDrawable(R.drawable.ic_oil_none)
                            .build(), null, null, null
                    )
                }

                1 -> {
                    tvOilPriceTernd?.text = "预估上涨"
                    tvOilPriceTernd?.setTextColor(Color.parseColor("#FFFD5B20"))
                    tvOilPriceTernd?.setCompoundDrawables(
                        ResourceUtils.getDrawable(R.drawable.ic_oil_up)
                            .build(), null, null, null
                    )
                }

                2 -> {
                    tvOilPriceTernd?.text = "预估下跌"
                    tvOilPriceTernd?.setTextColor(Color.parseColor("#FF52C41A"))
                    tvOilPriceTernd?.setCompoundDrawables(
                        ResourceUtils.getDrawable(R.drawable.ic_oil_down)
                            .build(), null, null, null
                    )
                }

                else -> {
                    // This branch also covers a null trend or a missing result: grey text and no
                    // icon.
                    tvOilPriceTernd?.text = "暂无数据"
                    tvOilPriceTernd?.setTextColor(Color.parseColor("#FFDBDBDB"))
                    tvOilPriceTernd?.setCompoundDrawables(
                        null, null, null, null
                    )
                }
            }
        }
    }

    override fun requestData(pagerModule: PagerModule) {
        // Load-more is not supported: it is finished at once, and only a refresh sends requests.
        if (pagerModule.isLoadMore) {
            mSmartRefreshLayout?.finishLoadMore()
            return
        }

        if (PermissionUtil.hasLocationPermission()) {
            // The location callback's arguments are ignored. Both branches query by
            // selectedCityAreaCode, so the location request only makes sure it is fresh before the
            // shop queries run.
            ServiceManager.instant.LocationService?.requestLocationCallback(
                this,
                object : ILocationService.LocationCallBack {
                    override fun getLocationInfo(
                        lat: Double,
                        lng: Double,
                        areaCode: String?,
                        cityAreaCode: String?,
                        name: String,
                        detailAddress: String
                    ) {
                        //门店列表
                        viewModel?.queryMaintainShop(
                            pageIndex = 1,
                            pageSize = 3,
                            areaId = ServiceManager.instant.LocationService?.selectedCityAreaCode,
                            keyword = null,
                            matchBrand = null,
                            unBrandMatchNum = null,
                            isRecommend = 2
                        )
                        //查询附近门店信息
                        viewModel?.queryNearbyShop(
                            pageIndex = 1,
                            pageSize = 1,
                            areaId = ServiceManager.instant.LocationService?.selectedCityAreaCode,
                            keyword = null,
                            matchBrand = null,
                            unBrandMatchNum = null,
                            orderByType = null
                        ) { response ->
                            if (response != null && response.code == 0 && !response.data?.data?.data.isNullOrEmpty()) {
                                titleBarHeaderV6?.setNearbyShopData(
                                    ServiceManager.instant.LocationService?.selectedCityAreaCode,
                                    response.data?.data?.data?.firstOrNull()
                                )
                            }
                        }
                    }

                })
        } else {
            //门店列表
            viewModel?.queryMaintainShop(
                pageIndex = 1,
                pageSize = 3,
                areaId = ServiceManager.instant.LocationService?.selectedCityAreaCode,
                keyword = null,
                matchBrand = null,
                unBrandMatchNum = null,
                isRecommend = 2
            )
            //查询附近门店信息
            viewModel?.queryNearbyShop(
                pageIndex = 1,
                pageSize = 1,
                areaId = ServiceManager.instant.LocationService?.selectedCityAreaCode,
                keyword = null,
                matchBrand = null,
                unBrandMatchNum = null,
                orderByType = null
            ) { response ->
                if (response != null && response.code == 0 && !response.data?.data?.data.isNullOrEmpty()) {
                    titleBarHeaderV6?.setNearbyShopData(
                        ServiceManager.instant.LocationService?.selectedCityAreaCode,
                        response.data?.data?.data?.firstOrNull()
                    )
                }
            }
        }

        // The oil-adjust and promotion results come back through the observers set up in initData.
        viewModel?.getOilAdjust()
        if (viewModel?.queryBusinessAreaWeatherResult?.value == null || viewModel?.queryBusinessAreaWeatherResult?.value?.code != 0) {
            viewModel?.queryBusinessAreaWeather()
        }
        viewModel?.queryPromotion()

        ServiceManager.instant.LearnDriveVipPayService
            ?.queryVipProductInfo()

    }


    override fun onPause() {
        // The animation is paused on pause, and onResume restarts it only if it is not already
        // playing, so a pause and resume cycle does not restart it twice.
        if (lottieAnimationView != null && lottieAnimationView!!.isAnimating) {
            lottieAnimationView!!.pauseAnimation()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (lottieAnimationView != null && !lottieAnimationView!!.isAnimating) {
            lottieAnimationView!!.playAnimation()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SCAN_QR) {
            // Only an OK result carrying a non-null "data" extra is handled. Text that starts with
            // h5Host opens in the H5 route service, and any other code, such as plain text, only
            // shows a toast.
            if (resultCode == Activity.RESULT_OK && data?.getStringExtra("data") != null) {
                val qrString = data.getStringExtra("data")
                if (qrString?.startsWith(URLConstant.h5Host) == true) {
                    ServiceManager.instant.H5RouteService?.openCarLifeUrl(qrString)
                } else {
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort("不支持的二维码")
                    }
                }
            }
        } else {
            // Every non-scan request code goes to both the route service and the car banner, and
            // each of them checks the code itself.
            ServiceManager.instant.AppRouteService?.bindOnActivityResult(requestCode, resultCode)
            //切换车辆
            titleBarHeaderV6?.carInfoBanner?.parseActivityResultBySelectCar(
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Adds the given pixel space only to the right of each item; the left, top and bottom offsets
     * stay 0.
     */
    private class SpaceItemDecoration(val space: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right = space
        }
    }

    /**
     * The base fragment creates its viewModel from this class.
     */
    override fun initViewModel(): Class<CarOwnerViewModel> = CarOwnerViewModel::class.java

    /**
     * This page reads no arguments from its launching intent.
     */
    override fun initIntent() {
    }
}

/*
 * Shows one maintenance shop's detail page for the id passed in the launching intent. initData
 * registers observers on the CarBeautyShopViewModel LiveData, then fires the detail, category,
 * technician and appraisal queries, and each observer fills its own section. The shop detail
 * result is the hub: it fills the banner, header, tags and buttons, stores companyId, installs the
 * product adapter and triggers the product and coupon queries. Product results are kept in list
 * and shown three at a time until tvFold expands them, and the category tabs re-query products by
 * their tag code. Booking passes login and car-binding checks before opening a
 * MaintenanceAppointmentDialog; its commit posts an order, and a successful order result closes
 * the dialog.
 */
package com.calrafen.module_main.v5.maintenance.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v5.maintenance.adapter.AppraiseAdapterV6
import com.calrafen.module_main.v5.maintenance.adapter.BrandGoodAtAdapter
import com.calrafen.module_main.v5.maintenance.adapter.MaintenanceShopSkuListAdapter
import com.calrafen.module_main.v5.maintenance.adapter.TechnicianAdapter
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.adapter.MultipleTypesAdapter
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.BannerDataBean
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ShowBigPhoto
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.NumIndicator
import com.seldenia.base.widget.dialog.MaintenanceAppointmentDialog
import com.lxj.xpopup.XPopup
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.addSpaceItemDecoration
import com.module.basemvvm.ktx.build
import com.module.basemvvm.ktx.takeEllipsizeEnd
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.HorizontalListRecyclerView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NetWorkErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * All screen state lives on the main thread through LiveData observers and click listeners bound
 * to this activity's lifecycle.
 */
class MaintenanceShopDetailActivity : BaseActivity<CarBeautyShopViewModel>() {

    companion object {
        /**
         * Builds the intent from the top activity's application context and puts the id under
         * "detailId", the key initIntent reads back.
         */
        fun openActivity(detailId: String) {
            ActivityUtils.startActivity(
                Intent(
                    ActivityUtils.getTopActivity().applicationContext,
                    MaintenanceShopDetailActivity::class.java
                )
                    .putExtra("detailId", detailId)
            )
        }
    }

    /**
     * The banner adapter holds this same list instance, so each detail result clears and refills
     * it in place rather than replacing it.
     */
    private val bannerDataBeans = mutableListOf<BannerDataBean>()
    /**
     * Index of the banner page currently shown. onPageSelected writes it and the banner click
     * listener reads it to pick the image to enlarge.
     */
    private val bannerPosition = AtomicInteger()
    private val brandGoodAtAdapter: BrandGoodAtAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BrandGoodAtAdapter() }
    private val technicianAdapter: TechnicianAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TechnicianAdapter() }
    private val appraiseAdapter: AppraiseAdapterV6 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppraiseAdapterV6() }
    private var detailId: String? = null
    /**
     * Stays null until the first successful detail result, and each later detail result replaces
     * it with a new adapter. Until then the ?. calls drop product updates.
     */
    private var productAdapter: MaintenanceShopSkuListAdapter? = null
    /**
     * String form of the shop's company id, set by the detail observer. Tab product queries, the
     * onResume coupon refresh, product list items and the coupon link all read it. Before it is
     * set, tab queries send "".
     */
    internal var companyId: String? = null
    /**
     * True while only the first three products are shown. The tvFold click toggles it, and every
     * successful product result resets it.
     */
    internal val isFold = AtomicBoolean(true)

    /**
     * Full product list from the latest successful product query. The adapter gets either this
     * whole list or its first three items.
     */
    private val list = mutableListOf<MaintenanceShopSkuListAdapter.ListItem>()
    /**
     * Every view below is looked up lazily on first access, so none may be touched before the
     * activity's layout has been set.
     */
    private val mBanner by lazy { findViewById<Banner<BannerDataBean, *>>(R.id.mBanner) }
    private val brandRecyclerView by lazy { findViewById<HorizontalListRecyclerView>(R.id.brandRecyclerView) }
    private val technicianRecyclerView by lazy { findViewById<HorizontalListRecyclerView>(R.id.technicianRecyclerView) }
    private val appraiseRecyclerView by lazy { findViewById<ListRecyclerView>(R.id.appraiseRecyclerView) }
    private val tvAppraiseLoadMore by lazy { findViewById<TextView>(R.id.tvAppraiseLoadMore) }
    internal val tvFold by lazy { findViewById<TextView>(R.id.tvFold) }

    private val mTabLayout by lazy { findViewById<TabLayout>(R.id.mTabLayout) }
    private val tvShopName by lazy { findViewById<TextView>(R.id.tvShopName) }
    private val tvShopInfoDetail by lazy { findViewById<TextView>(R.id.tvShopInfoDetail) }
    private val tvAddress by lazy { findViewById<TextView>(R.id.tvAddress) }
    private val tvDistance by lazy { findViewById<TextView>(R.id.tvDistance) }
    private val tvResumptionTag by lazy { findViewById<RoundTextView>(R.id.tvResumptionTag) }
    internal val tvAppointment by lazy { findViewById<RoundTextView>(R.id.tvAppointment) }
    private val mRecyclerView by lazy { findViewById<ListRecyclerView>(R.id.mRecyclerView) }
    private val flexLayout by lazy { findViewById<MyFlexBoxLayout>(R.id.flexLayout) }
    private val layoutProduct by lazy { findViewById<RoundLinearLayout>(R.id.layoutProduct) }
    private val layoutBottom by lazy { findViewById<LinearLayout>(R.id.layoutBottom) }

    private val layoutBrand by lazy { findViewById<RoundLinearLayout>(R.id.layoutBrand) }
    private val layoutTechnician by lazy { findViewById<RoundLinearLayout>(R.id.layoutTechnician) }
    private val layoutAppraise by lazy { findViewById<RoundLinearLayout>(R.id.layoutAppraise) }

    private val layoutCoupon by lazy { findViewById<RoundLinearLayout>(R.id.layoutCoupon) }
    private val tvCoupon by lazy { findViewById<TextView>(R.id.tvCoupon) }
    private val layoutUseCoupon by lazy { findViewById<FrameLayout>(R.id.layoutUseCoupon) }


    override fun initLayoutId() = R.layout.activity_maintenance_shop_detail_v5

    override fun initTitleBar() {
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        // Null when the activity is started without the extra. initData then issues no queries and
        // the load-more links pass null on.
        detailId = intent.getStringExtra("detailId")

    }

    override fun initView() {
        // The banner shares bannerDataBeans with its adapter, uses a numeric indicator aligned
        // right, and is tied to this activity's lifecycle.
        mBanner.addBannerLifecycleObserver(this)
            .setAdapter(MultipleTypesAdapter(this, bannerDataBeans))
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setIntercept(true)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Logs each selected page, then records it so that a tap enlarges the page
                    // currently on screen.
                    Log.e("--", "position:$position")
                    bannerPosition.set(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // Does nothing while the banner is empty. getOrNull yields a null url instead of throwing
        // if bannerPosition is past the end of a refreshed, shorter list.
        mBanner.setOnBannerListener { _, _ ->
            if (bannerDataBeans.isNotEmpty()) {
                ShowBigPhoto.getInstance().showDetailPhoto(
                    this@MaintenanceShopDetailActivity,
                    bannerDataBeans.getOrNull(bannerPosition.get())?.imageUrl
                )
            }
        }


        brandRecyclerView.adapter = brandGoodAtAdapter
        // Splits the screen width less fixed 32, 24 and 20 dp into three item widths. For example,
        // a 1080 px screen at density 3 gives (1080 - 96 - 72 - 60) / 3 = 284 px per brand logo.
        brandGoodAtAdapter.itemWidth =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f) - SizeUtils.dp2px(24f) - SizeUtils.dp2px(20f)) / 3
        technicianRecyclerView.adapter = technicianAdapter
        appraiseRecyclerView.adapter = appraiseAdapter

        // Spacing is added only on the right of each item: 11 dp for brands and 10 dp for
        // technicians.
        brandRecyclerView.addSpaceItemDecoration(
            right = SizeUtils.dp2px(11f)
        )
        technicianRecyclerView.addSpaceItemDecoration(
            right = SizeUtils.dp2px(10f)
        )

        tvAppraiseLoadMore.setOnClickListener {
            // Both load-more links open full lists keyed by detailId, which may be null here.
            MaintenanceShopAppraiseListActivity.openActivity(detailId)
        }
        findViewById<View>(R.id.tvTechnicianLoadMore).setOnClickListener {
            MaintenanceShopTechniciansListActivity.openActivity(detailId)
        }

        // Switches between the full product list and its first three items. It does nothing before
        // any product has loaded.
        tvFold.setOnClickListener {
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            if (isFold.get()) {
                // Expanding hands the adapter the whole cached list, swaps the label and shows the
                // up arrow.
                productAdapter?.setList(list)
                isFold.set(false)
                tvFold.text = "收起"
                tvFold.setCompoundDrawables(
                    null,
                    null,
                    resources.getDrawable(R.drawable.ic_up_arrow).build(),
                    null
                )
            } else {
                // Collapsing shows only the head of the list. For example, with 7 products the
                // adapter gets 3.
                productAdapter?.setList(list.take(3))
                isFold.set(true)
                tvFold.text = "查看更多"
                tvFold.setCompoundDrawables(
                    null,
                    null,
                    resources.getDrawable(R.drawable.ic_down_arrow_gray).build(),
                    null
                )
            }
        }
    }

    override fun initData() {

        // Page-level status. The error delegate treats code 0 with non-null data as success. Its
        // retry re-requests only the detail and the categories, not the technicians or appraisals.
        findViewById<StatusLayout>(R.id.statusLayout).bind(this, viewModel?.maintenanceDetailResult) {
            NetWorkErrorDelegateImpl(this@MaintenanceShopDetailActivity, it?.code == 0 && it.data != null) {
                detailId?.let { detailId ->
                    viewModel?.queryMaintainShopDetail(detailId)
                    viewModel?.queryChildCategory()
                }
            }
        }

        // Status for the product block. Success needs code 0 and a non-empty product page;
        // otherwise the delegate gets the empty image and the "no related service" text.
        findViewById<StatusLayout>(R.id.productStatusLayout).bind(
            this,
            viewModel?.queryAppProductResult
        ) {
            NormalImageTextEmptyDelegateImpl(
                this,
                it?.code == 0 && it.data?.data.isNullOrEmpty().not(),
                R.drawable.img_empty_bg_6_v3,
                "暂时没有相关服务",
                -1
            )
        }

        // A car chosen elsewhere arrives as JSON on the "select_car" event. It is applied only
        // while the appointment dialog is showing, so events that arrive with no open dialog are
        // dropped.
        LiveEventBus.get("select_car", String::class.java)
            .observe(this) { s ->
                maintenanceAppointmentDialog?.let {
                    if (it.isShowing) {
                        val result =
                            GsonUtils.fromJson(s, GetCarListResult.DataBean::class.java)
                        maintenanceAppointmentDialog?.setBookingCarInfo(result)
                    }
                }
            }

        // Each successful category result rebuilds the tabs. Listeners are cleared first, so
        // removing and re-adding tabs cannot trigger product queries through an old listener.
        viewModel?.queryChildCategoryResult?.observe(this) {
            if (it.code == 0 && it.data.isNullOrEmpty().not()) {
                mTabLayout.clearOnTabSelectedListeners()
                mTabLayout.removeAllTabs()
                // The first tab has a null tag and stands for all services. Tab position 0 is what
                // the product observer checks before switching the product block and layoutBottom.
                mTabLayout.addTab(mTabLayout.newTab().apply {
                    this.tag = null
                    this.customView = createCustomView("全部服务", 16f)
                })
                it.data?.forEach { queryChildCategoryResult ->
                    mTabLayout.addTab(mTabLayout.newTab().apply {
                        this.tag = queryChildCategoryResult.code
                        this.customView = createCustomView(queryChildCategoryResult.name, 16f)
                    })
                }
                // The listener is attached only after all tabs exist, so the automatic selection
                // of the first tab requests nothing. The default product query comes from the
                // detail observer instead.
                mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // The tab tag holds the category code; null means all services
                        viewModel?.queryAppProduct(companyId ?: "", tab?.tag?.toString(), 1, 100)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
            }
        }
        viewModel?.maintenanceDetailResult?.observe(this) {
            if (it.code == 0 && it.data != null) {
                bannerDataBeans.clear()
                // Only shop files with fileType 1 become banner pages. A null shopFiles leaves the
                // banner empty.
                bannerDataBeans.addAll(it.data?.shopFiles?.filter { shopFiles -> shopFiles.fileType == 1 }
                    ?.map {
                        BannerDataBean(
                            it.url,
                            it.description,
                            it.fileType
                        )
                    } ?: listOf())
                mBanner.setDatas(bannerDataBeans)
                tvShopName.text = it.data?.shopName
                setTitleText(it.data?.shopName ?: "")
                setStatusBarColor(this, Color.parseColor("#FAFAFA"))
                tvShopInfoDetail.text =
                    "营业时间：${it.data?.businessTimeFrom ?: ""} - ${it.data?.businessTimeTo ?: ""}"
                tvAddress.text = it.data?.address ?: "未知位置"
                val location = DataCenter.getInstant().location
                // getDistance output is compared with "" to decide between the unknown-distance
                // text and a "from you" prefix.
                val distance = location.getDistance(it.data?.distance)
                tvDistance.text = if (distance == "") "距离未知" else "距您$distance"

                val control = it.data?.control
                val resumptionEnterprise = it.data?.resumptionEnterprise
                // The tag shows only when control is true and resumptionEnterprise is 1 or 2, each
                // with its own text, icon and color. A null on either field, or any other value,
                // hides it.
                if (control != null && resumptionEnterprise != null && control) {
                    tvResumptionTag.visibility = View.VISIBLE
                    when (resumptionEnterprise) {
                        1 -> {
                            tvResumptionTag.text = "复工"
                            tvResumptionTag.setCompoundDrawables(
                                ResourceUtils.getDrawable(R.drawable.ic_resumption_enterprise_tag_v3).build(),
                                null,
                                null,
                                null
                            )
                            tvResumptionTag.delegate.setBackgroundColor(Color.parseColor("#FF0997F8"))
                        }
                        2 -> {
                            tvResumptionTag.text = "待复工"
                            tvResumptionTag.setCompoundDrawables(
                                ResourceUtils.getDrawable(R.drawable.ic_resumption_enterprise_tag_wait_v3).build(),
                                null,
                                null,
                                null
                            )
                            tvResumptionTag.delegate.setBackgroundColor(Color.parseColor("#FFACACAC"))
                        }
                        else -> {
                            tvResumptionTag.visibility = View.GONE
                        }
                    }
                } else {
                    tvResumptionTag.visibility = View.GONE
                }

                // Each successful detail stores companyId, requests products with no category,
                // page 1 and size 100, and requests the member coupon. It then installs a new
                // product adapter for that company.
                it.data?.let { data ->
                    data.companyId.let { companyId ->
                        this.companyId = companyId.toString()
                        viewModel?.queryAppProduct(companyId.toString(), null, 1, 100)

                        viewModel?.requestMemberCouponByCompanyId(this.companyId)
                    }

                    productAdapter = MaintenanceShopSkuListAdapter(data.companyId.toString())
                    mRecyclerView.adapter = productAdapter
                }

                // Fixed badges are added in a set order: nationwide integrity when isSincerity is
                // 1, the business class text when present, then "4S" when is4S is 1. Service tags
                // follow with a lighter background and 12f text.
                val tags = mutableListOf<MyFlexBoxLayout.Item>()
                if (it.data?.isSincerity == 1) {
                    tags.add(MyFlexBoxLayout.Item("全国诚信", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange))
                }
                if (it.data?.businessClassifyText.isNullOrEmpty().not()) {
                    tags.add(MyFlexBoxLayout.Item(it.data?.businessClassifyText ?: "", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange))
                }
                if (it.data?.is4S == 1) {
                    tags.add(MyFlexBoxLayout.Item("4S", MyFlexBoxLayout.TextColor.Orange, MyFlexBoxLayout.BackgroundColor.Orange))
                }
                // The tag row is hidden only when there are no badges and serviceTagList is
                // present and empty.
                if (tags.isEmpty() && it.data?.serviceTagList?.isEmpty() == true) {
                    flexLayout.visibility = View.GONE
                } else {
                    flexLayout.visibility = View.VISIBLE
                }
                flexLayout.setData(
                    (tags + (it.data?.serviceTagList?.map { tag ->
                        MyFlexBoxLayout.Item(
                            tag,
                            MyFlexBoxLayout.TextColor.Orange,
                            MyFlexBoxLayout.BackgroundColor.OrangeAlpha,
                            12f
                        )
                    } ?: listOf())).toMutableList()
                )

                // Every detail result assigns new listeners that capture that result. Navigation
                // starts only when both latitude and longitude are present.
                findViewById<View>(R.id.tvNav).setOnClickListener { _ ->
                    val latitude = it.data?.latitude
                    val longitude = it.data?.longitude
                    if (latitude != null && longitude != null) {
                        ServiceManager.getInstant().PopupService?.selectMap(
                            latitude,
                            longitude,
                            it.data?.shopName ?: ""
                        )
                    }
                }

                findViewById<View>(R.id.tvCall).setOnClickListener { _ ->
                    val enterpriseTel = it.data?.enterpriseTel
                    val contactPersonTel = it.data?.contactPersonTel
                    showCallPhone(enterpriseTel, contactPersonTel)
                }

                // Booking is enabled only when isBooking is 1. Any other value greys the button
                // and removes its click listener.
                if (it.data?.isBooking == 1) {
                    tvAppointment.delegate.setBackgroundColor(resources.getColor(R.color.cl_fd5b20))
                    tvAppointment.setOnClickListener {
                        // A logged-in user with a car opens the dialog directly. A logged-in user
                        // without one goes to car binding first. A user who is not logged in logs
                        // in first, and the flow stops if login fails.
                        if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
                            if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                                showMaintenanceAppointmentDialog()
                            } else {
                                ServiceManager.getInstant().AppRouteService?.selectBindCarManager(
                                    3303,
                                    false,
                                    false,
                                    object : IAppRouteService.IActivityResultCallback {
                                        override fun onResult(requestCode: Int, resultCode: Int) {
                                            // The dialog opens only when the returned result code
                                            // equals 3303, the same value passed as the request
                                            // code.
                                            if (resultCode == 3303) {
                                                showMaintenanceAppointmentDialog()
                                            }
                                        }
                                    })
                            }
                        } else {
                            LoginManager.getInstant().startLogin(object : LoginManager.LoginResultInterface {
                                // Keeps the user on this page after login, so onComplete can
                                // continue the booking flow.
                                override fun isNeedJump2Main(): Boolean = false

                                override fun onComplete(isLoginSuccess: Boolean) {
                                    if (!isLoginSuccess) return
                                    if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                                        showMaintenanceAppointmentDialog()
                                    } else {
                                        ServiceManager.getInstant().AppRouteService?.selectBindCarManager(
                                            3303,
                                            false,
                                            false,
                                            object : IAppRouteService.IActivityResultCallback {
                                                override fun onResult(requestCode: Int, resultCode: Int) {
                                                    if (resultCode == 3303) {
                                                        showMaintenanceAppointmentDialog()
                                                    }
                                                }
                                            })
                                    }
                                }

                            })
                        }
                    }
                } else {
                    tvAppointment.delegate.setBackgroundColor(resources.getColor(R.color.cl_ccc))
                    tvAppointment.setOnClickListener(null)
                }

                // The info page URL is carBeautyInfoUrl followed directly by detailId, then
                // "&title=false". The shop name is passed as the page title.
                tvShopInfoDetail.setOnClickListener { _ ->
                    ServiceManager.getInstant().H5RouteService?.openUrl(
                        URLConstant.carBeautyInfoUrl + detailId + "&title=false",
                        it.data?.shopName ?: ""
                    )
                }

                // bandLists only decides whether the brand section shows. Its content is the same
                // logo mapping given to the adapter, so a null or empty expertBands hides the
                // section.
                val bandLists = it.data?.expertBands?.map { item ->
                    item.logoUrl
                }?.toMutableList() ?: mutableListOf()

                brandGoodAtAdapter.setNewInstance(it.data?.expertBands?.map { it.logoUrl }
                    ?.toMutableList() ?: mutableListOf())

                if (bandLists.isEmpty()) {
                    layoutBrand.visibility = View.GONE
                } else {
                    layoutBrand.visibility = View.VISIBLE
                }
            }
        }

        // Visibility follows the returned list whatever the code. The adapter is refreshed only on
        // code 0, and a missing data page counts as empty.
        viewModel?.technicianData?.observe(this) {
            val list = it.data?.data ?: mutableListOf()
            if (it.code == 0) {
                technicianAdapter.setNewInstance(list)
            }

            if (list.isEmpty()) {
                layoutTechnician.visibility = View.GONE
            } else {
                layoutTechnician.visibility = View.VISIBLE
            }
        }

        // The title shows the server total, while initData asks for only 3 appraisals. The
        // load-more link therefore appears when the total exceeds 3: a total of 5 shows it, a
        // total of 3 hides it.
        viewModel?.maintainAppraiseData?.observe(this) {
            val list = it?.data?.data ?: mutableListOf()
            if (it?.code == 0) {
                findViewById<TextView>(R.id.tvAppraiseTitle).text = "客户评价（${it.data?.total ?: 0}条）"
                appraiseAdapter.setNewInstance(list)
            }

            if (list.isEmpty()) {
                layoutAppraise.visibility = View.GONE
            } else {
                if ((it?.data?.total ?: 0) > 3) {
                    tvAppraiseLoadMore.visibility = View.VISIBLE
                } else {
                    tvAppraiseLoadMore.visibility = View.GONE
                }
                layoutAppraise.visibility = View.VISIBLE
            }
        }

        // A true result closes and forgets the dialog, so the next booking tap builds a new one
        // with fresh prefill.
        viewModel?.insertMaintainBookingOrderResult?.observe(this) {
            if (it && maintenanceAppointmentDialog?.isShowing == true) {
                maintenanceAppointmentDialog?.dismiss()
                maintenanceAppointmentDialog = null
            }
        }

        // Each product becomes a list item tagged with the current companyId. Null text fields
        // become "", and prices are turned into text with toString.
        viewModel?.queryAppProductResult?.observe(this) {
            if (it.code == 0) {
                (it.data?.data?.map { data ->
                    MaintenanceShopSkuListAdapter.ListItem(
                        companyId ?: "",
                        data.id,
                        data.spuName ?: "",
                        data.productDetail ?: "",
                        data.price.toString(),
                        data.marketPrice.toString(),
                        data.productPicUrls ?: "",
                        data.skuNum,
                        data.invoiceInfo ?: "",
                        data.refundTimeLimit ?: "",
                        data.usageMode ?: ""
                    )
                }?.toMutableList() ?: mutableListOf()).let { data ->
                    list.clear()
                    list.addAll(data)
                    // The adapter gets at most the first three items. With 5 products, 3 are
                    // shown, tvFold reads "show more" and isFold is true. With 3 or fewer, all are
                    // shown, tvFold is hidden and isFold is false.
                    productAdapter?.setNewInstance(list.take(3).toMutableList())
                    if (data.size > 3) {
                        isFold.set(true)
                        tvFold.text = "查看更多"
                        tvFold.setCompoundDrawables(
                            null,
                            null,
                            resources.getDrawable(R.drawable.ic_down_arrow_gray).build(),
                            null
                        )
                        tvFold.visibility = View.VISIBLE
                        // The product block and layoutBottom are swapped only while the
                        // all-services tab (position 0) is selected. On category tabs their
                        // visibility is left as it was.
                        if (mTabLayout.selectedTabPosition == 0) {
                            layoutProduct.visibility = View.VISIBLE
                            layoutBottom.visibility = View.GONE
                        }
                    } else {
                        isFold.set(false)
                        tvFold.visibility = View.GONE
                        if (mTabLayout.selectedTabPosition == 0) {
                            if (data.isEmpty()) {
                                layoutProduct.visibility = View.GONE
                                layoutBottom.visibility = View.VISIBLE
                            } else {
                                layoutProduct.visibility = View.VISIBLE
                                layoutBottom.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                // A failed query on the all-services tab hides the product block and shows
                // layoutBottom.
                if (mTabLayout.selectedTabPosition == 0) {
                    layoutProduct.visibility = View.GONE
                    layoutBottom.visibility = View.VISIBLE
                }
            }
        }

        // A coupon is shown only for code 0 with data. Its name is shortened by
        // takeEllipsizeEnd(9); any other result hides the coupon row.
        viewModel?.requestMemberCouponByCompanyIdResult?.observe(this) {
            if (it?.code == 0 && it.data != null) {
                layoutCoupon.visibility = View.VISIBLE
                tvCoupon.text = (it.data?.couponName ?: "").takeEllipsizeEnd(9)
                // The debounced click is re-registered on each result and captures that coupon. It
                // fills useCouponItem with companyId, the shop name on screen, couponId and
                // couponName, in that order.
                ClickUtils.applySingleDebouncing(layoutUseCoupon) { _ ->
                    ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(
                        String.format(
                            URLConstant.useCouponItem,
                            companyId,
                            tvShopName.text,
                            it.data?.couponId,
                            it.data?.couponName
                        )
                    )
                }
            } else {
                layoutCoupon.visibility = View.GONE
            }
        }

        // The first queries run only when detailId exists. Technicians are fetched as page 1 of
        // 10, and appraisals as page 1 of 3, which the appraisal observer's total > 3 check relies
        // on.
        detailId?.let {
            viewModel?.queryMaintainShopDetail(it)
            viewModel?.queryChildCategory()
            viewModel?.queryTechnician(it, 1, 10)
            viewModel?.queryMaintainAppraise(it, 1, 3)
        }

        // Reports this event name through MobClickPointService each time initData runs.
        ServiceManager.getInstant().MobClickPointService?.make("XIMEI_XIANGQING_20221011")
    }

    /**
     * Builds two parallel lists, display labels in data and raw numbers in list, so a picked row
     * position indexes the matching number. Null or empty numbers are skipped; with neither number
     * present, the sheet has no rows.
     */
    private fun showCallPhone(enterpriseTel: String?, contactPersonTel: String?) {
        val list = mutableListOf<String>()
        val data = mutableListOf<String>()
        if (enterpriseTel != null && enterpriseTel.isNotEmpty()) {
            data.add("门店服务电话：$enterpriseTel")
            list.add(enterpriseTel)
        }
        if (contactPersonTel != null && contactPersonTel.isNotEmpty()) {
            data.add("店长电话：$contactPersonTel")
            list.add(contactPersonTel)
        }
        val xPopup = XPopup.Builder(ActivityUtils.getTopActivity())
            .hasShadowBg(true)
            .isDestroyOnDismiss(true)

        // Picking a row asks for the call-phone permission and dials directly with ACTION_CALL
        // only if it is granted. getOrNull guards the index.
        xPopup.asBottomList("", data.toTypedArray()) { position, _ ->
            PermissionUtil.requestCallPhonePermission { granted: Boolean ->
                if (granted) {
                    startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (list.getOrNull(position) ?: ""))))
                }
            }
        }.show()
    }

    /**
     * Non-null from the moment a dialog is built here until a successful order result clears it.
     * The "select_car" observer and the order observer both read it.
     */
    private var maintenanceAppointmentDialog: MaintenanceAppointmentDialog? = null
    /**
     * Guards run in this order: return if a dialog is already showing, return silently if no shop
     * detail has loaded, then show a toast if the config data is missing or empty.
     */
    internal fun showMaintenanceAppointmentDialog() {
        if (maintenanceAppointmentDialog?.isShowing == true) {
            return
        }
        val msg = Infos.getConfigAllData()
        val shopDetail = viewModel?.maintenanceDetailResult?.value?.data ?: return
        if (msg.isNullOrEmpty()) {
            ToastUtil.showToast(this, "获取配置数据失败")
            return
        }
        maintenanceAppointmentDialog = MaintenanceAppointmentDialog(this)
        maintenanceAppointmentDialog?.let {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.setOnCommitClickListener { _,
                                          s_carFitType,
                                          s_brandId,
                                          s_modelId,
                                          s_reserveTime,
                                          s_remark,
                                          bean,
                                          s_reserveShops ->
                viewModel?.insertMaintainBookingOrder(
                    s_carFitType,
                    s_brandId,
                    s_modelId,
                    s_reserveTime,
                    s_remark,
                    bean,
                    s_reserveShops
                )
            }
            // The dialog is prefilled with the car saved as JSON under "deFaultCar". A
            // "select_car" event replaces it while the dialog is showing.
            val defaultCarTag =
                SharedPreferencesUtils.getParam(
                    this,
                    "deFaultCar",
                    ""
                ) as String
            val bookingCarInfo =
                Gson().fromJson(defaultCarTag, GetCarListResult.DataBean::class.java)
            it.setBookingCarInfo(bookingCarInfo)
            // Service demand options come from the config entry keyed "10055" when isMshop is 1,
            // otherwise "10018". A missing key passes null to the dialog.
            val configInfos = if (shopDetail.isMshop == 1) {
                msg["10055"]
            } else {
                msg["10018"]
            }

            Log.e("configInfos", "$configInfos")

            it.setServiceDemandData(configInfos)
            // The store is the shop shown on this page. Name and phone fall back to "" when the
            // account service returns nothing.
            it.setStoreData(shopDetail.shopName, shopDetail.id)


            it.setNamePhoneData(
                ServiceManager.getInstant().AccountService?.getUserName() ?: "",
                ServiceManager.getInstant().AccountService?.getUserPhone() ?: ""
            )
            it.show()
        }
    }

    /**
     * Wraps a centered TextView in a wrap-width, full-height horizontal container. The text uses
     * the TabLayout's color list so it follows selection state, and a null textSize falls back to
     * 14f.
     */
    private fun createCustomView(tabTitle: String, textSize: Float?): View {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        val globalView = LinearLayout(this)
        globalView.layoutParams = params
        globalView.orientation = LinearLayout.HORIZONTAL
        globalView.gravity = Gravity.CENTER

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val title = TextView(this)
        title.layoutParams = layoutParams
        title.gravity = Gravity.CENTER
        title.textSize = textSize ?: 14f
        title.text = tabTitle
        title.setTextColor(mTabLayout.tabTextColors)
        globalView.addView(title)

        return globalView
    }

    /**
     * Refreshes the coupon each time the page returns to the foreground. While companyId is still
     * unset the request is skipped, and the detail observer issues it instead.
     */
    override fun onResume() {
        super.onResume()
        if (companyId.isNullOrEmpty().not()) {
            viewModel?.requestMemberCouponByCompanyId(companyId)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ServiceManager.getInstant().AppRouteService?.bindOnActivityResult(
            3303,
            3303
        )
    }

    /**
     * Tells BaseActivity which ViewModel class to create.
     */
    override fun initViewModel(): Class<CarBeautyShopViewModel> {
        return CarBeautyShopViewModel::class.java
    }

}

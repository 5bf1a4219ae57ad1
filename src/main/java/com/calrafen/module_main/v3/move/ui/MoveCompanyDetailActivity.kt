/*
 * Shows one moving company's details: a banner of its files, name, grade, service state, address
 * and distance, car types, charge standards and an appraisal preview. The starter passes the
 * company id as an Int extra, and initIntent stores it. initData then registers observers on the
 * view model before it requests the company detail. When the detail arrives, it sets off the
 * appraisal query and wires the click listeners that need the detail's coordinates, phone number
 * and id. Banner clicks use the page index kept in bannerPosition to choose which image to
 * enlarge.
 */
package com.calrafen.module_main.v3.move.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.move.MoveCompanyViewModel
import com.calrafen.module_main.v3.move.adapter.AppraiseListAdapter
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundLinearLayout
import com.seldenia.base.adapter.MultipleTypesAdapter
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.BannerDataBean
import com.seldenia.base.util.ShowBigPhoto
import com.seldenia.base.widget.NumIndicator
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.CreditGradeView
import com.module.basemvvm.widget.HorizontalListRecyclerView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

class MoveCompanyDetailActivity : BaseActivity<MoveCompanyViewModel>() {

    companion object {
        /**
         * A null or non-numeric id becomes 0, so "12" is sent as 12 and "abc" as 0.
         */
        fun startActivity(activity: Activity, id: String) {
            val intent = Intent()
            // initIntent reads the id as an Int
            intent.putExtra("companyId", id.toIntOrNull() ?: 0)
            intent.setClass(activity.applicationContext, MoveCompanyDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays null until initIntent runs, then holds the extra, or 0 when the extra is absent.
     */
    private var companyId: Int? = null
    private val bannerDataBeans = mutableListOf<BannerDataBean>()
    /**
     * Holds the page last reported by onPageSelected. It starts at 0, so a click before any page
     * change opens the first image.
     */
    private val bannerPosition = AtomicInteger()

    /**
     * Each adapter is built once on first use and then shared by initView and the observers in
     * initData.
     */
    private val appraiseListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppraiseListAdapter()
    }

    private val carModelListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CarModelListAdapter()
    }

    private val standardListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StandardListAdapter()
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_move_company_detail_v3
    }

    override fun initTitleBar() {
        setTitleText("搬场公司详情")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initViewModel(): Class<MoveCompanyViewModel> {
        return MoveCompanyViewModel::class.java
    }

    override fun initIntent() {
        companyId = intent.getIntExtra("companyId", 0)
    }

    /**
     * The lookup is deferred to first access, so it runs only after the layout from initLayoutId
     * is in place.
     */
    private val mBanner by lazy {
        findViewById<Banner<BannerDataBean, MultipleTypesAdapter>>(R.id.mBanner)
    }

    override fun initView() {
        // The banner adapter is given the same bannerDataBeans instance that initData later clears
        // and refills.
        mBanner.addBannerLifecycleObserver(this)
            .setAdapter(MultipleTypesAdapter(this, bannerDataBeans))
            .setIndicator(NumIndicator(this))
            .setIndicatorGravity(2).setIntercept(true)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    Log.e("--", "position:" + position)
                    bannerPosition.set(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        // The listener ignores its own data and position arguments and reads bannerPosition
        // instead. getOrNull turns an index past the end of the list into a null bean, and a null
        // image url is then passed on.
        mBanner.setOnBannerListener { data, position ->
            if (bannerDataBeans.isNotEmpty()) {
                val bannerDataBean = bannerDataBeans.getOrNull(bannerPosition.get())
                ShowBigPhoto.getInstance().showDetailPhoto(this, bannerDataBean?.imageUrl);
            }
        }
        tvShopInfoDetail.setOnClickListener {
            MoveCompanyInfoDetailActivity.startActivity(this, companyId)
        }
        recyclerView.setAdapter(appraiseListAdapter)
        recyclerViewCarModel.setAdapter(carModelListAdapter)
        recyclerViewStandard.setAdapter(standardListAdapter)

        // This leaves room for two cards side by side: each card gets 10dp margins on both sides,
        // so two cards use 40dp. For example, a 1080px screen with 30px padding per side at
        // density 3 gives (1080 - 60 - 120) / 2 = 450px.
        val itemWidth = (ScreenUtils.getAppScreenWidth()
                - (layoutViewGroup.paddingStart
                + layoutViewGroup.paddingEnd)
                - SizeUtils.dp2px(40.toFloat())) / 2
        carModelListAdapter.setItemWidth(
            itemWidth,
            SizeUtils.dp2px(10.toFloat())
        )
    }

    private val recyclerView by lazy {
        findViewById<ListRecyclerView>(R.id.recyclerView)
    }

    private val recyclerViewCarModel by lazy {
        findViewById<HorizontalListRecyclerView>(R.id.recyclerViewCarModel)
    }

    private val recyclerViewStandard by lazy {
        findViewById<ListRecyclerView>(R.id.recyclerViewStandard)
    }

    private val layoutViewGroup by lazy {
        findViewById<LinearLayout>(R.id.layoutViewGroup)
    }

    private val tvAppraiseTitle by lazy {
        findViewById<TextView>(R.id.tvAppraiseTitle)
    }

    private val layoutAppraise by lazy {
        findViewById<RoundLinearLayout>(R.id.layoutAppraise)
    }

    /**
     * Both observers are registered before the detail query at the end, so its result reaches
     * them.
     */
    override fun initData() {
        viewModel?.queryMoveCompanyAppraiseResult?.observe(this) {
            // The section is changed only for a successful result with a non-empty list. An empty
            // or failed result leaves the title, visibility and rows as they were.
            if (it.code == 0) {
                if (it.data?.data?.isNotEmpty() == true) {
                    // When total is null, the count shown is 0.
                    tvAppraiseTitle.text = "搬场评价（${it.data?.total?: 0}条）"
                    layoutAppraise.visibility = View.VISIBLE
                    // Null fields from the server pass through unchanged, and every row gets an
                    // empty id.
                    val list = it.data?.data?.map { item ->
                        AppraiseListAdapter.ListItem(
                            id = "",
                            item?.headImgUrl,
                            item?.name,
                            item?.reason,
                            item?.createdTime,
                            grade = item?.grade
                        )
                    }?.toMutableList() ?: mutableListOf()
                    appraiseListAdapter.setNewInstance(
                        list
                    )
                }
            }
        }
        viewModel?.queryMovingCompanyDetailResult?.observe(this) {
            if (it.code == 0 && it.data != null) {
                val data = it.data
                if (data != null) {
                    // The appraisal query waits for the detail and uses the detail's companyId
                    // rather than the id from the intent.
                    viewModel?.queryMovingCompanyAppraise(data.companyId.toString(), 1, 3)
                    findViewById<View>(R.id.tvShowMore).setOnClickListener { v ->
                        AllAppraiseListActivity.startActivity(this, data.companyId.toString())
                    }
                    // The list is cleared before it is refilled, so a repeated result replaces the
                    // banner content instead of appending to it. setDatas then refreshes the
                    // banner.
                    bannerDataBeans.clear()
                    bannerDataBeans.addAll(data.fileList?.map { item ->
                        BannerDataBean(item.url, "", item.fileType)
                    } ?: emptyList())
                    mBanner.setDatas(bannerDataBeans)

                    findViewById<TextView>(R.id.tvShopName).text = data.name

                    findViewById<CreditGradeView>(R.id.mCreditGradeView).setData(data.grade)

                    // Only the value 1 shows the available tag. Any other value shows the
                    // unavailable tag.
                    if (data.isService == 1) {
                        stateFlexLayout.setData(mutableListOf(MyFlexBoxLayout.Item("可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.OrangeALL)))
                    } else {
                        stateFlexLayout.setData(mutableListOf(MyFlexBoxLayout.Item("不可服务", MyFlexBoxLayout.TextColor.White, MyFlexBoxLayout.BackgroundColor.GrayDarkALL)))
                    }

                    // These three tags are fixed and do not depend on the detail data.
                    val flexLayout = findViewById<MyFlexBoxLayout>(R.id.flexLayout)
                    flexLayout.setData(
                        mutableListOf(
                            MyFlexBoxLayout.Item(
                                "服务范围", MyFlexBoxLayout.TextColor.Black,
                                MyFlexBoxLayout.BackgroundColor.GrayALL
                            ),
                            MyFlexBoxLayout.Item(
                                "服务流程", MyFlexBoxLayout.TextColor.Black,
                                MyFlexBoxLayout.BackgroundColor.GrayALL
                            ),
                            MyFlexBoxLayout.Item(
                                "公司简介", MyFlexBoxLayout.TextColor.Black,
                                MyFlexBoxLayout.BackgroundColor.GrayALL
                            )
                        )
                    )

                    // A null address shows the unknown-location placeholder.
                    findViewById<TextView>(R.id.tvAddress).text = data.address ?: "未知位置"

                    // An empty string from getDistance shows the unknown-distance text. Any other
                    // value is prefixed for display.
                    val distance =
                        DataCenter.instant.location.getDistance(data.latitude, data.longitude)
                    findViewById<TextView>(R.id.tvDistance).text =
                        if (distance == "") "距离未知" else "距您$distance"

                    // Type 1 picks the small-car image. Every other type gets the big-car image.
                    val carModels = data.carTypeList?.map { item ->
                        CarModelListAdapter.ListItem(
                            isSmallCar = item.type == 1,
                            carryingCapacity = item.carryingCapacity,
                            carLength = item.carLength,
                            price = item.price
                        )
                    }?.toMutableList() ?: mutableListOf()
                    // setNewInstance replaces the rows, so repeated results do not duplicate cars.
                    carModelListAdapter.setNewInstance(carModels)

                    val standardList = data.standardList?.map { item ->
                        StandardListAdapter.ListItem(item.projectName, item.remark)
                    }?.toMutableList() ?: mutableListOf()
                    standardListAdapter.setNewInstance(standardList)

                    // The coordinates and name are captured from this detail result. If
                    // PopupService is null, the click does nothing.
                    findViewById<View>(R.id.tvNav).setOnClickListener { _ ->
                        ServiceManager.getInstant().PopupService?.selectMap(
                            data.latitude,
                            data.longitude,
                            data.name
                        )
                    }

                    // The charges page receives the company id as a query parameter on a fixed
                    // base URL.
                    findViewById<View>(R.id.tvStandardDetail).setOnClickListener { _ ->
                        ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(
                            URLConstant.moveCompanyChargesUrl + "?companyId=" + data.companyId
                        )
                    }

                    // Both call buttons dial the same tel value.
                    findViewById<View>(R.id.tvCall).setOnClickListener { _ ->
                        showCallPhone(data.tel)
                    }

                    findViewById<View>(R.id.tvCallCompany).setOnClickListener { _ ->
                        showCallPhone(data.tel)
                    }
                }
            }
        }
        viewModel?.queryMovingCompanyDetail(companyId)
    }

    /**
     * Runs only after the permission callback reports a grant; on denial nothing happens. If dial
     * throws, the code falls back to call, but only when CALL_PHONE is currently granted.
     * Otherwise the exception is just printed.
     */
    private fun showCallPhone(enterpriseTel: String?) {
        PermissionUtil.requestCallPhonePermission {
            if (it) {
                try {
                    PhoneUtils.dial(enterpriseTel.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (ActivityCompat.checkSelfPermission(
                            this,
                            Manifest.permission.CALL_PHONE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        PhoneUtils.call(enterpriseTel.toString())
                    }
                }
            }
        }
    }

    private val tvShopInfoDetail by lazy {
        findViewById<TextView>(R.id.tvShopInfoDetail)
    }

    private val stateFlexLayout by lazy {
        findViewById<MyFlexBoxLayout>(R.id.stateFlexLayout)
    }

    /**
     * Shows car types in a horizontal list whose card width is set once from initView, before any
     * data arrives.
     */
    private class CarModelListAdapter: BaseQuickAdapter<CarModelListAdapter.ListItem, BaseViewHolder>(
        R.layout.item_move_company_detail_car_model_list
    ) {

        private var itemWidth: Int? = null
        private var itemPadding: Int? = null

        /**
         * The padding value is used as both the left and the right margin of each card.
         */
        fun setItemWidth(width: Int, padding: Int) {
            itemWidth = width
            itemPadding = padding
        }

        /**
         * Cards are resized only after setItemWidth has been called. Before that, they keep their
         * layout's own size.
         */
        override fun convert(holder: BaseViewHolder, item: ListItem) {
            if (itemWidth != null) {
                val width = itemWidth
                holder.getViewOrNull<RoundFrameLayout>(R.id.layoutItem)?.let {
                    // The cast needs the card's layoutParams to be LinearLayout.LayoutParams.
                    val lp = it.layoutParams as LinearLayout.LayoutParams
                    lp.width = width ?: 0
                    lp.setMargins(itemPadding ?: 0, 0, itemPadding ?: 0, 0)
                    it.layoutParams = lp
                }
            }
            // Each null field is shown as "-", for example "载重：-".
            holder.setText(R.id.tvCarryingCapacity, "载重：${item.carryingCapacity ?: "-"}")
                .setText(R.id.tvCarLength, "车厢平台：${item.carLength ?: "-"}")
                .setText(R.id.tvPrice, "基价：${item.price ?: "-"}元")
                .setImageResource(R.id.ivCarModel,
                    if (item.isSmallCar) R.drawable.img_move_company_detail_car_small else R.drawable.img_move_company_detail_car_big)
        }
        data class ListItem(
            val isSmallCar: Boolean,
            val carryingCapacity: String?,
            val carLength: String?,
            val price: String?
        )
    }

    /**
     * Lists charge standards with a numbered title and an optional description line.
     */
    private class StandardListAdapter: BaseQuickAdapter<StandardListAdapter.ListItem, BaseViewHolder>(
        R.layout.item_move_company_detail_standard_list
    ) {
        override fun convert(holder: BaseViewHolder, item: ListItem) {
            // Row numbers start at 1: position 0 is shown as "1.". The content line is hidden when
            // it is null or empty.
            holder.setText(R.id.tvTitle, "${holder.adapterPosition + 1}." + (item.title ?: ""))
                .setText(R.id.tvContent, item.content ?: "")
                .setGone(R.id.tvContent, item.content.isNullOrEmpty())
        }
        /**
         * Both fields may be null. A null title shows only the number, and a null content hides
         * the description line.
         */
        data class ListItem(
            val title: String?,
            val content: String?
        )
    }
}

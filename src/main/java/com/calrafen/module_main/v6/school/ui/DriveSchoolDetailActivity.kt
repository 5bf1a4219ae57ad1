/*
 * Shows one driving school's details. The school id comes from the "id" intent extra. initData
 * registers observers for three view-model results before it requests the school detail and the
 * shop list, so the observers are in place first. The detail observer fills the header, banner,
 * tags and coach list, and builds the class and training-ground tabs. It also binds the click
 * handlers for the coach list, shops, the phone consult and booking. A booking made in the popup
 * comes back through requestBookSchoolResult. onActivityResult passes results to the popup only
 * while it is showing.
 */
package com.calrafen.module_main.v6.school.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.ui.learndrive.widget.CustomPopWindow
import com.calrafen.module_main.v6.school.SchoolViewModel
import com.calrafen.module_main.v6.school.adapter.TrainListAdapter
import com.flyco.roundview.RoundLinearLayout
import com.google.android.material.tabs.TabLayout
import com.seldenia.base.adapter.MultipleTypesAdapter
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.BannerDataBean
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.ShowBigPhoto
import com.seldenia.base.widget.NumIndicator
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.CreditGradeView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

/**
 *  驾校详情
 */
class DriveSchoolDetailActivity : BaseActivity<SchoolViewModel>() {

    /**
     * Stays null when the intent has no "id" extra, and then initData sends no requests.
     */
    private var schoolId: String? = null

    /**
     * Created only when the booking button is tapped. The booking result observer and
     * onActivityResult both read it, and neither does anything while it is null.
     */
    var mPopWindow: CustomPopWindow? = null

    /**
     * Backs the banner adapter. It is cleared and refilled in place, so the adapter and the click
     * listener keep working on the same list instance.
     */
    private val bannerDataBeans = mutableListOf<BannerDataBean>()
    /**
     * Holds the banner page last reported by onPageSelected. The banner click handler reads it to
     * pick the image to enlarge.
     */
    private val bannerPosition = AtomicInteger()

    private val trainAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TrainListAdapter()
    }
    private val mBanner: Banner<BannerDataBean, *> by lazy {
        findViewById(R.id.mBanner)
    }
    private val tvShopName: TextView? by lazy {
        findViewById(R.id.tvShopName)
    }
    private val tvCarCount: TextView? by lazy {
        findViewById(R.id.tvCarCount)
    }
    private val tvTrainCount: TextView? by lazy {
        findViewById(R.id.tvTrainCount)
    }
    private val childTabViewPager: TabViewPager by lazy {
        findViewById<TabViewPager>(R.id.childTabViewPager)
    }

    /**
     * Rebuilt on every successful detail result. The tab pager's current item is used as an index
     * into this list.
     */
    private val tabs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf<TabViewPager.TabBean>()
    }
    /**
     * Keeps the listener added by the previous detail result, so a later result can remove it
     * before adding a new one. Without this, listeners would pile up.
     */
    private var pagerLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val tvShopCount : TextView? by lazy {
        findViewById(R.id.tvShopCount)
    }
    private val tvDistance : TextView? by lazy {
        findViewById(R.id.tvDistance)
    }
    private val flexLayout: MyFlexBoxLayout? by lazy {
        findViewById(R.id.flexLayout)
    }

    private val layoutTrain: RoundLinearLayout by lazy {
        findViewById(R.id.layoutTrain)
    }

    private val tvBooking : TextView by lazy {
        findViewById(R.id.tvBooking)
    }

    companion object {
        /**
         * Uses the top activity's application context for the intent. The id goes into the "id"
         * extra that initIntent reads.
         */
        fun openActivity(id: String) {
            val intent = Intent()
            intent.putExtra("id", id)
            intent.setClass(ActivityUtils.getTopActivity().applicationContext, DriveSchoolDetailActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_drive_school_detail_v6
    }

    override fun createActivityViewModel(): SchoolViewModel {
        return ViewModelProvider(this).get(SchoolViewModel::class.java)
    }

    override fun initTitleBar() {
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        schoolId = intent.getStringExtra("id")
    }

    override fun initView() {
        // The adapter is bound to the bannerDataBeans list itself, so later mBanner.setDatas calls
        // with that list refresh the pages.
        mBanner.addBannerLifecycleObserver(this)
            .setAdapter(MultipleTypesAdapter(this, bannerDataBeans)).setIndicator(NumIndicator(this)).setIndicatorGravity(
                IndicatorConfig.Direction.RIGHT
            ).setIntercept(true).addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    Log.e("--", "position:$position")
                    // Saved for the click handler below, which uses this value rather than the
                    // position its callback receives.
                    bannerPosition.set(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        // Opens the image of the page last selected. getOrNull passes a null url, instead of
        // throwing, when the saved index is past the end of the list.
        mBanner.setOnBannerListener { data, position ->
            if (bannerDataBeans.isNotEmpty()) {
                ShowBigPhoto.getInstance().showDetailPhoto(
                    this, bannerDataBeans.getOrNull(bannerPosition.get())?.imageUrl
                )
            }
        }
        // The safe call leaves the adapter unattached if the layout has no such RecyclerView.
        findViewById<RecyclerView>(R.id.trainRecyclerView)?.apply {
            adapter = trainAdapter
        }
        ClickUtils.applyGlobalDebouncing(findViewById<View>(R.id.layoutSchoolDetail)) {
            // Debounced. The current schoolId is appended to the detail URL as a "schoolId" query
            // parameter.
            ServiceManager.instant.H5RouteService?.openCarLifeUrl(URLConstant.driveSchoolDetailUrl + "?schoolId=" + schoolId)
        }
        ClickUtils.applyGlobalDebouncing(findViewById<View>(R.id.ivStudyDriveGuide)) {
            ServiceManager.instant.H5RouteService?.openCarLifeUrl(URLConstant.driveGuideUrl)
        }

    }

    override fun initData() {
        // Runs after the popup's OK callback. It cancels the loading animation started there,
        // closes the popup and shows the success dialog. The result's code is not checked here.
        viewModel?.requestBookSchoolResult?.observe(this) {
            LoadingUtil.getInstance().cancel()
            mPopWindow?.dismiss()
            ServiceManager.instant.PopupService?.showNormalSingle(title = "预约成功", content = { content ->
                SpanUtils.with(content)
                    .append("请等待门店确认，您可在右上角或我的页面")
                    .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                    .append(" 我的预约 ").setBold()
                    .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                    .append("查看预约信息")
                    .setForegroundColor(ColorUtils.getColor(com.seldenia.base.R.color.cl_000))
                    .create()
            }) {

            }
        }
        viewModel?.requestSchoolDetailResult?.observe(this) {
            // The screen is only filled in when the response code is 0; any other code leaves the
            // views as they were.
            if (it.code == 0) {
                setTitleText(it.data?.schoolName ?: "")
                setStatusBarColor(this, Color.parseColor("#FAFAFA"))
                tvShopName?.text = it.data?.schoolName ?: ""
                tvCarCount?.text = "车辆数：${it.data?.carNum ?: 0}"
                // Three coach counts are added together, each counting as 0 when null. For
                // example, 3, null and 2 give "教练数：5".
                var count = it.data?.driveOperCoachNumTo ?: 0
                count += it.data?.theoryCoachNum ?: 0
                count += it.data?.theoryOpeCoachNum ?: 0
                tvTrainCount?.text = "教练数：$count"

                // Only files with fileType 1 become banner pages. For example, 5 files of which 2
                // have fileType 1 give 2 pages. A null list gives an empty banner.
                bannerDataBeans.clear()
                bannerDataBeans.addAll(
                    it.data?.driverSchoolFile?.filter { it.fileType == 1 }
                        ?.map { fileBean ->
                            BannerDataBean(
                                fileBean.url, "", fileBean.fileType
                            )
                        }?.toMutableList() ?: mutableListOf()
                )

                mBanner.setDatas(bannerDataBeans)

                // A missing grade falls back to 1.
                findViewById<CreditGradeView>(R.id.mCreditGradeView).setData(it.data?.grade?.toInt() ?: 1)

                // The tag row is hidden when the tag list is null or empty. Otherwise each tag
                // becomes an orange item with 12F text.
                if (!it.data?.driverSchoolServiceTag.isNullOrEmpty()) {
                    flexLayout?.visibility = View.VISIBLE
                    flexLayout?.setData(it.data?.driverSchoolServiceTag?.map { serviceTag ->
                        MyFlexBoxLayout.Item(
                            serviceTag.serviceTagText ?: "",
                            MyFlexBoxLayout.TextColor.Orange,
                            MyFlexBoxLayout.BackgroundColor.OrangeAlpha, 12F
                        )
                    }?.toMutableList() ?: mutableListOf())
                } else {
                    flexLayout?.visibility = View.GONE
                }

                // The coach section is hidden when there are no coaches, and the adapter then
                // keeps its previous items.
                if (!it.data?.driverSchoolCoach.isNullOrEmpty()) {
                    layoutTrain.visibility = View.VISIBLE
                    trainAdapter.setNewInstance(it.data?.driverSchoolCoach)
                } else {
                    layoutTrain.visibility = View.GONE
                }
                // Saves the school id and name in DataCenter's temp data before the Flutter coach
                // list route starts, where they are available to it. Each detail result replaces
                // this handler.
                ClickUtils.applyGlobalDebouncing(findViewById<View>(R.id.tvTrainLoadMore)) { _ ->
                    DataCenter.instant.temp.schoolId = it.data?.id.toString()
                    DataCenter.instant.temp.schoolName = it.data?.schoolName ?: ""
                    ServiceManager.instant.FlutterService?.startActivity(
                        IFlutterService.FlutterRoute(
                            FlutterInvokeParams.CAR_COACH_LIST.route,
                            FlutterInvokeParams.CAR_COACH_LIST.params.invoke(FlutterInvokeParams.CAR_COACH_LIST)
                        )
                    )
                }

                // The handler reads the values from the detail result current when it was set.
                findViewById<View>(R.id.layoutShop).setOnClickListener { _ ->
                    DriveSchoolDetailAllActivity.open(it.data?.id.toString(), it.data?.schoolName ?: "")
                }

                // The class tab is added first and checked, and the training-ground tab second.
                // When there are no classes, index 0 is the training-ground tab.
                tabs.clear()
                if (!it.data?.driverSchoolClass.isNullOrEmpty()) {
                    tabs.add(TabViewPager.TabBean(DriveSchoolDetailClassFragment(), "班别", isChecked = true))
                }
                if (!it.data?.driverSchoolGround.isNullOrEmpty()) {
                    tabs.add(TabViewPager.TabBean(DriveSchoolDetailTrainGroundFragment(), "训练场", isChecked = false))
                }

                if (tabs.isNotEmpty()) {
                    childTabViewPager.visibility = View.VISIBLE
                    childTabViewPager.bind(
                        this,
                        tabs,
                        true,
                        SizeUtils.px2sp(resources.getDimension(R.dimen.sp_16)).toFloat(),
                        object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                // Resizes the pager to the fragment of the newly current page,
                                // found by indexing tabs with the pager's current item.
                                updatePagerHeightForChild(
                                    tabs[childTabViewPager.viewPage?.currentItem ?: 0].fragment.view,
                                    childTabViewPager.viewPage!!
                                )
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {
                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {
                            }
                        },
                        true
                    )
                    // Runs on every layout pass, so the pager's height follows the current
                    // fragment's content even after that content changes, for example once the
                    // fragment fills its list. getOrNull lets a stale index be ignored.
                    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                        updatePagerHeightForChild(
                            tabs.getOrNull(childTabViewPager.viewPage?.currentItem ?: 0)?.fragment?.view,
                            childTabViewPager.viewPage!!
                        )
                    }
                    // Removes the listener from a previous detail result before this one is
                    // registered.
                    pagerLayoutListener?.let { old ->
                        childTabViewPager.viewPage?.viewTreeObserver?.removeOnGlobalLayoutListener(old)
                    }
                    pagerLayoutListener = layoutListener
                    childTabViewPager.viewPage?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
                } else {
                    childTabViewPager.visibility = View.GONE
                }

                // Debounced. Asks for confirmation, showing "未知号码" when there is no number, and
                // dials only if the user confirms.
                ClickUtils.applyGlobalDebouncing(findViewById<View>(R.id.tvConsult)) { _ ->
                    ServiceManager.instant.PopupService?.showNormalDouble(
                        this, "是否拨打 \n${it.data?.contactPersonTel ?: "未知号码"}"
                    ) { confirm ->
                        if (confirm) {
                            PhoneUtil.callPhone(this, it.data?.contactPersonTel ?: "")
                        }
                    }
                }
                // isBooking == 1 turns the button orange and enables booking. Any other value,
                // including null, turns it gray and removes the click listener.
                if (it.data?.isBooking == 1){
                    tvBooking.setBackgroundResource(R.drawable.drawable_fd5b20_radius_22)
                    tvBooking.setOnClickListener { view ->
                        TheRouter.navigation(true){
                            // Each tap builds a new popup. Its OK callback shows loading and sends
                            // the popup's info as JSON to requestBookSchool, and the reply arrives
                            // at the requestBookSchoolResult observer.
                            mPopWindow = CustomPopWindow(it.data?.schoolName , it.data?.id ?: 0,this@DriveSchoolDetailActivity, CustomPopWindow.OnClickOk { info->
                                LoadingUtil.getInstance().showAnimation(this@DriveSchoolDetailActivity)
                                viewModel?.requestBookSchool(GsonUtils.toJson(info))
                            })

                            mPopWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                            mPopWindow?.setOnDismissListener {
                                // Resets the background alpha to 1.0 whenever the popup closes.
                                mPopWindow?.backgroundAlpha(this, 1.0f)
                            }
                        }
                    }
                }
                else{
                    tvBooking.setBackgroundResource(R.drawable.drawable_gray_radius_22)
                    tvBooking.setOnClickListener(null)
                }

            }

        }

        viewModel?.requestDriverSchoolShopByIdResult?.observe(this) {
            // Runs only for code 0. A total of 0 or null shows the empty-state texts.
            if (it.code == 0 ){
                if ((it.data?.total ?: 0) > 0 ){
                    tvShopCount?.text = "服务门店(${it.data?.total ?: 0})"
                    // Sorts the shop list in place by ascending distance, so firstOrNull gives the
                    // nearest shop. For example, distances 3.2, 0.8 and 1.5 give 0.8, which the
                    // current location's getDistance then formats.
                    it.data?.data?.sortBy { school->
                        school.distance
                    }
                    val location = DataCenter.instant.location
                    val str = location?.getDistance(it.data?.data?.firstOrNull()?.distance?.toDouble())
                    tvDistance?.text = "据您最近的报名点$str"

                }else{
                    tvShopCount?.text = "服务门店"
                    tvDistance?.text = "附近暂无门店"
                }
            }
        }

        // Both requests use the same id.
        schoolId?.let {
            viewModel?.requestSchoolDetail(it)
            viewModel?.requestDriverSchoolShopById(it,PagerModule())
        }
    }

    /**
     * Sizes the ViewPager2 to the natural height of the given page view.
     */
    private fun updatePagerHeightForChild(view: View?, pager: ViewPager2) {
        // Posted so that the measurement runs after the view has its width.
        view?.post {
            // Measuring with an exact width and an unspecified height gives the content's full
            // height. For example, content 840px tall inside a pager 600px tall results in the
            // pager being set to 840px.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val wrapContent = view.measuredHeight
            // The height is assigned only when it differs. Setting layout params requests a new
            // layout, and that pass fires the global layout listener again, so assigning every
            // time would repeat without end.
            if (pager.layoutParams.height != wrapContent) {
                val layoutParams = pager.layoutParams
                layoutParams.height = wrapContent
                pager.layoutParams = layoutParams
            }
        }
    }

    override fun initViewModel(): Class<SchoolViewModel> {
        return SchoolViewModel::class.java
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards the result only when it is RESULT_OK and the booking popup exists and is
        // showing.
        if (resultCode == Activity.RESULT_OK && mPopWindow != null && mPopWindow!!.isShowing) {
            mPopWindow?.setActivityResult(data)
        }
    }
}

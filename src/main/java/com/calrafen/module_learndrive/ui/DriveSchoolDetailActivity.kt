/*
 * Shows the detail page of one driving school, chosen by the "id" intent extra. onCreate starts
 * three view-model queries: the shop list using the stored location, the school detail, and nearby
 * training grounds. The screen fills in as each LiveData result arrives. Three anonymous list
 * adapters render training grounds, classes and coaches; they are attached to their RecyclerViews
 * before any data exists and are refilled through clearAndAddList from the observers. The loaded
 * detail is kept in bean, which the intro, phone and booking handlers read later. Booking opens a
 * bottom pop-up that sends its parameters through LearnDriveViewModel and also receives results
 * forwarded from onActivityResult.
 */
package com.calrafen.module_learndrive.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_learndrive.R
import com.calrafen.module_main.v2.vm.learndrive.DriveSchoolDetailViewModel
import com.calrafen.module_main.v2.vm.learndrive.LearnDriveViewModel
import com.calrafen.module_main.v2.ui.learndrive.widget.CustomPopWindow
import com.google.android.flexbox.FlexboxLayout
import com.seldenia.base.adapter.BaseViewPaggerAdapter
import com.seldenia.base.adapter.CommonRecyclerAdapter
import com.seldenia.base.adapter.RecyclerViewHolder
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.base.BaseFragment
import com.seldenia.base.bean.GetSchoolDetailResult
import com.seldenia.base.bean.GetServiceShopParam
import com.seldenia.base.bean.GetServiceShopResult
import com.seldenia.base.bean.GetTrainAroundParam
import com.seldenia.base.bean.GetTrainAroundResult
import com.seldenia.base.bean.LabelInfo
import com.seldenia.base.manager.Infos
import com.seldenia.base.ui.WebViewActivity
import com.seldenia.base.util.DistanceUtil
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.StarBar
import com.seldenia.base.widget.StoreLabelFlexBoxLayout

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.ArrayList


/**
 * Views are looked up lazily by id, so each is resolved on first use; every such use must come
 * after setContentView in onCreate.
 */
class DriveSchoolDetailActivity : BaseActivityNew() {
    private val ask by lazy { findViewById<View>(R.id.ask) }
    private val class_layout by lazy { findViewById<View>(R.id.class_layout) }
    private val class_recyclerView by lazy { findViewById<RecyclerView>(R.id.class_recyclerView) }
    private val detail_viewpager by lazy { findViewById<ViewPager>(R.id.detail_viewpager) }
    private val drive_car_teacher_num by lazy { findViewById<TextView>(R.id.drive_car_teacher_num) }
    private val icon_abnormal by lazy { findViewById<View>(R.id.icon_abnormal) }
    private val ivStudyDriveGuide by lazy { findViewById<View>(R.id.ivStudyDriveGuide) }
    private val rating_tv by lazy { findViewById<TextView>(R.id.rating_tv) }
    private val reserve by lazy { findViewById<View>(R.id.reserve) }
    private val school_dec_layout by lazy { findViewById<View>(R.id.school_dec_layout) }
    private val school_name by lazy { findViewById<TextView>(R.id.school_name) }
    private val school_shop_num by lazy { findViewById<TextView>(R.id.school_shop_num) }
    private val school_zp by lazy { findViewById<TextView>(R.id.school_zp) }
    private val starBar by lazy { findViewById<StarBar>(R.id.starBar) }
    private val storeFlowLayout by lazy { findViewById<StoreLabelFlexBoxLayout>(R.id.storeFlowLayout) }
    private val teach_tv by lazy { findViewById<View>(R.id.teach_tv) }
    private val teacher_recyclerview by lazy { findViewById<RecyclerView>(R.id.teacher_recyclerview) }
    private val train_layout by lazy { findViewById<View>(R.id.train_layout) }
    private val train_recyclerView by lazy { findViewById<RecyclerView>(R.id.train_recyclerView) }
    private val viewpager_num by lazy { findViewById<TextView>(R.id.viewpager_num) }
    /**
     * Booking pop-up, created anew on each tap of reserve while a token is stored; the
     * booking-success observer dismisses it and onActivityResult forwards data to it while it is
     * showing.
     */
    var mPopWindow: CustomPopWindow? = null
    /**
     * Assigned in initViewModel; sends the booking request and reports through bookSchoolData and
     * bookError.
     */
    var viewModelBook: LearnDriveViewModel? = null

    /**
     * Pages for the media ViewPager; the same list object is handed to the adapters built in
     * initViewPager and initDetail.
     */
    private var fragments: MutableList<BaseFragment> = ArrayList()

    private var viewpagerAdapter: BaseViewPaggerAdapter? = null
    private var viewModel: DriveSchoolDetailViewModel? = null

    /**
     * The five grade letter views, added in a fixed order by addTextView; changeA shows or hides
     * them by index.
     */
    private var listTextView: MutableList<TextView> = ArrayList()
    /**
     * Shop distances collected in initServiceShop and sorted ascending, so index 0 holds the
     * nearest one.
     */
    private var listDistance: MutableList<Double> = ArrayList()

    /**
     * Assigned to this at the start of onCreate; the adapters use it in bindData, so no binding
     * may happen before that.
     */
    private lateinit var context: Context
    /**
     * Latest school detail; null until the schoolDetail observer first fires.
     */
    var bean: GetSchoolDetailResult? = null

    /**
     * Lazily built adapter for nearby training grounds, showing the photo, name, address, distance
     * and subject tags.
     */
    private val trainAreaAdapter by lazy {
        object : CommonRecyclerAdapter<GetTrainAroundResult.DataBean>(
            this,
            R.layout.item_drive_shcool_area
        ) {
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                item: GetTrainAroundResult.DataBean
            ) {
                val requestOptions = RequestOptions().placeholder(R.drawable.loading_replace)
                Glide.with(context).load(item.groundPhotoUrl)
                    .apply(requestOptions).into(holder.getView<ImageView>(R.id.school_img)!!)
                holder.setText(R.id.school_area_name, item.groundName)
                holder.setText(R.id.school_area_address, item.groundAddress)

                // 无定位时距离按0处理
                val distance: Double = if (Infos.getLongitude() == "0.0") {
                    0.0
                } else {
                    // The stored longitude and latitude strings are parsed to Double here; the
                    // branch below treats the result as meters.
                    DistanceUtil.getDistance(
                        Infos.getLongitude().toDouble(), Infos.getLatitude().toDouble(),
                        item.longitude, item.latitude
                    )
                }
                // Below 1000 the raw double is printed with "m", so 350.0 gives "350.0m".
                // Otherwise it is divided by 1000 and rounded half-up to one decimal, so 2360
                // gives "2.4Km".
                if (distance < 1000) {
                    holder.setText(R.id.school_address_distance, distance.toString() + "m")
                } else {
                    val format = BigDecimal(distance / 1000).setScale(1, RoundingMode.HALF_UP)
                    holder.setText(R.id.school_address_distance, "${format}Km")
                }
                //科目
                val flexSubject = holder.getView<FlexboxLayout>(R.id.flex_subject)!!
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Right margin in pixels between subject tags; the same params object is reused
                // for every tag in this row.
                layoutParams.rightMargin = 10
                // Rows are recycled, so the old tags are removed before adding new ones; without
                // this, tags would pile up on each rebind.
                flexSubject.removeAllViews()
                // split(",") never returns an empty list, so an empty subject text yields one
                // empty tag.
                val list = item.trainingSubjectText.split(",")
                if (list.isNotEmpty()) {
                    for (value in list) {
                        val inflate = LayoutInflater.from(context)
                            .inflate(R.layout.item_drive_class_tag, null)
                        val tvService = inflate.findViewById<TextView>(R.id.tvService)
                        tvService.text = value
                        flexSubject.addView(inflate, layoutParams)
                    }
                }
            }

            /**
             * Caps the visible rows at three: five grounds show three rows, and two grounds show
             * two.
             */
            override fun getItemCount(): Int {
                val count: Int = super.getItemCount()
                return if (count > 3) 3 else count
            }
        }
    }

    /**
     * Lazily built adapter for the school's classes, showing the name, the price with a ¥ prefix,
     * and description tags.
     */
    private val classAdapter by lazy {
        object :
            CommonRecyclerAdapter<GetSchoolDetailResult.DriverSchoolClassBean>(
                this@DriveSchoolDetailActivity, R.layout.item_class
            ) {
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                item: GetSchoolDetailResult.DriverSchoolClassBean
            ) {
                holder.setText(R.id.tv_className, item.name)
                // The price value is concatenated as it is, with no formatting.
                holder.setText(R.id.tv_price, "¥" + item.price)
                val flexClass = holder.getView<FlexboxLayout>(R.id.flex_class)!!
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.rightMargin = 10
                layoutParams.bottomMargin = 20
                // Old tags are cleared before rebinding; a null or empty description list leaves
                // the row without tags.
                flexClass.removeAllViews()
                if (item.classDescTextList != null && item.classDescTextList.size > 0) {
                    for (value in item.classDescTextList) {
                        val inflate = LayoutInflater.from(context)
                            .inflate(R.layout.item_drive_class_tag, null)
                        val tvService = inflate.findViewById<TextView>(R.id.tvService)
                        tvService.text = value
                        flexClass.addView(inflate, layoutParams)
                    }
                }
            }
        }
    }

    /**
     * Lazily built adapter for the coach list, which is laid out horizontally in
     * initTrainTeacherData.
     */
    private val trainTeacherAdapter by lazy {
        object : CommonRecyclerAdapter<GetSchoolDetailResult.DriverSchoolCoachBean>(
            this@DriveSchoolDetailActivity, R.layout.item_teacher
        ) {
            override fun bindData(
                holder: RecyclerViewHolder,
                position: Int,
                item: GetSchoolDetailResult.DriverSchoolCoachBean
            ) {
                holder.setText(R.id.teacher_name, item.name)


                // The avatar is cropped to a circle; the default avatar shows both while loading
                // and on failure.
                Glide.with(context).load(item.photoUrl)
                    .placeholder(R.drawable.iv_default_avator)
                    .error(R.drawable.iv_default_avator)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.getView<ImageView>(R.id.teacher_img)!!)


                // Shows teachDuration followed by the years-of-teaching suffix.
                holder.setText(R.id.teacher_desc, "${item.teachDuration}年教龄")
            }
        }
    }


    /**
     * Order matters here: setContentView comes before any lazy view access, context is set before
     * any adapter binds, and observers are registered before the queries are issued. addTextView
     * must also run before a detail result reaches changeA.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drive_school_detail)
        changeBg(R.color.cl_white)

        // The title stays blank until initDetail sets the school name.
        title = ""

        context = this
        initViewModel()
        initViewPager()

        initTrainAreaData()
        initClassesAreaData()
        initTrainTeacherData()

        addTextView()
        initClick()

        // Opens the school-surroundings route with the same id but no page extra, unlike the
        // school_shop_num handler, which adds page 1.
        findViewById<TextView>(R.id.drive_address_more).setOnClickListener {
            //驾校周边
            ARouter.getInstance().build("/learnSchool/driveSchoolAround")
                .withInt(
                    "id",
                    intent.getIntExtra("id", 0)
                )
                .navigation()
        }

        // A missing id extra defaults to 0, and the queries below are still issued with it.
        val id = intent.getIntExtra("id", 0)
        viewModel!!.queryDriverSchoolShopById(
            GetServiceShopParam(
                id,
                Infos.getLongitude().toDouble(),
                Infos.getLatitude().toDouble(),
                1,
                1000
            )
        )


        // The detail request takes the id as a string, while the ground request wraps it in a
        // param object.
        viewModel!!.getSchoolDetail(intent.getIntExtra("id", 0).toString())
        viewModel!!.queryDriverSchoolGround(GetTrainAroundParam(intent.getIntExtra("id", 0)))

        initViewListener()
        // Optional label list passed in the intent. When it is absent, the colors are still set
        // but no items are added.
        val labels = intent.getSerializableExtra("list") as ArrayList<LabelInfo>?;
        storeFlowLayout.setNormalTextColor(R.color.cl_999)
        storeFlowLayout.setNormalTextStockColor(R.drawable.bg_cl_999)
        if (labels != null) {
            storeFlowLayout.setItems(labels)
        }

    }
    //保存logo的url
    private var logoUrl_detail = ""


    /**
     * Both entries open WebViewActivity with a page title. The intro entry needs bean, so a tap
     * before the detail loads does nothing.
     */
    private fun initViewListener() {
        //驾校简介
        school_dec_layout.setOnClickListener {
            bean?.let {
                WebViewActivity.startActivity(
                    this, "http://app.example/h5/#/school/detail?schoolId=${it.id}",
                    "驾校简介"
                )
            }
        }
        //学驾指南
        ivStudyDriveGuide.setOnClickListener {
            WebViewActivity.startActivity(
                this,
                "http://app.example/h5/#/school/guide",
                "学驾指南"
            )
        }

    }

    /**
     * The reserve button is recolored and given a listener only when isBooking is 1; otherwise
     * tapping it does nothing.
     */
    private fun initClick() {
        if (intent.getIntExtra("isBooking", 0) == 1) {
            reserve.background = resources.getDrawable(R.color.cl_ff813b)

            reserve.setOnClickListener {
                //判断登录
                val token = SharedPreferencesUtils.getParam(this, "token", "")
                // A stored token that is not a String, or is an empty one, sends the user to the
                // login route instead of opening the pop-up.
                if (token !is String || token.isEmpty()) {
                    ARouter.getInstance().build("/login/wechat").navigation()
                } else {
                    // The pop-up gets the school name (null if the detail has not loaded) and the
                    // id. Its confirm callback shows the loading animation and calls bookSchool,
                    // and the two booking observers cancel that animation.
                    mPopWindow = CustomPopWindow(
                        bean?.schoolName,
                        intent.getIntExtra("id", 0),
                        this, object : CustomPopWindow.OnClickOk {
                            override fun OnClickOk(param: DriveBookSchoolParam) {
                                LoadingUtil.getInstance().showAnimation(this@DriveSchoolDetailActivity)
                                viewModelBook?.bookSchool(param)
                            }

                        }
                    )
                    // Shown at the bottom centre of the window, using the tapped reserve view as
                    // the anchor.
                    mPopWindow!!.showAtLocation(it, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    mPopWindow!!.setOnDismissListener {
                        //恢复背景透明度
                        mPopWindow!!.backgroundAlpha(this@DriveSchoolDetailActivity, 1.0f);
                    }
                }
            }
        }

        // The abnormal icon shows only when serviceTagEs equals "1"; any other value, or a missing
        // extra, hides it.
        if (intent.getStringExtra("serviceTagEs") == "1") {
            icon_abnormal.visibility = View.VISIBLE
        } else {
            icon_abnormal.visibility = View.GONE
        }

        // Calls the school's contact number, passing null if bean has not loaded; any exception is
        // caught and printed, so a failure leaves the screen as it is.
        ask.setOnClickListener {
            try {
                PhoneUtil.callPhone(this, bean?.contactPersonTel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //驾培门店
        school_shop_num.setOnClickListener {
            // Same surroundings route as drive_address_more, but with page set to 1.
            ARouter.getInstance().build("/learnSchool/driveSchoolAround")
                .withInt(
                    "id",
                    intent.getIntExtra("id", 0)
                ).withInt("page", 1)
                .navigation()
        }
    }


    /**
     * Index order matters: indexes 0 to 4 map to school_a_one through school_a_five, and changeA
     * relies on that.
     */
    private fun addTextView() {
        listTextView.add(findViewById(R.id.school_a_one))
        listTextView.add(findViewById(R.id.school_a_two))
        listTextView.add(findViewById(R.id.school_a_three))
        listTextView.add(findViewById(R.id.school_a_four))
        listTextView.add(findViewById(R.id.school_a_five))
    }

    /**
     * Both view models are scoped to this activity. The observers use it as their lifecycle owner,
     * so they stop when the activity is destroyed.
     */
    private fun initViewModel() {
        viewModelBook = ViewModelProvider(this).get(LearnDriveViewModel::class.java)
        viewModel = ViewModelProvider(this).get(DriveSchoolDetailViewModel::class.java)

        // Each detail emission replaces bean and runs initDetail again; it.data is asserted
        // non-null.
        viewModel!!.schoolDetail.observe(this, androidx.lifecycle.Observer {
            bean = it.data
            initDetail(bean!!)
        })


        // Code 0 means success: a non-empty list fills the shop text, and an empty list shows the
        // zero-shop wording. Any other code toasts the message.
        viewModel!!.serviceShop.observe(this) {
            if (it.code == 0) {
                val data = it.data!!.data
                if (data.size != 0) {
                    initServiceShop(data)
                } else {
                    initNoServiceShop()
                }
            } else {
                ToastUtil.showToast(this, it.message.toString())
            }
        }

        // On success the list and its header are shown for a non-empty result and hidden for an
        // empty one; any other code toasts the message.
        viewModel!!.trainAround.observe(this, androidx.lifecycle.Observer {
            if (it.code == 0) {
                val data = it.data!!.data
                if (data.size != 0) {
                    train_recyclerView?.visibility = View.VISIBLE
                    train_layout?.visibility = View.VISIBLE
                    trainAreaAdapter.clearAndAddList(data)
                } else {
                    train_recyclerView?.visibility = View.GONE
                    train_layout?.visibility = View.GONE
                }
            } else {
                ToastUtil.showToast(this, it.message.toString())
            }
        })
        //立即预约
        viewModelBook?.bookError?.observe(this, Observer {
            // Both the failure and the success observer cancel the loading animation started by
            // the pop-up's confirm callback.
            LoadingUtil.getInstance().cancel()
            ToastUtil.showToast(this, "预约失败")

        })
        // On success the pop-up is dismissed if it exists, then a success toast is shown.
        viewModelBook?.bookSchoolData?.observe(this, Observer {
            LoadingUtil.getInstance().cancel()
            if (mPopWindow != null) {
                mPopWindow!!.dismiss()
            }
            ToastUtil.showToast(this, "预约成功")
        })
    }

    /**
     * Builds the shop count line from the nearest distance. For distances 1500 and 800, the sorted
     * list starts with 800, so the text uses 800/1000 rounded half-up, which is "0.8", plus the
     * shopThree suffix.
     */
    private fun initServiceShop(data: List<GetServiceShopResult.DataBean>) {
        for (i in data.indices) {
            val distance = data[i].distance
            listDistance.add(distance.toDouble())
            Log.e("distance", listDistance[i].toString())
        }
        listDistance.sort()
        // The count is appended to the shopOne text; the first colored span runs from index 2 to
        // the end of this prefix.
        val jNum = resources.getString(R.string.shopOne) + data.size
        val distanceText: String =
            BigDecimal(listDistance[0] / 1000).setScale(1, RoundingMode.HALF_UP).toString() +
                    resources.getString(R.string.shopThree)
        // With no location, the line ends in the no-location wording and omits the distance.
        if (Infos.getLongitude() == "0.0") {
            val shopNumText = jNum + resources.getString(R.string.shopTwoNoLocation)
            val spannableString = SpannableString(shopNumText)
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.cl_FF813B)), 2, jNum.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            school_shop_num.text = spannableString
        } else {
            val shopNumText = jNum + resources.getString(R.string.shopTwo) + distanceText

            val spannableString = SpannableString(shopNumText)
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.cl_FF813B)), 2, jNum.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            // The second span colors the distance part, from the end of jNum plus shopTwo to the
            // end of the text.
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.cl_FF813B)),
                (jNum + resources.getString(R.string.shopTwo)).length,
                shopNumText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            school_shop_num.text = spannableString
        }
    }

    /**
     * Builds the same line with a count of 0 and the no-location wording, coloring from index 2
     * through the count.
     */
    private fun initNoServiceShop() {
        val jNum = resources.getString(R.string.shopOne) + "0"
        val shopNumText = jNum + resources.getString(R.string.shopTwoNoLocation)
        val spannableString = SpannableString(shopNumText)
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.cl_FF813B)), 2, jNum.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        school_shop_num.text = spannableString
    }

    /**
     * Fills the header, rating, media pages and lists from one detail result. A name longer than 8
     * characters is cut to its first 8 plus "...", so a 10-character name shows 8 characters and
     * the ellipsis.
     */
    private fun initDetail(bean: GetSchoolDetailResult) {
        title = if (bean.schoolName.length > 8) {
            bean.schoolName.substring(0, 8) + "..."
        } else {
            bean.schoolName
        }
        // The coach count is the sum of three separate coach fields.
        drive_car_teacher_num.text =
            "车辆数 :${bean.carNum}    |    教练数：${bean.driveOperCoachNumTo + bean.theoryCoachNum + bean.theoryOpeCoachNum}"
        // associationGrade is divided by 10 for the star mark, so "45" gives 4.5; null or blank
        // gives 0.
        var starMark = if (bean.associationGrade != null && bean.associationGrade.trim() != "") bean.associationGrade.toFloat() / 10 else 0f
        starBar.setStarMark(starMark)
        logoUrl_detail = bean.logoUrl
        Glide.with(this).load(logoUrl_detail)
            .apply(RequestOptions().placeholder(R.drawable.loading_replace))
            .into(findViewById<ImageView>(R.id.school_logo))
        Log.e("logoUrl_detail", "onCreate: ${logoUrl_detail}")

        // One VideoFragment is made per file, from its type and URL, and the pager adapter is
        // rebuilt over the fragments list.
        if (bean.driverSchoolFile.size != 0) {
            for (i in 0 until bean.driverSchoolFile.size) {
                val videoFragment = VideoFragment()
                val newInstance = videoFragment.newInstance(
                    bean.driverSchoolFile[i].fileType,
                    bean.driverSchoolFile[i].url
                )

                fragments.add(newInstance!!)
            }
            viewpagerAdapter = BaseViewPaggerAdapter(fragments, fragmentManager = supportFragmentManager)
            detail_viewpager.adapter = viewpagerAdapter
            if (bean.driverSchoolFile != null && bean.driverSchoolFile.size != 0) {
                viewpager_num.visibility = View.VISIBLE
            } else {
                viewpager_num.visibility = View.GONE
            }

            // A single file hides the counter; otherwise it starts at "1/n" and onPageSelected
            // updates it.
            if (bean.driverSchoolFile.size == 1) {
                viewpager_num.visibility = View.GONE
            } else {
                viewpager_num.text = "1/" + bean.driverSchoolFile.size
            }
        }


        var teacherImg = ""
        if (bean.driverSchoolCoach.size != 0) {
            teacherImg = bean.driverSchoolCoach[0].photoUrl
        }
        Glide.with(this).load(teacherImg)
        school_name.text = bean.schoolName
        // Shows the grade letters for this school's grade string.
        changeA(bean.grade)

        //机构评分
        if (bean.associationGrade != null && bean.associationGrade.trim() != "") {
            // Uses toInt here, so the grade must be an integer string: "45" becomes 4.5f and
            // formats as "4.5".
            val formatter = DecimalFormat("0.0")
            val result =
                formatter.format(bean.associationGrade.toInt() / 10f)
            rating_tv.text = result
        } else {
            rating_tv.text = "0.0"
        }
        // Joins each appraisal as "text : value " into one line; an empty or null list hides the
        // view.
        if (bean.driverSchoolAppraise != null && bean.driverSchoolAppraise.isNotEmpty()) {
            val builder = StringBuilder()
            for (i in bean.driverSchoolAppraise) {
                builder.append(
                    (i.appraiseText + " : " + i.appraise + " ")
                )

            }
            school_zp.text = builder.toString()
            school_zp.visibility = View.VISIBLE
        } else {
            school_zp.visibility = View.GONE
        }
        // The coach section shows only for a non-empty list, but the adapter is refilled either
        // way.
        if (bean.driverSchoolCoach != null && bean.driverSchoolCoach.size != 0) {
            teacher_recyclerview.visibility = View.VISIBLE
            teach_tv.visibility = View.VISIBLE
        } else {
            teacher_recyclerview.visibility = View.GONE
            teach_tv.visibility = View.GONE
        }
        trainTeacherAdapter.clearAndAddList(bean.driverSchoolCoach)

        if (bean.driverSchoolClass != null && bean.driverSchoolClass.size != 0) {
            class_recyclerView.visibility = View.VISIBLE
            class_layout.visibility = View.VISIBLE
        } else {
            class_recyclerView.visibility = View.GONE
            class_layout.visibility = View.GONE
        }
        // The adapter is refilled even when the section is hidden.
        classAdapter.clearAndAddList(bean.driverSchoolClass)

    }

    /**
     * Grade "1" shows the first three letter views, "2" the first two and "3" the first one.
     * Grades "4" and "5" show only the first view, set to "B" or "C". The rest become INVISIBLE
     * and keep their space. Any other value leaves the views as they are.
     */
    private fun changeA(grade: String?) {
        if (grade == "1") {
            for (i in listTextView.indices) {
                if (i < 3) {
                    listTextView[i].visibility = View.VISIBLE
                } else {
                    listTextView[i].visibility = View.INVISIBLE
                }
            }
        } else if (grade == "2") {
            for (i in listTextView.indices) {
                if (i < 2) {
                    listTextView[i].visibility = View.VISIBLE
                } else {
                    listTextView[i].visibility = View.INVISIBLE
                }
            }
        } else if (grade == "3") {
            for (i in listTextView.indices) {
                if (i < 1) {
                    listTextView[i].visibility = View.VISIBLE
                } else {
                    listTextView[i].visibility = View.INVISIBLE
                }
            }
        } else if (grade == "4") {
            for (i in listTextView.indices) {
                if (i < 1) {
                    listTextView[i].text = "B"
                    listTextView[i].visibility = View.VISIBLE
                } else {

                    listTextView[i].visibility = View.INVISIBLE
                }
            }
        } else if (grade == "5") {
            for (i in listTextView.indices) {
                if (i < 1) {
                    listTextView[i].text = "C"
                    listTextView[i].visibility = View.VISIBLE
                } else {
                    listTextView[i].visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun initClassesAreaData() {
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        class_recyclerView.layoutManager = LinearLayoutManager(this, 1, false)
        class_recyclerView.adapter = classAdapter
    }

    private fun initTrainAreaData() {
        train_recyclerView.layoutManager = LinearLayoutManager(this, 1, false)
        train_recyclerView.adapter = trainAreaAdapter
    }

    private fun initTrainTeacherData() {
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so coaches scroll sideways.
        teacher_recyclerview.layoutManager = LinearLayoutManager(this, 0, false)
        teacher_recyclerview.adapter = trainTeacherAdapter
    }

    /**
     * The pager adapter is built on the still-empty fragments list. The page listener writes
     * "position+1/count", so the third of five pages shows "3/5", and it hides the counter only
     * when there are no fragments.
     */
    private fun initViewPager() {
        viewpagerAdapter = BaseViewPaggerAdapter(fragments, fragmentManager = supportFragmentManager)
        detail_viewpager.adapter = viewpagerAdapter
        Log.e("initViewPager", fragments.size.toString())
        detail_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (fragments.size == 0) {
                    viewpager_num.visibility = View.GONE
                } else {
                    viewpager_num.visibility = View.VISIBLE
                }
                val count = viewpagerAdapter!!.count
                viewpager_num!!.text = (position + 1).toString() + "/" + viewpagerAdapter!!.count
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Result data is forwarded to the pop-up only when the result is RESULT_OK and the pop-up is
     * showing; otherwise it is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (mPopWindow != null && mPopWindow!!.isShowing) {
                mPopWindow!!.setActivityResult(data)
            }
        }
    }
}

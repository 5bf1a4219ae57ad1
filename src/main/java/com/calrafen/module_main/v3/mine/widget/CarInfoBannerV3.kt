/*
 * Shows a car-info banner by swapping among five layouts, chosen by login state, student status,
 * car ownership and whether the banner sits on the mine page. config registers two observers, one
 * on the account service and one on the car service. Each observer picks one show* method, which
 * clears the shared container and inflates a single layout into it. Only the account observer
 * creates that container through initRootView, so every show* call draws nothing until it has run.
 * When the car-switch screen returns, its result must be passed to parseActivityResultBySelectCar,
 * which stores the chosen default car and redraws the car view.
 */
package com.calrafen.module_main.v3.mine.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILearnDriveService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.GetCarListResult
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ktx.navigationLogin
import com.module.basemvvm.widget.CreditGradeView
import com.therouter.TheRouter
import java.lang.ref.WeakReference

/**
 * 用车信息 - Banner视图
 */
class CarInfoBannerV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Container every show* method inflates into; while it is null or cleared, those methods skip
     * drawing entirely.
     */
    private var rootView: WeakReference<ViewGroup>? = null
    /**
     * Set by config; on the mine page, logged-out users and non-owner non-students see the
     * car-owner/student prompt instead of the login or add-car prompt.
     */
    private var isMinePage = false

    /**
     * Example: logged in, on the mine page, not a student, authenticated owner gives
     * showCurrentCarInfoView; the same user off the mine page also gets it, while a non-owner off
     * the mine page gets showAddCarTipsView.
     */
    fun config(lifecycleOwner: LifecycleOwner, isMinePage: Boolean) {
        this.isMinePage = isMinePage
        //账号状态变化时刷新
        ServiceManager.instant.AccountService?.apply {
            observer(lifecycleOwner) {
                try {
                    // Clearing the banner lets initRootView pass its zero-children check; it then
                    // inflates only if no root is still referenced.
                    if (childCount > 0) {
                        removeAllViews()
                    }
                    initRootView()
                    if (!isLogin()) {
                        //未登录
                        (if (isMinePage) showCarOwnerOrStudentTips() else showLoginTipsView())
                    } else {//已登录
                        if (isMinePage) {
                            if (isStudent()) {
                                //已登录 & 真正学员
                                showStudentSchoolTips()
                            } else {
                                if (isAuthCarOwner()) {
                                    //已登录 & 车主
                                    showCurrentCarInfoView()
                                } else {
                                    //已登录 & 非真正学员 & 非车主
                                    showCarOwnerOrStudentTips()
                                }
                            }
                        } else {
                            if (isAuthCarOwner()) {
                                showCurrentCarInfoView()
                            } else {
                                //已登录 & 非车主
                                showAddCarTipsView()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the service queries or from inflation is printed and
                    // swallowed, leaving the banner empty or partly drawn.
                    e.printStackTrace()
                }
            }
        }
        //车辆列表@同步当前车辆
        ServiceManager.instant.CarService?.apply {
            // Car-list changes re-pick the view without calling initRootView, so they draw only
            // after the account observer has set up the container; ownership here comes from
            // hasCar() rather than isAuthCarOwner().
            observer(lifecycleOwner) {
                if (ServiceManager.instant.AccountService?.isLogin() == true) {
                    //已登录 & 学员[mine]
                    if (isMinePage && ServiceManager.instant.AccountService?.isStudent() == true) {
                        showStudentSchoolTips()
                    } else {
                        //已登录
                        if (hasCar()) {
                            showCurrentCarInfoView()
                        } else {
                            showAddCarTipsView()
                        }
                    }
                } else {
                    // Logged-out choice matches the account observer's.
                    if (isMinePage) {
                        showCarOwnerOrStudentTips()
                    } else {
                        showLoginTipsView()
                    }
                }
            }
        }
    }

    /** 初始化布局父类 */
    private fun initRootView() {
        // Inflates the base layout only on the first call; after that the weak reference still
        // resolves, so no second inflate happens.
        if (childCount == 0) {
            rootView?.get() ?: let {
                // View.inflate with a non-null parent attaches the layout and returns the parent,
                // so the stored reference is this banner itself rather than the inflated layout.
                val viewBinding = FrameLayout.inflate(
                    context,
                    R.layout.widget_car_info_view_v3,
                    this
                ) as ViewGroup
                rootView = WeakReference(viewBinding)
            }
        }
    }

    /**
     * Request code 100 matches the one used when tvSwitch opens "/select/car". The "deFaultCar"
     * extra is parsed as JSON; the car becomes the default and is redrawn only if the car service
     * finds its id, and any parse failure is printed and ignored.
     */
    fun parseActivityResultBySelectCar(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                val json = data.getStringExtra("deFaultCar") ?: ""
                val car = GsonUtils.fromJson(json, GetCarListResult.DataBean::class.java)
                ServiceManager.instant.CarService?.getCarById(car.id.toString())?.apply {
                    //更新默认车辆
                    ServiceManager.instant.CarService?.setDefaultCarById(car.id.toString())
                    //刷新UI
                    showCurrentCarInfoView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** 已登录 & 车主 */
    internal fun showCurrentCarInfoView() {
        // Because inflate returns the banner, showCarInfoViewBinding is the banner, and the click
        // listener set below covers the whole banner.
        rootView?.get()?.let { root ->
            root.removeAllViews()
            val showCarInfoViewBinding = FrameLayout.inflate(
                context,
                R.layout.widget_car_info_has_car_v3,
                root
            )
            // With no default car, the logo loads null, the plate text is null and tapping the
            // banner does nothing.
            val defCar = ServiceManager.instant.CarService?.getDefaultCar()
            showCarInfoViewBinding.findViewById<ImageView>(R.id.ivLogo).apply {
                Glide.with(context)
                    .load(defCar?.logoUrl)
                    .into(this)
            }
            //设置默认车辆 & 切换UI
            showCarInfoViewBinding.findViewById<TextView>(R.id.tvCarNumber)?.text =
                defCar?.licensePlate
            // Example: a mileage of 1200 gives "公里数: 1200km".
            showCarInfoViewBinding.findViewById<TextView>(R.id.tvMileage)?.text =
                "公里数: " + defCar?.mileage + "km"
            showCarInfoViewBinding.setOnClickListener {
                defCar?.id?.let {
                    ServiceManager.instant.AppRouteService?.editCar(it.toString())
                }
            }
            val tvIsDefault = showCarInfoViewBinding.findViewById<TextView>(R.id.tvIsDefault)
            val tvSwitch = showCarInfoViewBinding.findViewById<TextView>(R.id.tvSwitch)
            // A missing car service counts as 0 cars. Example: 2 cars shows the switch button and
            // hides the default tag, while 1 or 0 cars shows only the default tag.
            val carCount = ServiceManager.instant.CarService?.getCarListCount() ?: 0
            if (carCount > 1) {
                tvIsDefault.visibility = GONE
                tvSwitch.visibility = VISIBLE
                tvSwitch.setOnClickListener {
                    // The result goes to the top activity, which has to forward it to
                    // parseActivityResultBySelectCar for the switch to take effect.
                    TheRouter.build("/select/car").navigation(
                        ActivityUtils.getTopActivity() as Context,
                        100
                    )
                }
            } else {
                tvSwitch.visibility = GONE
                tvIsDefault.visibility = VISIBLE
            }
        }
    }

    /** 未登录 */
    internal fun showLoginTipsView() {
        // Replaces the banner content with the login prompt; tapping tvLogin opens the login
        // route.
        rootView?.get()?.let { root ->
            root.removeAllViews()
            (FrameLayout.inflate(context, R.layout.widget_car_info_login_tips_v3, root)
                .findViewById<RoundTextView?>(R.id.tvLogin))?.setOnClickListener {
                TheRouter.navigationLogin()
            }
        }
    }

    /** 已登录 & 非车主 */
    internal fun showAddCarTipsView() {
        // Add-car prompt; tapping tvAddCar runs selectBindCar through TheRouter.navigation with
        // the flag set to true.
        rootView?.get()?.let { root ->
            root.removeAllViews()
            (FrameLayout.inflate(context, R.layout.widget_car_info_add_car_v3, root)
                .findViewById<RoundTextView?>(R.id.tvAddCar))?.setOnClickListener {
                TheRouter.navigation(true) {
                    ServiceManager.instant.AppRouteService?.selectBindCar()
                }
            }
        }
    }

    /** 未登录, 或已登录 & 非学员 & 非车主[mine] */
    internal fun showCarOwnerOrStudentTips() {
        // Two tap targets: the car-owner area uses the same bind-car route as the add-car prompt,
        // and the student area reuses ClickMenu.学车找我's click handler.
        rootView?.get()?.let { root ->
            root.removeAllViews()
            FrameLayout.inflate(context, R.layout.widget_car_info_car_owner_or_student_tips_v3, root)
                .apply {
                    findViewById<LinearLayout?>(R.id.layoutCarOwner)?.setOnClickListener {
                        TheRouter.navigation(true) {
                            ServiceManager.instant.AppRouteService?.selectBindCar()
                        }
                    }
                    findViewById<LinearLayout?>(R.id.layoutStudent)?.setOnClickListener(
                        ClickMenu.学车找我.onClick
                    )
                }
        }
    }

    /** 已登录 & 学员[mine] */
    internal fun showStudentSchoolTips() {
        // The school layout is inflated at once, and its fields are filled later when the
        // learn-drive service calls back.
        rootView?.get()?.let { root ->
            root.removeAllViews()
            val inflate =
                FrameLayout.inflate(context, R.layout.widget_car_info_student_school_tips_v3, root)
            val schoolInfoBinding = inflate

            ServiceManager.instant.LearnDriveService?.obsMySchool(object :
                ILearnDriveService.IMySchoolCallback {
                override fun getSchoolInfo(
                    id: String?,
                    url: String?,
                    name: String?,
                    level: String?,
                    address: String?,
                    star: String?,
                    tags: List<String>?,
                    distance: String?
                ) {
                    // Posting on the banner runs the view updates on the UI thread, whichever
                    // thread the callback arrives on.
                    schoolInfoBinding.post {
                        //刷新布局
                        schoolInfoBinding.findViewById<ConstraintLayout?>(R.id.layoutSchool)?.visibility =
                            View.VISIBLE
                        schoolInfoBinding.findViewById<ImageView>(R.id.ivLogo)
                            ?.let { iv ->
                                Glide.with(context)
                                    .asDrawable()
                                    .load(url)
                                    .placeholder(R.drawable.img_placeholder)
                                    .error(R.drawable.img_placeholder)
                                    .centerCrop()
                                    .into(iv)
                            }
                        schoolInfoBinding.findViewById<TextView?>(R.id.tvShopName)?.text =
                            name ?: ""
                        // A null level shows grade 0; a level of "4" shows 4.
                        schoolInfoBinding.findViewById<CreditGradeView?>(R.id.mCreditGradeView)
                            ?.setData(level?.toInt() ?: 0)
                        schoolInfoBinding.findViewById<TextView?>(R.id.tvDistrictText)?.text =
                            address ?: ""
                        // Class price is always cleared and never filled from the callback.
                        schoolInfoBinding.findViewById<TextView?>(R.id.tvClassPrice)?.text =
                            ""
                        schoolInfoBinding.findViewById<TextView?>(R.id.tvDistance)?.text =
                            distance ?: ""
                    }
                }

                // On failure only the school block is hidden; the rest of the inflated layout
                // stays visible.
                override fun onFail(code: Int?, message: String?) {
                    schoolInfoBinding.post {
                        //刷新布局
                        schoolInfoBinding.findViewById<ConstraintLayout?>(R.id.layoutSchool)?.visibility =
                            View.GONE
                    }
                }
            })
        }
    }

}

/*
 * Shows one of two cards in the owner home banner: the current default car's plate, or a prompt to
 * add a car. config() registers an account observer and a car observer on the given lifecycle
 * owner, and each callback picks a card. initRootView() must run before any show method, because
 * those methods only draw into the view group held in rootView. parseActivityResultBySelectCar()
 * feeds a car-selection result back into CarService and redraws the plate card.
 */
package com.calrafen.module_main.v5.car_owner.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.ui.CarFileActivity
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.GetCarListResult
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ktx.navigationLogin
import com.therouter.TheRouter
import java.lang.ref.WeakReference

/**
 * 车主首页car info banner
 */
class CarInfoBannerV4(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    /**
     * Weak handle to the view group that the show methods clear and inflate into; while it is null
     * or cleared, those methods do nothing.
     */
    private var rootView: WeakReference<ViewGroup>? = null

    fun config(lifecycleOwner: LifecycleOwner) {
        // On each account change, the banner is cleared and rebuilt. A logged-out user and a
        // logged-in user who is not an authorized owner both get the add-car card.
        ServiceManager.instant.AccountService?.observer(lifecycleOwner) {
            try {
                if (childCount > 0) {
                    removeAllViews()
                }
                initRootView()
                if (ServiceManager.instant.AccountService?.isLogin() == false) {
                    showAddCarTipsView()
                } else if (ServiceManager.instant.AccountService?.isAuthCarOwner() == true) {
                    showCurrentCarInfoView()
                } else {
                    showAddCarTipsView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This callback does not call initRootView(), so it only redraws after the account
        // callback has set rootView. Here the card depends on hasCar() rather than
        // isAuthCarOwner().
        ServiceManager.instant.CarService?.observer(lifecycleOwner) {
            if (ServiceManager.instant.AccountService?.isLogin() == true){
                if (ServiceManager.instant.CarService?.hasCar() == true){
                    showCurrentCarInfoView()
                }else{
                    showAddCarTipsView()
                }
            }else{
                showAddCarTipsView()
            }
        }
    }



    private fun initRootView() {
        // Inflates only when the banner is empty and no live reference is held. View.inflate with
        // a non-null parent returns that parent, so rootView ends up holding this banner itself.
        if (childCount == 0 && rootView?.get() == null) {
            rootView = WeakReference(
                inflate(
                    context,
                    R.layout.widget_car_info_view_v3,
                    this
                ) as ViewGroup
            )
        }
    }




    @SuppressLint("CheckResult")
    fun parseActivityResultBySelectCar(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with RESULT_OK and non-null data is handled; any other result is
        // ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                val bean = GsonUtils.fromJson(
                    data.getStringExtra("deFaultCar") ?: "",
                    GetCarListResult.DataBean::class.java
                )
                // The default is changed only if CarService already knows the returned id. Parse
                // errors, including a missing id, land in the catch block.
                if (ServiceManager.instant.CarService?.getCarById(bean.id.toString()) != null) {
                    ServiceManager.instant.CarService?.setDefaultCarById(bean.id.toString())
                    showCurrentCarInfoView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    private fun showCurrentCarInfoView() {
        rootView?.get()?.let {
            // Clears the whole banner so that only one card is shown at a time.
            it.removeAllViews()
            val contentView =
                inflate(
                    context,
                    R.layout.widget_car_info_has_car_v4,
                    it
                )
            // The default car is read once, when the card is built. The click listener below uses
            // this captured value.
            val defaultCar = ServiceManager.instant.CarService?.getDefaultCar()
            contentView.findViewById<TextView>(R.id.tvCarNumber)?.apply {
                this.text = defaultCar?.licensePlate ?: ""
                // The elvis operator binds tighter than '>', so a null plate counts as length 0.
                // An 8-character plate gets the green background; a 7-character or null plate gets
                // the standard one.
                if (defaultCar != null && defaultCar.licensePlate?.length ?: 0 > 7) {
                    setBackgroundResource(R.drawable.img_car_license_green_v5)
                } else {
                    setBackgroundResource(R.drawable.img_car_license_v5)
                }
            }
            contentView.setOnClickListener {
                // Clicks do nothing when there is no default car or it has no id. Otherwise the
                // start goes through navigation(true).
                if (defaultCar?.id != null) {
                    TheRouter.navigation(true) {
                        ActivityUtils.startActivity(CarFileActivity::class.java)
                    }
                }
            }
        }
    }



    /**
     * 显示登录提示视图
     */
    private fun showLoginTipsView() {
        rootView?.get()?.let { rv ->
            rv.removeAllViews()
            inflate(
                context,
                R.layout.widget_car_info_login_tips_v4,
                rv
            ).findViewById<RoundTextView>(R.id.tvLogin)?.apply {
                setOnClickListener {
                    TheRouter.navigationLogin()
                }
            }
        }
    }


    /**
     * 未添加车辆提示视图
     */
    private fun showAddCarTipsView() {
        rootView?.get()?.let { rv ->
            rv.removeAllViews()
            inflate(
                context,
                R.layout.widget_car_info_add_car_v4,
                rv
            ).findViewById<RoundTextView>(R.id.tvAddCar)?.apply {
                setOnClickListener {
                    // The bind-car flow is started inside navigation(true), the same wrapper used
                    // for opening the car file.
                    TheRouter.navigation(true) {
                        ServiceManager.instant.AppRouteService?.selectBindCar()
                    }
                }
            }
        }

    }


}

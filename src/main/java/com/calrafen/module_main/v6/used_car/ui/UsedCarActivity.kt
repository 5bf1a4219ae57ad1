/*
 * Shows a used-car screen for the user's cars in three modes (lite, exact and big data), picked
 * from a three-button radio group. Picking a mode restyles all three buttons, shows the matching
 * fragment among three stacked in one container, and cross-fades that mode's header images through
 * changeType. Car records from CarService are copied into the view model's map, keyed by car id as
 * text, and the screen closes when no cars are left. The banner's currently shown car is passed on
 * to the view model. initIntent must run before initData, because the banner is set up with the
 * carId read from the intent.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.used_car.CarInfoData
import com.calrafen.module_main.v6.used_car.UsedCarViewModel
import com.calrafen.module_main.v6.used_car.widget.CarInfoDetailBanner
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.titleBar.NormalTitleBar
import java.util.concurrent.atomic.AtomicInteger

/**
 * The view model type given here must match both createActivityViewModel and initViewModel below.
 */
class UsedCarActivity : BaseActivity<UsedCarViewModel>() {

    companion object {

        /**
         * Launches from whatever activity ActivityUtils reports as topmost, so no caller context
         * is needed. A null carId is still put as an extra and reaches the banner as null through
         * initIntent and initData.
         */
        fun open(carId: String?) {
            val intent = Intent()
            intent.putExtra("carId", carId)
            intent.setClass(ActivityUtils.getTopActivity(), UsedCarActivity::class.java)
            ActivityUtils.startActivity(intent)
        }

    }

    /**
     * Filled only by initIntent, then read once in initData by the banner.
     */
    private var carId: String? = null

    /**
     * Each fragment is created once on first use, so the instances added to layoutBottom in
     * initView are the same ones that showHide toggles later.
     */
    private val liteGroupFragment by lazy { UserCarLiteGroupFragment() }
    private val exactGroupFragment by lazy { UserCarExactGroupFragment() }
    private val bigDataGroupFragment by lazy { UserCarBigDataGroupFragment() }
    /**
     * These views are looked up on first access and the result is cached, null included. The first
     * access must therefore come after the layout from initLayoutId is set.
     */
    private val mCarInfoBanner by lazy {
        findViewById<CarInfoDetailBanner>(R.id.mCarInfoBanner)
    }
    private val rb_mode by lazy {
        findViewById<RadioGroup>(R.id.rb_mode)
    }
    private val rb_lite by lazy {
        findViewById<RadioButton>(R.id.rb_lite)
    }
    private val rb_exact by lazy {
        findViewById<RadioButton>(R.id.rb_exact)
    }
    private val rb_big_data by lazy {
        findViewById<RadioButton>(R.id.rb_big_data)
    }
    private val ivTitleBarLite by lazy {
        findViewById<ImageView>(R.id.ivTitleBarLite)
    }
    private val ivTopCardLite by lazy {
        findViewById<ImageView>(R.id.ivTopCardLite)
    }
    private val ivTopCardExact by lazy {
        findViewById<ImageView>(R.id.ivTopCardExact)
    }
    private val ivTitleBarExact by lazy {
        findViewById<ImageView>(R.id.ivTitleBarExact)
    }
    private val ivTopCardBigData by lazy {
        findViewById<ImageView>(R.id.ivTopCardBigData)
    }
    private val ivTitleBarBigData by lazy {
        findViewById<ImageView>(R.id.ivTitleBarBigData)
    }
    /**
     * Layout that holds the radio group, the banner, the header images and the layoutBottom
     * fragment container.
     */
    override fun initLayoutId(): Int {
        return R.layout.activity_used_car_v6
    }


    /**
     * ViewModelProvider scoped to this activity returns the same instance after a configuration
     * change instead of building a new one.
     */
    override fun createActivityViewModel(): UsedCarViewModel =
        ViewModelProvider(this)[UsedCarViewModel::class.java]

    /**
     * The title bar keeps the lite background for every mode; mode changes only fade the separate
     * ivTitleBar images that lie over it.
     */
    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.TRANSPARENT)
        (getTitleBar() as NormalTitleBar?)?.let {
            it.setBackgroundResource(R.drawable.img_used_car_title_bar_bg_lite)
            it.setRightText("添加爱车", Color.BLACK)
            // The right button asks the routing service to open car binding; the chosen car comes
            // back through onActivityResult to the banner.
            setRightClick {
                // Set on the banner before routing starts, so the flag is already in place when
                // the banner parses the returned selection.
                mCarInfoBanner.isShowNewCar.set(true)
                // If AppRouteService is null, the ?. call skips routing while the flag above stays
                // set.
                ServiceManager.getInstant().AppRouteService?.selectBindCar(true)
            }
        }
    }

    /**
     * Reads the extra that open() wrote under the same "carId" key; it is null when no extra was
     * given.
     */
    override fun initIntent() {
        carId = intent.getStringExtra("carId")
    }

    /**
     * Currently selected mode: 0 lite, 1 exact, 2 big data
     */
    private val mode = AtomicInteger(0)

    /**
     * Records a click-point event, wires mode switching, starts syncing the car list, then stacks
     * the three fragments with lite visible.
     */
    override fun initView() {
        ServiceManager.getInstant().MobClickPointService?.make("HOME_ICON_12_20220920")
        // Every branch follows the same pattern: set the mode, give all three buttons the mode's
        // text colour list, give them left, middle and right backgrounds for that mode, then show
        // one fragment and hide the other two.
        rb_mode.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_lite -> {
                    // changeType runs first, so the header images start fading before the buttons
                    // and fragments are restyled.
                    changeType(0)
                    rb_lite.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_lite
                        )
                    )
                    rb_exact.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_lite
                        )
                    )
                    rb_big_data.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_lite
                        )
                    )
                    rb_lite.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_lite_left)
                    rb_exact.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_lite_mid)
                    rb_big_data.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_lite_right)

                    // showHide shows its first argument and hides the others, so the first
                    // fragment listed is the one the user sees.
                    FragmentUtils.showHide(
                        liteGroupFragment,
                        exactGroupFragment,
                        bigDataGroupFragment
                    )
                }
                // Same steps as lite, with the exact colours and backgrounds and index 1.
                R.id.rb_exact -> {
                    changeType(1)
                    rb_lite.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_exact
                        )
                    )
                    rb_exact.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_exact
                        )
                    )
                    rb_big_data.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_exact
                        )
                    )
                    rb_lite.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_exact_left)
                    rb_exact.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_exact_mid)
                    rb_big_data.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_exact_right)
                    FragmentUtils.showHide(
                        exactGroupFragment,
                        liteGroupFragment,
                        bigDataGroupFragment
                    )
                }
                // Same steps with the big-data colours and backgrounds and index 2.
                R.id.rb_big_data -> {
                    changeType(2)
                    rb_lite.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_big_data
                        )
                    )
                    rb_exact.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_big_data
                        )
                    )
                    rb_big_data.setTextColor(
                        resources.getColorStateList(
                            R.color.drawable_used_car_radio_btn_text_big_data
                        )
                    )
                    rb_lite.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_big_data_left)
                    rb_exact.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_big_data_mid)
                    rb_big_data.setBackgroundResource(R.drawable.drawable_used_car_radio_btn_bg_big_data_right)
                    FragmentUtils.showHide(
                        bigDataGroupFragment,
                        liteGroupFragment,
                        exactGroupFragment
                    )
                }
            }
        }
        // On each notification the whole list is read again from the service rather than taken
        // from the callback. A null or empty list closes the screen.
        ServiceManager.getInstant().CarService?.observer(this) {
            val carList = ServiceManager.getInstant().CarService?.getCarList()
            if (carList.isNullOrEmpty())
                finish()
            else {
                // put replaces any entry with the same id text, so repeated notifications refresh
                // a car instead of adding a copy. If viewModel or its map is null, the ?. calls
                // skip the write.
                for (car in carList) {
                    // Mileage is turned into a whole number and then into text; a null mileage_2
                    // is stored as an empty string.
                    viewModel?.map?.put(
                        car.id.toString(), CarInfoData(
                            carId = car.id.toString(),
                            licensePlateNumber = car.licensePlate,
                            date = car.regDateTime,
                            mileage = car.mileage_2?.toLong()?.toString() ?: ""
                        )
                    )
                }
            }
        }
        // All three fragments go into the same container, one on top of another. Visibility alone
        // decides which one shows, so their order of adding does not matter.
        FragmentUtils.add(supportFragmentManager, exactGroupFragment, R.id.layoutBottom)
        FragmentUtils.add(supportFragmentManager, liteGroupFragment, R.id.layoutBottom)
        FragmentUtils.add(supportFragmentManager, bigDataGroupFragment, R.id.layoutBottom)
        // Starts on lite to match mode 0, the lite title bar background and the lite button
        // styling.
        FragmentUtils.showHide(liteGroupFragment, exactGroupFragment, bigDataGroupFragment)
    }

    /**
     * The banner must be set up with carId before its currentShowCar is observed, so that it
     * already has the car to show.
     */
    override fun initData() {

        mCarInfoBanner.initDataObserver(carId)
        // Copies each car the banner shows into the view model, so other observers of
        // viewModel.currentShowCar follow the banner's selection.
        mCarInfoBanner.currentShowCar.observe(this){
            viewModel?.currentShowCar?.value=it
        }
        // Started once per initData call, after the observers above are in place.
        viewModel?.queryAreaForTwoLevel()
    }

    /**
     * For the chosen mode, fades in that mode's top card and title bar image and makes them
     * visible. It also fades out and hides the pair of any other mode that is still showing.
     */
    private fun changeType(newType: Int) {
        // Stored in an AtomicInteger and read back right away, so the when below branches on the
        // value just set.
        this@UsedCarActivity.mode.set(newType)
        // The callers pass only 0, 1 or 2, which stay the same under % 3. A value such as 4 would
        // map to 1 and show exact.
        when (mode.get() % 3) {
            0 -> {
                ivTitleBarLite.startAnimation(
                    AnimationUtils.loadAnimation(
                        this, R.anim.module_base_mvvm_alpha_enter
                    )
                )
                ivTopCardLite.startAnimation(
                    AnimationUtils.loadAnimation(
                        this, R.anim.module_base_mvvm_alpha_enter
                    )
                )
                ivTopCardLite.visibility = View.VISIBLE
                ivTitleBarLite.visibility = View.VISIBLE
                // The top card's visibility stands for its title bar too, since both are always
                // changed together. Checking it means the exit fade plays only on a pair that was
                // actually showing, not on one that is already hidden.
                if (ivTopCardExact.visibility == View.VISIBLE) {
                    ivTitleBarExact.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardExact.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardExact.visibility = View.GONE
                    ivTitleBarExact.visibility = View.GONE
                }
                if (ivTopCardBigData.visibility == View.VISIBLE) {
                    ivTitleBarBigData.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardBigData.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardBigData.visibility = View.GONE
                    ivTitleBarBigData.visibility = View.GONE
                }
            }
            // Same as case 0, with the exact pair brought in and the lite and big-data pairs sent
            // out.
            1 -> {
                ivTitleBarExact.startAnimation(
                    AnimationUtils.loadAnimation(
                        this, R.anim.module_base_mvvm_alpha_enter
                    )
                )
                ivTopCardExact.startAnimation(
                    AnimationUtils.loadAnimation(
                        this, R.anim.module_base_mvvm_alpha_enter
                    )
                )
                ivTopCardExact.visibility = View.VISIBLE
                ivTitleBarExact.visibility = View.VISIBLE
                if (ivTopCardLite.visibility == View.VISIBLE) {
                    ivTitleBarLite.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardLite.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardLite.visibility = View.GONE
                    ivTitleBarLite.visibility = View.GONE
                }
                if (ivTopCardBigData.visibility == View.VISIBLE) {
                    ivTitleBarBigData.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardBigData.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardBigData.visibility = View.GONE
                    ivTitleBarBigData.visibility = View.GONE
                }
            }
            // Same as case 0, with the big-data pair brought in and the lite and exact pairs sent
            // out.
            2 -> {
                ivTitleBarBigData.startAnimation(
                    AnimationUtils.loadAnimation(
                        this, R.anim.module_base_mvvm_alpha_enter
                    )
                )
                ivTopCardBigData.startAnimation(
                    AnimationUtils.loadAnimation(
                        this, R.anim.module_base_mvvm_alpha_enter
                    )
                )
                ivTopCardBigData.visibility = View.VISIBLE
                ivTitleBarBigData.visibility = View.VISIBLE
                if (ivTopCardLite.visibility == View.VISIBLE) {
                    ivTitleBarLite.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardLite.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardLite.visibility = View.GONE
                    ivTitleBarLite.visibility = View.GONE
                }
                if (ivTopCardExact.visibility == View.VISIBLE) {
                    ivTitleBarExact.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardExact.startAnimation(
                        AnimationUtils.loadAnimation(
                            this, R.anim.module_base_mvvm_alpha_exit
                        )
                    )
                    ivTopCardExact.visibility = View.GONE
                    ivTitleBarExact.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The superclass call goes first, then the banner parses the result of the car-binding screen
     * opened from the title bar's right button.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mCarInfoBanner.parseActivityResultBySelectCar(requestCode, resultCode, data, true)
    }

    /**
     * Supplies the view model class to the base activity; the instance itself comes from
     * createActivityViewModel above.
     */
    override fun initViewModel(): Class<UsedCarViewModel> = UsedCarViewModel::class.java

}

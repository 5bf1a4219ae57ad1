/*
 * A vertical LinearLayout that hosts a ViewPager2 showing one CarInfoDetailFragment for the
 * current car, and exposes that car through currentShowCar LiveData. Both constructors run
 * initView, which builds the pager and adapter and renders the still-empty carList.
 * initDataObserver subscribes to the car service and rebuilds carList on each change.
 * parseActivityResultBySelectCar applies the result of the selection screen that the fragment's
 * switch button opens with request code 100. Every path that changes carList ends in initData,
 * which rebuilds the adapter from carList.
 */
package com.calrafen.module_main.v6.car_condition.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.seldenia.base.bean.GetCarListResult
import com.module.basemvvm.adapter.ViewPager2Adapter
import com.module.basemvvm.widget.HorizontalListRecyclerView
import com.therouter.TheRouter

class CarInfoDetailBanner : LinearLayout {


    constructor(context: Context) : super(context) {
        initView()
        initLiveData()
    }


    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
        initLiveData()
    }

    private var adapter: ViewPager2Adapter? = null

    /**
     * Pages for the pager; initData only ever shows the first entry.
     */
    internal var carList: MutableList<Fragment> = arrayListOf()//fragment

    /**
     * 当前展示的车辆信息
     */
    internal val currentShowCar = MutableLiveData<ICarService.Car>()

    fun getCurrentShowCar(): MutableLiveData<ICarService.Car> {
        return currentShowCar
    }


    private var scrollview: HorizontalListRecyclerView? = null

    private var viewPager: ViewPager2? = null

    fun setCurrentShowCar(car: ICarService.Car?) {
        currentShowCar.value = car
    }
    private fun initView() {

       orientation = VERTICAL
       gravity = Gravity.CENTER
       clipToPadding = false
       // The pager at 119 is given this same LayoutParams instance: full width, wrap-content
       // height, no margins.
       layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
       (layoutParams as LayoutParams).setMargins(0, 0, 0, 0)

        if (viewPager == null) {
            viewPager = ViewPager2(context)
            viewPager?.layoutParams = layoutParams
        }

        // Uses the context as the adapter's FragmentActivity when it is one; otherwise falls back
        // to the top activity cast to FragmentActivity, which throws if that activity is not one.
        adapter = if ((context as Any?) is Fragment) {
            ViewPager2Adapter((context as Any as Fragment).requireActivity())
        } else if (context is FragmentActivity) {
            ViewPager2Adapter((context as FragmentActivity))
        } else {
            ViewPager2Adapter(ActivityUtils.getTopActivity() as FragmentActivity)
        }

        val pageMarginPx = 0

        viewPager?.setPageTransformer( MarginPageTransformer(pageMarginPx))

        viewPager?.adapter = adapter

        // carList is still empty here, so the pager starts with no pages until initDataObserver or
        // an activity result fills it.
        initData()

        addView(viewPager)


    }

    /**
     * 初始化车辆信息数据
     */
    fun initDataObserver(carId: String? = null) {
        // The cast requires the view's context to be a FragmentActivity. The block reruns on every
        // car service notification and replaces carList each time.
        ServiceManager.getInstant().CarService?.observer(this.context as FragmentActivity) {
            var currentFirstCar = ServiceManager.getInstant().CarService?.getCarList()?.firstOrNull()
            if (ServiceManager.getInstant().CarService?.hasCar() == true && currentFirstCar != null) {
                //传入车辆id且尚未展示车辆时，展示该车辆
                if (carId?.isNotEmpty() == true && carList.size <= 0) {
                    carList.clear()
                    carList.add(CarInfoDetailFragment(ServiceManager.getInstant().CarService?.getCarById(carId) ?: currentFirstCar))
                    // The displayed fragment falls back to the first car, but currentShowCar falls
                    // back to the default car, so the two can differ.
                    currentShowCar.value = ServiceManager.getInstant().CarService?.getCarById(carId) ?: ServiceManager.getInstant().CarService?.getDefaultCar()
                } else {
                    //用first
                    carList.clear()
                    carList.add(CarInfoDetailFragment(currentFirstCar))
                    currentShowCar.value = ServiceManager.getInstant().CarService?.getDefaultCar()
                }

            } else {
                // With no cars, carList is cleared and initData leaves the pager empty.
                carList.clear()
            }
            initData()
        }
    }

    /**
     * 更新顶部数据
     */
     internal fun initData() {
        adapter?.removeAll()
        if (carList.size > 0) {
            adapter?.add(carList.first())//只显示第一个
        }

        adapter?.notifyDataSetChanged()
        // ViewPager2 rejects a limit of 0, so an empty list still uses 1; one page gives 1.
        viewPager?.offscreenPageLimit = if (carList.size == 0) 1 else carList.size
        // Swiping is enabled only with more than one entry. Since a single fragment is shown, it
        // stays off in the paths here.
        viewPager?.isUserInputEnabled = carList.size > 1

    }

    /**
     * 接受当前的车辆id
     * 如果当前的车辆信息存在  默认显示当前选中的车辆信息
     */
    fun parseActivityResultBySelectCar(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code used by the fragment's switch button.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // Reads the chosen car as JSON from the "deFaultCar" extra, using an empty
                    // string when the extra is missing.
                    val defaultBean = GsonUtils.fromJson(data.getStringExtra("deFaultCar")
                        ?: "", GetCarListResult.DataBean::class.java)
                    var selectCar = ServiceManager.getInstant().CarService?.getCarById(defaultBean.id.toString())
                    //选中车辆信息存在  把第一位

                    if (selectCar != null) {
                        ServiceManager.getInstant().CarService?.setDefaultCarById(defaultBean.id.toString())
                        // postValue updates observers asynchronously, after the synchronous
                        // carList and pager update below.
                        currentShowCar.postValue(selectCar)
                        carList.clear()
                        carList.add(CarInfoDetailFragment(selectCar))
                        initData()//刷新下
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    private fun initLiveData() {


    }


    /**
     * 车辆信息详情fragment
     */
    public class CarInfoDetailFragment() : Fragment() {

        var rootView: View? = null

        constructor(data: ICarService.Car) : this() {
            this.data = data
        }

        var data: ICarService.Car? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            rootView = inflater.inflate(R.layout.widget_car_condition_car_info_detail_v6, container, false)
            return rootView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            initView()
        }

        private fun initView() {
            val iv_car = rootView?.findViewById<ImageView>(R.id.iv_car)
            val tvSwitch = rootView?.findViewById<TextView>(R.id.tvSwitch)
            val tv_license_plate = rootView?.findViewById<TextView>(R.id.tv_license_plate)
            val tv_default = rootView?.findViewById<TextView>(R.id.tvDefault)
            val tvVIN = rootView?.findViewById<TextView>(R.id.tvVIN)
            val tvBrandName = rootView?.findViewById<TextView>(R.id.tvBrandName)
            val tvBrandDetail = rootView?.findViewById<TextView>(R.id.tvBrandDetail)

            // Every binding runs only when data was passed through the car constructor.
            data?.run {
                iv_car?.let {
                    Glide.with(requireContext()).load(logoUrl).into(it)
                }
                tv_license_plate?.text = licensePlate
                tvBrandName?.text = brandName ?: "未知"
                tvBrandDetail?.text = brandDetail ?: "-"

                //默认车辆标识
                tv_default?.visibility = if (isDefault) View.VISIBLE else View.GONE

                //多车辆时，显示切换按钮
                tvSwitch?.visibility =
                    ServiceManager.getInstant().CarService?.let {
                        // The switch button appears only when the service reports more than one
                        // car, or stays hidden if there is no car service.
                        if (it.getCarListCount() > 1) View.VISIBLE else View.GONE
                    } ?: View.GONE

                //当vin存在时 默认显示
                if (!vin.isNullOrEmpty()) {
                    tvVIN?.visibility = View.VISIBLE
                    // Only reached when vin is non-empty, so the elvis fallback never applies
                    // here.
                    tvVIN?.text = "VIN码  ${vin ?: ""}"
                } else {
                    tvVIN?.visibility = View.GONE
                }

                //选择车辆
                tvSwitch?.setOnClickListener {
                    // Opens the selection screen for a result with code 100, which the host passes
                    // to parseActivityResultBySelectCar.
                    TheRouter.build("/select/car").navigation(ActivityUtils.getTopActivity(), 100)
                }
            }


        }
    }


}

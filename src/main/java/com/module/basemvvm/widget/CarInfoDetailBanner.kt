/*
 * Shows a horizontally paged banner with one detail page per car from the car service, and
 * publishes the car currently on screen through currentShowCar. The constructors build a
 * ViewPager2 with a fragment adapter and register a page-change callback that posts the car at the
 * selected position. initData reloads the adapter from the fragment list and restores the page of
 * the current car. initDataObserver must be called separately so the fragment list is rebuilt
 * whenever the car service notifies, and it requires the view's context to be a FragmentActivity.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.module.basemvvm.R
import com.module.basemvvm.adapter.ViewPager2Adapter

/**
 * 车辆信息轮播，每辆车一页详情
 */

class CarInfoDetailBanner : RelativeLayout {
    private var viewPager: ViewPager2? = null
    private var adapter: ViewPager2Adapter? = null
    /**
     * Holds one fragment per car; the adapter only sees changes to this list after initData copies
     * it over.
     */
    private var carList = mutableListOf<Fragment>()
    /**
     * Set synchronously by setCurrentShowCar but posted asynchronously by page changes and by
     * initData, which also reads its id to pick the page to show.
     */
    val currentShowCar = MutableLiveData<ICarService.Car>()
    fun setCurrentShowCar(car: ICarService.Car?) {
        currentShowCar.value = car
    }

    /**
     * A null id is looked up as an empty string; if the service or the lookup yields null, the
     * current car is left as it was.
     */
    fun setCurrentShowCarById(id: String?) {
        ServiceManager.instant.CarService?.getCarById(id.orEmpty())?.also {
            setCurrentShowCar(it)
        }
    }

    constructor(context: Context) : super(context) {
        initView()
        // Must run after initView, because the page callback is registered on the viewPager
        // created there; in the reverse order the safe call would register nothing.
        initLiveData()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
        initLiveData()
    }


    private fun initView() {
        gravity = Gravity.CENTER
        clipToPadding = false
        // The same params object is given to the ViewPager2 below, so the 7dp top and bottom
        // margins apply to both the banner and the pager.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        (layoutParams as LayoutParams).setMargins(0, SizeUtils.dp2px(7f), 0, SizeUtils.dp2px(7f))

        if (viewPager == null) {
            viewPager = ViewPager2(context)
            viewPager?.layoutParams = layoutParams

        }
        // 适配器需要 FragmentActivity：取 Fragment 的宿主、自身 Context 或栈顶 Activity
        val mContext: Any? = context
        if (mContext is Fragment) {
            adapter = ViewPager2Adapter(mContext.requireActivity())
        } else if (mContext is FragmentActivity) {
            adapter = ViewPager2Adapter(mContext)
        } else {

            // Requires the top activity to be a FragmentActivity, since the adapter is built from
            // one.
            adapter = ViewPager2Adapter((ActivityUtils.getTopActivity() as FragmentActivity?)!!)
        }
        viewPager?.adapter = adapter
        // Runs before any observer has filled carList, so the pager starts with no pages.
        initData()
        addView(viewPager)
    }
    fun initDataObserver(){
        // Each notification discards every existing fragment and rebuilds one per car in the
        // service's list order, then reloads the pager.
        ServiceManager.instant.CarService?.observer(context as FragmentActivity){
            val carList = ServiceManager.instant.CarService?.getCarList()
            // When hasCar is false the list is emptied even if getCarList returned items.
            if (ServiceManager.instant.CarService?.hasCar() == true) {
                this.carList.clear()
                if (carList != null) {
                    for (carInfo in carList) {
                        this.carList.add(CarInfoDetailFragment(carInfo))
                    }
                }
            } else {
                this.carList.clear()
            }
            initData()
        }
    }

    private fun initData() {
        adapter?.removeAll()
        for (f in carList) {
            adapter?.add(f)
        }
        adapter?.notifyDataSetChanged()


        // Keeps every page attached, e.g. 3 cars give a limit of 3; zero cars use 1 because
        // ViewPager2 rejects a limit of 0.
        viewPager?.offscreenPageLimit = if (carList.size==0) 1 else carList.size
        // Swiping is allowed only with at least two pages.
        viewPager?.isUserInputEnabled = carList.size > 1

        // ViewPager2's child is its internal RecyclerView; 15dp side padding with clipToPadding
        // off lets neighbouring pages show at the edges.
        viewPager?.children?.forEach { view ->
            view.setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
            val recyclerView = view as RecyclerView
            recyclerView.clipToPadding = false
        }
        ServiceManager.instant.CarService?.apply {
            // With no current car the id becomes the string "null" before the lookup; the jump is
            // not animated.
            viewPager?.setCurrentItem(getPositionById(currentShowCar.value?.id.toString()), false)
        }
        if (ServiceManager.instant.CarService?.hasCar() == true) {
            // Re-reads the same car from the service so observers get its latest fields after a
            // reload.
            currentShowCar.postValue(ServiceManager.instant.CarService?.getCarById(currentShowCar.value?.id.toString()))
        }
    }

    private fun initLiveData() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (ServiceManager.instant.CarService?.hasCar() == true) {
                    // Treats the page position as an index into the service's car list, which
                    // matches because initDataObserver adds fragments in that list's order.
                    val currentCar = ServiceManager.instant.CarService?.getCarByPosition(position)
                    currentShowCar.postValue(currentCar)
                }

            }
        })
    }

    /**
     * Created with a car for each page; when built through the no-arg constructor data stays null,
     * so nothing is bound and clicks do nothing.
     */
    class CarInfoDetailFragment : Fragment {
        var rootView: View? = null
        var data: ICarService.Car? = null

        constructor() : super()
        constructor(data: ICarService.Car) : super() {
            this.data = data
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            rootView =
                View.inflate(context, R.layout.widget_module_base_mvvm_car_info_detail, container)
            return rootView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            initView()
        }

        private fun initView() {
            val ivCar = rootView?.findViewById<ImageView>(R.id.iv_car)
            val tvLicensePlate = rootView?.findViewById<TextView>(R.id.tv_license_plate)
            val tvDefault = rootView?.findViewById<TextView>(R.id.tvDefault)
            val tvSetDefault = rootView?.findViewById<TextView>(R.id.tvSetDefault)
            val tvMileage = rootView?.findViewById<TextView>(R.id.tvMileage)
            val tvDateOfRegistration = rootView?.findViewById<TextView>(R.id.tvDateOfRegistration)
            val ivCarType = rootView?.findViewById<ImageView>(R.id.ivCarType)
            // All field binding and the set-default listener depend on data being present.
            data?.run {

                if (ivCar != null) {
                    Glide.with(requireContext()).load(this.logoUrl).into(ivCar)
                }
                tvLicensePlate?.text = data?.licensePlate
                tvDefault?.visibility = if (this.isDefault) View.VISIBLE else View.GONE
                tvSetDefault?.visibility = if (this.isDefault) View.GONE else View.VISIBLE

                tvMileage?.text = "公里数：${this.mileage}km"
                tvDateOfRegistration?.text = "上牌日期：${this.getRegDate()}"

                if (this.isCompany) {

                    ivCarType?.setImageDrawable(context?.resources?.getDrawable(R.drawable.icon_qiye))
                } else {
                    ivCarType?.setImageDrawable(context?.resources?.getDrawable(R.drawable.icon_geren))
                }

                tvSetDefault?.setOnClickListener {
                    // The id must parse as an Int and is passed on as that number's decimal
                    // string, so "007" is sent as "7".
                    data?.id?.toInt()?.run {
                        ServiceManager.instant.CarService?.setDefaultCarById(this.toString())
                    }
                }
            }

            // Tapping anywhere on the page opens editing for this car, with the same id conversion
            // as set-default.
            rootView?.setOnClickListener {
                data?.id?.toInt()?.run {
                    ServiceManager.instant.AppRouteService?.editCar("$this")
                }
            }
        }
    }
}

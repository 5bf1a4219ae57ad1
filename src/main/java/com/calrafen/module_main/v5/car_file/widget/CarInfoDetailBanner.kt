/*
 * Shows a pager with one card per car from the car service, with a rounded strip of indicator dots
 * below it. initDataObserver rebuilds the list of page fragments whenever the service emits.
 * initData then reloads the pager and keeps the selected page in step with
 * viewModel.currentShowCar. Each card shows plate, brand, mileage and registration date, sends
 * mileage and date edits through the view model, and asks for a valuation once a mileage above
 * zero and a date are both known. bindViewModel must run before initDataObserver, because the
 * fragments and the page sync read the view model stored there.
 */
package com.calrafen.module_main.v5.car_file.widget

import android.content.Context
import android.graphics.Color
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
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.calrafen.module_main.v6.used_car.ui.UsedCarActivity
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundLinearLayout
import com.lxj.xpopup.XPopup
import com.module.basemvvm.adapter.ViewPager2Adapter
import com.module.basemvvm.widget.HorizontalListRecyclerView
import com.wheelpicker.DataPicker
import com.wheelpicker.PickOption
import java.math.BigDecimal
import java.util.Date
import java.util.concurrent.atomic.AtomicLong

/** 车辆档案 车辆信息卡片 */
class CarInfoDetailBanner : LinearLayout {
    /**
     * Both constructors run initView before initLiveData. In the other order the page callback
     * would be registered on a viewPager that is still null, and the ?. call would skip it without
     * any error.
     */
    constructor(context: Context) : super(context) {
        initView()
        initLiveData()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
        initLiveData()
    }

    /**
     * Holds one CarInfoDetailFragment per car, in the order getCarList returns them. It is cleared
     * and refilled as a whole, never patched.
     */
    private var carList = mutableListOf<Fragment>()

    private var viewPager: ViewPager2? = null
    private var adapter: ViewPager2Adapter? = null

    private var scrollview: HorizontalListRecyclerView? = null
    private var indicatorAdapter: IndicatorAdapter? = null

    private var viewModel: CarFileViewModel? = null

    private fun initView() {
        this.orientation = VERTICAL
        gravity = Gravity.CENTER
        clipToPadding = false
        // The banner's own params fill the width, wrap the height and carry 7dp top and bottom
        // margins.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        (layoutParams as LayoutParams).setMargins(0, SizeUtils.dp2px(7f), 0, SizeUtils.dp2px(7f))

        if (viewPager == null) {
            viewPager = ViewPager2(context).apply {
                // The pager is given the same LayoutParams instance, so it also gets those 7dp
                // margins.
                layoutParams = this@CarInfoDetailBanner.layoutParams
            }
        }

        // The adapter needs a FragmentActivity to host its pages. When the context is not one, the
        // top activity is cast instead, and that cast throws if the top activity is not a
        // FragmentActivity.
        val cx: Any? = context
        if (cx != null && cx is Fragment) {
            adapter = ViewPager2Adapter(cx.requireActivity())
        } else if (cx != null && cx is FragmentActivity) {
            adapter = ViewPager2Adapter(cx)
        } else {
            adapter = ViewPager2Adapter(ActivityUtils.getTopActivity() as FragmentActivity)
        }


        viewPager?.adapter = adapter
        // At this point carList is empty, so the pager starts empty with swiping off and the
        // indicator hidden.
        initData()

        addView(viewPager)


        // The non-null assertion holds because viewPager was assigned just above.
        indicatorAdapter = IndicatorAdapter(viewPager!!)
        scrollview = HorizontalListRecyclerView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT
                )
            adapter = indicatorAdapter
        }
        // The transformer is only used as a per-frame hook while pages scroll. It rebinds every
        // dot so the highlight follows currentItem and leaves the page itself unchanged.
        viewPager?.setPageTransformer { _: View, position: Float ->
            indicatorAdapter?.notifyDataSetChanged()
        }


        // A 4dp-tall gray track, placed 5dp below the pager, that holds the dot list.
        addView(RoundLinearLayout(context).apply {
            val height = SizeUtils.dp2px(4f)
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, height).apply {
                setMargins(0, SizeUtils.dp2px(5f), 0, 0)
            }
            delegate.setBackgroundColor(Color.parseColor("#FFE2E2E2"))
            delegate.cornerRadius = 100
            orientation = HORIZONTAL

            addView(scrollview)
        })
    }

    /**
     * The context is cast to FragmentActivity to act as the lifecycle owner. Each emission builds
     * fresh fragment instances, so every page is recreated, and each new fragment gets whatever
     * viewModel is bound at that moment.
     */
    fun initDataObserver() {
        ServiceManager.getInstant().CarService?.observer(context as FragmentActivity) {
            // This local shadows the field; this.carList below refers to the field.
            val carList = ServiceManager.getInstant().CarService?.getCarList()
            if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                this.carList.clear()
                carList?.forEach { this.carList.add(CarInfoDetailFragment(it, viewModel)) }
                initData()
            } else {
                this.carList.clear()
                initData()
            }
        }
    }

    /**
     * Empties the adapter and re-adds every fragment in order, so the pages always mirror carList.
     */
    private fun initData() {
        adapter?.let {
            it.removeAll()
        }

        carList.forEach {
            adapter?.add(it)
        }
        adapter?.notifyDataSetChanged()

        // ViewPager2 rejects a limit of 0, so an empty list uses 1. Otherwise every page is kept
        // alive; for example, 3 cars give a limit of 3.
        viewPager?.offscreenPageLimit =
            if (carList.size == 0) 1 else carList.size
        // Swiping and the dot strip are enabled only with two or more cars.
        viewPager?.isUserInputEnabled = carList.size > 1

        if (carList.size < 2) {
            scrollview?.visibility = GONE
        } else {
            scrollview?.visibility = VISIBLE
        }


        indicatorAdapter?.let {
            // The hash codes only supply one item per page. convert ignores the values and colours
            // each dot by its position.
            it.setNewInstance(carList.map {
                it.hashCode()
            }.toMutableList())
        }
        // Moves the pager to the car currently shown. If the pager is already on that position,
        // onPageSelected will not fire, so the car is posted directly. Otherwise setCurrentItem
        // fires onPageSelected, which posts it. Example: the shown car is at position 2 and the
        // pager is on 0, so setCurrentItem(2) leads to the callback posting car 2.
        ServiceManager.getInstant().CarService?.apply {
            val carId = viewModel?.currentShowCar?.value?.id
            val position = getPositionById(carId.toString())
            if (viewPager?.currentItem == position) {
                val car = ServiceManager.getInstant().CarService?.getCarByPosition(position)
                viewModel?.currentShowCar?.postValue(car)
            } else {
                viewPager?.setCurrentItem(position, false)
            }
        }
    }

    /**
     * Stores the view model that later fragments and the page sync read. Call this before
     * initDataObserver.
     */
    fun bindViewModel(activityLifecycle: Lifecycle, viewModel: CarFileViewModel?) {
        this.viewModel = viewModel
        this.activityLifecycle = activityLifecycle
    }

    private var activityLifecycle: Lifecycle? = null

    /**
     * On each page selection, posts the car at that position, which may be null, to
     * currentShowCar. Nothing is posted when the service reports no car.
     */
    private fun initLiveData() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ServiceManager.getInstant().CarService?.apply {
                    if (hasCar()) {
                        ServiceManager.getInstant().CarService?.getCarByPosition(position)
                            .apply {
                                viewModel?.currentShowCar?.postValue(this)
                            }
                    }
                }

            }
        })
    }

    private val lastScrollTime = AtomicLong(0)

    /**
     * One dot per page: the dot is orange when its adapter position equals the pager's currentItem
     * and gray otherwise. It depends on the full rebind triggered during scrolling.
     */
    class IndicatorAdapter(val viewPager2: ViewPager2) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.widget_banner_indicator_item) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            holder.getView<RoundFrameLayout>(R.id.itemLayout).delegate.setBackgroundColor(
                if (holder.adapterPosition == viewPager2.currentItem)
                    context.resources.getColor(R.color.cl_fd5b20)
                else
                    Color.parseColor("#FFE2E2E2")
            )
        }
    }

    /**
     * The no-argument constructor is the one the system uses when it recreates a fragment. Built
     * that way, data and viewModel stay null, so the card keeps its layout defaults and sends no
     * updates.
     */
    class CarInfoDetailFragment() : Fragment() {
        var rootView: View? = null
        var data: ICarService.Car? = null
        var viewModel: CarFileViewModel? = null

        /**
         * Seeds _mileage and _registerDate from the car, so the first checkStatus can ask for a
         * valuation without any edit.
         */
        constructor(
            data: ICarService.Car,
            viewModel: CarFileViewModel?
        ) : this() {
            this.data = data
            this.viewModel = viewModel
            _mileage = data.mileage_2?.toString()
            _registerDate = data.regDateTime
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            rootView = View.inflate(
                context, R.layout.widget_car_file_car_info_detail, container
            )

            return rootView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            initView()
        }

        /**
         * Limits the date picker to the last 20 years and nothing after the current year.
         */
        private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
            return PickOption.getPickDefaultOptionBuilder(context)
                .setAheadYears(20)
                .setAfterYears(0)
                .setLeftTitleText("取消")
                .setRightTitleText("确定")
        }

        /**
         * Latest known values, changed by edits. checkStatus reads them to decide whether a
         * valuation can be requested.
         */
        private var _mileage: String? = null
        private var _registerDate: Long? = null

        private fun initView() {
            val ivCar = rootView?.findViewById<ImageView>(R.id.iv_car)
            val tvLicensePlate = rootView?.findViewById<TextView>(R.id.tv_license_plate)
            val tvDefault = rootView?.findViewById<TextView>(R.id.tvDefault)
            val tvSetDefault = rootView?.findViewById<TextView>(R.id.tvSetDefault)

            val tvBrandName = rootView?.findViewById<TextView>(R.id.tvBrandName)
            val tvBrandDetail = rootView?.findViewById<TextView>(R.id.tvBrandDetail)

            // With null data the car fields keep whatever the layout defines.
            data?.let {
                if (ivCar != null)
                    Glide.with(requireContext()).load(it.logoUrl).into(ivCar)
                if (tvLicensePlate != null)
                    tvLicensePlate.text = it.licensePlate
                if (tvBrandName != null)
                    tvBrandName.text = it.brandName ?: "未知"
                if (tvBrandDetail != null)
                    tvBrandDetail.text = it.brandDetail ?: "-"
                if (tvDefault != null) {
                    tvDefault.visibility = if (it.isDefault) VISIBLE else GONE
                }
            }

            val layoutMileage = rootView?.findViewById<LinearLayout>(R.id.layoutMileage)
            val ivMileage = rootView?.findViewById<ImageView>(R.id.ivMileage)
            val layoutEditMileage = rootView?.findViewById<LinearLayout>(R.id.layoutEditMileage)
            val tvMileage = rootView?.findViewById<TextView>(R.id.tvMileage)

            // A positive mileage is shown with no decimals, for example 12345.6 becomes "12346". A
            // null or zero mileage shows the add icon instead.
            if ((data?.mileage_2 ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                tvMileage?.text = String.format("%.0f", data?.mileage_2)
                ivMileage?.visibility = GONE
                layoutEditMileage?.visibility = VISIBLE
            } else {
                ivMileage?.visibility = VISIBLE
                layoutEditMileage?.visibility = GONE
            }


            layoutMileage?.setOnClickListener {
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .isDestroyOnDismiss(true)
                    .autoOpenSoftInput(true)
                    .asCustom(CarFileEditMileagePopup(ActivityUtils.getTopActivity()) { mileage ->
                        try {
                            // Empty or non-numeric text such as "abc" throws here and lands in the
                            // catch, which shows the add icon.
                            BigDecimal(mileage)

                            // A positive value is shown exactly as typed, so "8000.50" stays
                            // "8000.50", unlike the formatting applied on first display.
                            if (BigDecimal(mileage) > BigDecimal.ZERO) {
                                tvMileage?.text = mileage
                                ivMileage?.visibility = GONE
                                layoutEditMileage?.visibility = VISIBLE
                            } else {
                                ivMileage?.visibility = VISIBLE
                                layoutEditMileage?.visibility = GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ivMileage?.visibility = VISIBLE
                            layoutEditMileage?.visibility = GONE
                        }

                        // Only text that parses above zero is stored and sent; other input keeps
                        // the previous mileage.
                        if ((mileage.toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO)
                            checkStatus(mileage, null)
                    })
                    .show()
            }

            val layoutRegisterDate =
                rootView?.findViewById<LinearLayout>(R.id.layoutRegisterDate)
            val layoutEditRegisterDate =
                rootView?.findViewById<LinearLayout>(R.id.layoutEditRegisterDate)
            val tvRegisterDate =
                rootView?.findViewById<TextView>(R.id.tvRegisterDate)
            val ivRegisterDate =
                rootView?.findViewById<ImageView>(R.id.ivRegisterDate)

            // Plain let rather than ?.let, so a null date, or null data, still reaches the branch
            // and shows the add icon.
            data?.regDateTime.let {
                if (it == null) {
                    ivRegisterDate?.visibility = VISIBLE
                    layoutEditRegisterDate?.visibility = GONE
                } else {
                    ivRegisterDate?.visibility = GONE
                    layoutEditRegisterDate?.visibility = VISIBLE
                    tvRegisterDate?.text = TimeUtils.millis2String(it, "yyyy.MM")
                }
            }

            // The picker opens on the car's stored registration date, or on now when there is
            // none.
            layoutRegisterDate?.setOnClickListener {
                DataPicker.pickDate(
                    requireActivity(),
                    Date(data?.regDateTime ?: System.currentTimeMillis()),
                    // 选择器配置
                    getPickDefaultOptionBuilder(requireActivity())
                        .setMiddleTitleText("请选择时间")
                        .setDateWitchVisible(14)
                        .setAheadYears(20)
                        .setAfterYears(0)
                        .build()
                ) {
                    ivRegisterDate?.visibility = GONE
                    layoutEditRegisterDate?.visibility = VISIBLE

                    tvRegisterDate?.text = TimeUtils.millis2String(
                        it.time,
                        "yyyy.MM"
                    )

                    // Sends only the date; the mileage part of checkStatus is skipped.
                    checkStatus(null, it.time)
                }
            }

            // Taps on the card outside the child views that have their own listeners open car
            // editing for this car id.
            rootView?.setOnClickListener {
                data?.id?.apply {
                    ServiceManager.getInstant().AppRouteService?.editCar(this.toString())
                }
            }

            val layoutValuationResult =
                rootView?.findViewById<LinearLayout>(R.id.layoutValuationResult)
            val layoutValuation = rootView?.findViewById<LinearLayout>(R.id.layoutValuation)
            // Opens the used-car screen only after a valuation result is showing.
            layoutValuation?.setOnClickListener {
                if (layoutValuationResult?.visibility == VISIBLE)
                    UsedCarActivity.open(data?.id.toString())
            }

            // Called with no arguments, so nothing is sent; it only decides whether to show or
            // request a valuation.
            checkStatus()
        }

        /**
         * Each non-null argument updates its cached value and sends its own update request
         * carrying only that field. Afterwards a valuation is requested when the cached mileage
         * parses above zero and a date is known.
         */
        fun checkStatus(
            mileage: String? = null,
            registerDate: Long? = null
        ) {
            mileage?.let {
                _mileage = it
                viewModel?.requestUpdateCarInfo(
                    data?.id,
                    it,
                    null,
                    data?.isDefault ?: false
                )
            }
            registerDate?.let {
                _registerDate = it
                viewModel?.requestUpdateCarInfo(
                    data?.id,
                    null,
                    it,
                    data?.isDefault ?: false
                )
            }

            val ivValuation =
                rootView?.findViewById<ImageView>(R.id.ivValuation)
            val layoutValuationResult =
                rootView?.findViewById<LinearLayout>(R.id.layoutValuationResult)
            val tvValuation =
                rootView?.findViewById<TextView>(R.id.tvValuation)
            if ((_mileage?.toDoubleOrNull() ?: 0.0) > 0 && _registerDate != null)
                // The !! operators rely on the check on the line above.
                viewModel?.getCarValuation(
                    data?.id.toString(),
                    _mileage!!,
                    _registerDate!!
                ) {
                    // Only code 0 with at least two entries changes the view, and the price is
                    // read from the second entry. For example, 12.5 shows "12.5万", while 0 or null
                    // shows "暂无估价". Any other reply leaves the views as they were.
                    if (it.code == 0) {
                        it.data?.let {
                            if (it.size > 1) {
                                ivValuation?.visibility = GONE
                                layoutValuationResult?.visibility = VISIBLE

                                tvValuation?.text =
                                    (if ((it[1]?.valuationPrice ?: 0.0) > 0)
                                        it[1]?.valuationPrice.toString() + "万"
                                    else "暂无估价")
                            }
                        }
                    }
                }
            else {
                // Without a positive mileage and a date, the valuation icon is shown instead of a
                // result.
                ivValuation?.visibility = VISIBLE
                layoutValuationResult?.visibility = GONE
            }


        }
    }
}

/*
 * Shows the user's cars as a swipeable ViewPager2 banner with one page fragment per car. When the
 * car service reports more than one car at build time, it adds a pill-shaped indicator row under
 * the banner. The owner calls initDataObserver after construction, and each car-list change
 * rebuilds the fragments through initData. Page selection writes the shown car into
 * currentShowCar, which callers read or set through the getter and setter. initData uses that
 * value to jump back to the matching page.
 */
package com.calrafen.module_main.v5.used_car.widget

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
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService.Car
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundLinearLayout
import com.module.basemvvm.adapter.ViewPager2Adapter
import com.module.basemvvm.widget.HorizontalListRecyclerView

class CarInfoDetailBanner : LinearLayout {
    /**
     * Both constructors run initView before initLiveData, because initLiveData registers callbacks
     * on the viewPager that initView creates.
     */
    constructor(context: Context) : super(context) {
        initView()
        initLiveData()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView()
        initLiveData()
    }

    /**
     * Holds page fragments rather than cars. initData copies them into the adapter in this order.
     */
    private var carList = mutableListOf<Fragment>()
    private var adapter: ViewPager2Adapter? = null
    /**
     * Written by page selection and by setCurrentShowCar. initData reads its id to choose the page
     * after each rebuild.
     */
    private val currentShowCar = MutableLiveData<Car?>()

    fun setCurrentShowCar(car: Car?) {
        this.currentShowCar.value = car
    }

    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        clipToPadding = false
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        (layoutParams as LayoutParams).setMargins(
            0,
            SizeUtils.dp2px(7f),
            0,
            SizeUtils.dp2px(7f)
        )
        // Property initializers run before a constructor body, so viewPager is still null here and
        // the pager is always created.
        if (viewPager == null) {
            viewPager = ViewPager2(context).apply {
                // Reuses this layout's own LayoutParams instance, so the pager also carries the
                // 7dp top and bottom margins.
                layoutParams = this@CarInfoDetailBanner.layoutParams
            }
        }

        // The adapter needs a FragmentActivity. When the context is not one, it falls back to the
        // top activity and casts it.
        adapter = when (val mContext: Any? = context) {
            is Fragment -> ViewPager2Adapter(mContext.requireActivity())
            is FragmentActivity -> ViewPager2Adapter(mContext)
            else -> ViewPager2Adapter(ActivityUtils.getTopActivity() as FragmentActivity)
        }
        viewPager?.adapter = adapter
        // carList is still empty here, so the pager starts with no pages, an offscreen limit of 1
        // and swiping turned off.
        initData()
        addView(viewPager)

        //轮播图下方指示器
        if ((ServiceManager.getInstant().CarService?.getCarListCount() ?: 0) > 1) {
            indicatorAdapter = IndicatorAdapter(viewPager!!)
            scrollview =
                HorizontalListRecyclerView(context).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT
                    )
                    adapter = indicatorAdapter
                }
            // The transformer runs on every scroll frame. Each run redraws the indicator so the
            // highlight follows the page.
            viewPager?.setPageTransformer { _, _ ->
                indicatorAdapter?.notifyDataSetChanged()
            }

            addView(
                RoundLinearLayout(context).apply {
                    val h = SizeUtils.dp2px(4f)
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, h
                    ).apply {
                        setMargins(0, SizeUtils.dp2px(5f), 0, 0)
                    }
                    // Gray track behind the indicator items, the same gray as an unselected item.
                    delegate.backgroundColor = Color.parseColor("#FFE2E2E2")
                    delegate.cornerRadius = 100
                    orientation = HORIZONTAL
                    addView(scrollview)
                }
            )
        }
    }

    /**
     * Must be called by the owner, or the banner stays empty. The context must be a
     * FragmentActivity, or the cast fails.
     */
    fun initDataObserver() {
        ServiceManager.getInstant().CarService?.observer(context as FragmentActivity) {
            // This local shadows the field. The field is reached through this.carList.
            val carList =
                ServiceManager.getInstant().CarService?.getCarList()
            // When the service reports no car, the pages are cleared even if getCarList returns
            // items.
            if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                this.carList.clear()
                carList?.forEach {
                    this.carList.add(CarInfoDetailFragment(it))
                }
            } else {
                this.carList.clear()
            }
            initData()
        }
    }

    private var indicatorAdapter: IndicatorAdapter? = null
    private var scrollview: HorizontalListRecyclerView? = null
    private var viewPager: ViewPager2? = null

    private fun initData() {
        adapter?.removeAll()
        carList.forEach {
            adapter?.add(it)
        }
        adapter?.notifyDataSetChanged()
        viewPager?.apply {
            // ViewPager2 rejects a limit of 0, so an empty list uses 1. With 3 cars the limit is 3
            // and swiping is on. With 1 car the limit is 1 and swiping is off.
            offscreenPageLimit = if (carList.size == 0) 1 else carList.size
            isUserInputEnabled = (offscreenPageLimit > 1)
        }
        // Only the item count matters to the indicator. convert ignores the values and colors each
        // item by its position.
        indicatorAdapter?.setNewInstance(carList.map { it.hashCode() }.toMutableList())
        ServiceManager.getInstant().CarService?.apply {
            // When no car is set, the nullable id becomes the text "null" before the lookup.
            val position = getPositionById(currentShowCar.value?.id.toString())
            viewPager?.setCurrentItem(position, false)
        }
    }

    private fun initLiveData() {
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // postValue delivers the car on a later main-thread pass, not during this callback.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                    ServiceManager.getInstant().CarService?.getCarByPosition(position).run {
                        currentShowCar.postValue(this)
                    }
                }
            }
        })

        // This observer and initData both set isUserInputEnabled, so whichever runs last decides
        // whether swiping works.
        ServiceManager.getInstant().CarService?.getIsCanScroll()?.observe(context as FragmentActivity) {
            viewPager?.isUserInputEnabled = it
        }
    }

    /**
     * The no-argument constructor lets the fragment framework create the class. The car is
     * supplied only through the secondary constructor.
     */
    class CarInfoDetailFragment() : Fragment() {
        var rootView: View? = null
        var data: Car? = null

        constructor(data: Car) : this() {
            this.data = data
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            this.rootView =
                inflater.inflate(R.layout.widget_used_car_car_info_detail, container, false)
            return this.rootView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            initView()
        }

        private fun initView() {
            val ivCar: ImageView? = this.rootView?.findViewById(R.id.iv_car)
            val tvLicensePlate: TextView? = this.rootView?.findViewById(R.id.tv_license_plate)
            val tvDefault: TextView? = this.rootView?.findViewById(R.id.tvDefault)
            val tvSetDefault: TextView? = this.rootView?.findViewById(R.id.tvSetDefault)
            val tvBrandName: TextView? = this.rootView?.findViewById(R.id.tvBrandName)
            val tvBrandDetail: TextView? = this.rootView?.findViewById(R.id.tvBrandDetail)

            // When data is null, no view is filled.
            data?.run {
                ivCar?.let { Glide.with(requireContext()).load(logoUrl).into(it) }
                tvLicensePlate?.text = this@CarInfoDetailFragment.data?.licensePlate
                // Placeholder text is used when brandName is null. A null brandDetail shows "-"
                // instead.
                tvBrandName?.text = this@CarInfoDetailFragment.data?.brandName ?: "未知"
                tvBrandDetail?.text = this@CarInfoDetailFragment.data?.brandDetail ?: "-"
                tvDefault?.visibility = if (isDefault) {
                    View.VISIBLE
                } else View.GONE

            }
        }
    }

    class IndicatorAdapter(val viewPager2: ViewPager2) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.widget_banner_indicator_item) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            // The item whose adapter position equals the pager's current item is drawn in the
            // accent color. The rest are drawn gray.
            holder.getView<RoundFrameLayout>(R.id.itemLayout).delegate.backgroundColor =
                if (holder.adapterPosition == viewPager2.currentItem) {
                    context.resources.getColor(R.color.cl_fd5b20)
                } else {
                    Color.parseColor("#FFE2E2E2")
                }
        }
    }

    /**
     * Returns the live object itself, so callers can both observe it and change it.
     */
    fun getCurrentShowCar(): MutableLiveData<Car?> = currentShowCar
}

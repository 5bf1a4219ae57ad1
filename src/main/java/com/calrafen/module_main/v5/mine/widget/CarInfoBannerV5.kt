/*
 * Builds a vertical car banner: a ViewPager2 with one fragment per car, or a single add-car
 * fragment when there are none, above a rounded strip of indicator dots. The car service is the
 * data source. On each service update, initDataObserver rebuilds carList, and initData loads that
 * list into the pager and the indicator adapter, then jumps to the page of currentShowCar. Swiping
 * sends the selected car back through currentShowCar, which keeps the selection and the page in
 * step. The constructors call initView before initLiveData because the page callback needs the
 * pager that initView creates.
 */
package com.calrafen.module_main.v5.mine.widget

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
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundLinearLayout
import com.module.basemvvm.adapter.ViewPager2Adapter
import com.module.basemvvm.widget.HorizontalListRecyclerView

class CarInfoBannerV5 : LinearLayout {
    private var viewPager: ViewPager2? = null
    private var adapter: ViewPager2Adapter? = null
    /**
     * Holds the pager's pages. It stays empty until the first initDataObserver callback, so the
     * initData call made from initView loads no pages.
     */
    private val carList by lazy { mutableListOf<Fragment>() }
    private var scrollviewLayout: LinearLayout? = null
    private var indicatorAdapter: IndicatorAdapter? = null
    /**
     * Set from outside through setCurrentShowCar and from the pager through postValue in
     * onPageSelected. initData reads it to choose the starting page.
     */
    val currentShowCar = MutableLiveData<ICarService.Car>()

    constructor(context: Context) : super(context) {
        initView()
        initLiveData()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
        initLiveData()
    }

    fun setCurrentShowCar(car: ICarService.Car?) {
        currentShowCar.value = car
    }

    private fun initView() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        clipToPadding = false
        // Full width with wrapped height. The pager below reuses this same params object.
        layoutParams = LayoutParams(-1, -2)
        if (viewPager == null) {
            viewPager = ViewPager2(context).apply {
                layoutParams = this@CarInfoBannerV5.layoutParams
            }
        }
        // The pager adapter needs a FragmentActivity to host the page fragments. In the fallback
        // branch, the top activity from ActivityUtils is cast to FragmentActivity, and the cast
        // throws if that activity is of another type.
        when (val context: Any? = context) {
            is Fragment -> {
                adapter = ViewPager2Adapter(context.requireActivity())
            }

            is FragmentActivity -> {
                adapter = ViewPager2Adapter(context)
            }

            else -> {
                adapter = ViewPager2Adapter(ActivityUtils.getTopActivity() as FragmentActivity)
            }
        }
        viewPager?.setAdapter(adapter)
        // This runs before indicatorAdapter and scrollviewLayout are assigned, so only the pager
        // side is reset here. The indicator is filled by later initData calls.
        initData()
        addView(viewPager)
        // Indicator items only mark positions. convert colours each dot by comparing its adapter
        // position with the pager's current item.
        indicatorAdapter = IndicatorAdapter(viewPager!!)
        val indicatorRecyclerView = HorizontalListRecyclerView(context).apply {
            layoutParams = LayoutParams(-2, -1)
            adapter = indicatorAdapter
        }
        // Redraw the indicator while the pages scroll
        viewPager?.setPageTransformer { page, position ->
            indicatorAdapter?.notifyDataSetChanged()
        }
        scrollviewLayout = RoundLinearLayout(context).apply {
            // A track 4 dp high, placed 5 dp below the pager, whose width wraps the indicator
            // list.
            val params = LayoutParams(-2, SizeUtils.dp2px(4f))
            params.setMargins(0, SizeUtils.dp2px(5f), 0, 0)
            layoutParams = params
            delegate.setBackgroundColor(Color.parseColor("#FFE2E2E2"))
            delegate.cornerRadius = 100
            this.orientation = HORIZONTAL
            addView(indicatorRecyclerView)
        }
        addView(scrollviewLayout)
        // Sets the first visibility from the service's car count. initData later overrides it
        // using carList.size.
        if ((ServiceManager.getInstant().CarService?.getCarListCount() ?: 0) > 1) {
            scrollviewLayout?.visibility = View.VISIBLE
        } else {
            scrollviewLayout?.visibility = View.GONE
        }
    }

    /**
     * The host must call this with its lifecycle owner, and no pages appear until the service
     * fires. Each callback replaces carList entirely: with cars, it holds one detail fragment per
     * car from getCarList in list order; without cars, it holds a single AddCarFragment.
     */
    fun initDataObserver(lifecycleOwner: LifecycleOwner) {
        ServiceManager.getInstant()
            .CarService?.observer(lifecycleOwner, block = {
                LogUtils.d("TTSTS", "initDataObserver")
                val it = ServiceManager.getInstant().CarService?.getCarList()
                if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                    carList.clear()
                    it?.forEach {
                        carList.add(CarInfoDetailFragment(it))
                    }
                } else {
                    carList.clear()
                    carList.add(AddCarFragment())
                }
                initData()
            })
    }

    private fun initData() {
        // Clears and refills the adapter instead of diffing, then sizes the pager. For example,
        // three pages give offscreenPageLimit 3, swiping on and the track visible. One page gives
        // limit 1, swiping off and the track hidden. An empty list still gets limit 1 because
        // ViewPager2 rejects 0.
        adapter?.removeAll()
        carList.forEach {
            adapter?.add(it)
        }
        adapter?.notifyDataSetChanged()
        viewPager?.offscreenPageLimit = if (carList.size == 0) 1 else carList.size
        viewPager?.isUserInputEnabled = carList.size > 1
        if (carList.size > 1) {
            scrollviewLayout?.visibility = View.VISIBLE
        } else {
            scrollviewLayout?.visibility = View.GONE
        }
        // Items are the fragments' hash codes, and only their count matters: one dot per page.
        indicatorAdapter?.setNewInstance(carList.map { it.hashCode() }.toMutableList())
        ServiceManager
            .getInstant().CarService?.let {
                // With no selected car, currentShowCar.value?.id.toString() yields the string
                // "null". The starting index then depends entirely on getPositionById.
                viewPager?.setCurrentItem(
                    it.getPositionById(
                        currentShowCar.value?.id.toString()
                    ), false
                )
            }
    }

    private fun initLiveData() {
        // Reports a car only when the service has cars, so landing on the add-car page leaves
        // currentShowCar unchanged. postValue delivers on the main thread after this callback
        // returns.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                    currentShowCar.postValue(
                        ServiceManager.getInstant().CarService?.getCarByPosition(position)
                    )
                }
            }
        })
    }

    class IndicatorAdapter(val viewPager2: ViewPager2) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.widget_banner_indicator_item) {
        override fun convert(holder: BaseViewHolder, item: Int) {
            val itemLayout = holder.getView<RoundFrameLayout>(R.id.itemLayout)
            itemLayout.delegate.backgroundColor =
                if (holder.adapterPosition == viewPager2.currentItem) {
                    context.resources.getColor(R.color.cl_fd5b20)
                } else {
                    Color.parseColor("#FFE2E2E2")
                }
        }
    }

    class AddCarFragment : androidx.fragment.app.Fragment() {
        var rootView: View? = null
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            rootView = View.inflate(context, R.layout.widget_car_info_banner_v5, container)
            return rootView
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            initView()
        }

        private fun initView() {
            // Debounced so that rapid repeated taps trigger the bind-car route once.
            ClickUtils.applySingleDebouncing(rootView?.findViewById<View>(R.id.tvAddCar)) {
                ServiceManager.getInstant().AppRouteService?.selectBindCar()
            }
        }
    }

    class CarInfoDetailFragment() : androidx.fragment.app.Fragment() {
        /**
         * The no-arg primary constructor is what Android uses to recreate fragments. A fragment
         * created that way keeps data null.
         */
        constructor(data: ICarService.Car) : this() {
            this.data = data
        }

        var rootView: View? = null
        var data: ICarService.Car? = null
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            rootView =
                View.inflate(context, R.layout.widget_used_car_car_info_detail, container)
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
            val tvBrandName = rootView?.findViewById<TextView>(R.id.tvBrandName)
            val tvBrandDetail = rootView?.findViewById<TextView>(R.id.tvBrandDetail)
            val itemLayout = rootView?.findViewById<LinearLayout>(R.id.itemLayout)
            // When data is null, every binding is skipped and the views keep their layout
            // defaults.
            if (data != null) {
                ivCar?.run {
                    Glide.with(requireContext())
                        .load(data?.logoUrl)
                        .into(this)
                }
                tvLicensePlate?.run {
                    text = data?.licensePlate
                }
                tvBrandName?.run {
                    // The brand name and brand detail fall back to fixed placeholder text when
                    // absent, while the licence plate is assigned as is.
                    text = data?.brandName ?: "未知"
                }
                tvBrandDetail?.run {
                    text = data?.brandDetail ?: "-"
                }
                tvDefault?.run {
                    visibility = if (data?.isDefault!!) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // Tapping the card opens the edit route with the car id converted to a string. If
                // the id is null, the tap does nothing.
                ClickUtils.applySingleDebouncing(itemLayout) {
                    data?.id?.apply {
                        ServiceManager.getInstant().AppRouteService?.editCar(this.toString())
                    }
                }
            }
        }
    }
}

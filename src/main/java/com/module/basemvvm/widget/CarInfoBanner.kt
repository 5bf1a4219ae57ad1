/*
 * A horizontally paged banner that shows one card per car from the car service, or a single
 * add-car card when the service reports none. The pages are fragments held by a ViewPager2Adapter
 * inside a ViewPager2. On construction the banner builds the pager, reads its XML attributes and
 * shows a default add-car page. It then subscribes to the car service. Each list update rebuilds
 * carList and reruns initData, which replaces every adapter page. Page selection posts the
 * matching car to currentShowCar.
 */
package com.module.basemvvm.widget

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
import com.therouter.TheRouter
import java.lang.ref.WeakReference

class CarInfoBanner(context: Context, attr: AttributeSet?) : RelativeLayout(context, attr) {
    private var viewPager: ViewPager2? = null
    private var adapter: ViewPager2Adapter? = null
    /**
     * Page fragments in display order; the adapter is only refilled from this list when initData
     * runs, so edits here show nothing until then.
     */
    private var carList: MutableList<Fragment>

    /**
     * Both stay null when the view is built without attributes, and the fragments then keep their
     * own built-in defaults.
     */
    var cardHeight: Int? = null
    var cardBackground: Int? = null
    /**
     * Set with postValue, so observers get the car later on the main thread. It is set only when
     * the service reports it has cars.
     */
    val currentShowCar = MutableLiveData<ICarService.Car>()

    init {
        // Starting with one add-car page keeps the pager non-empty before the service observer
        // fires. This page gets no arguments, so it ignores the XML card attributes.
        carList = mutableListOf(AddCarFragment())
        // initView must run first, because initLiveData registers callbacks on the viewPager it
        // creates.
        initView(context, attr)
        initLiveData()
    }

    constructor(context: Context) : this(context, null)

    private fun initView(context: Context, attr: AttributeSet? = null) {
        setBackgroundColor(Color.TRANSPARENT)
        gravity = Gravity.CENTER
        clipToPadding = false
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (layoutParams as LayoutParams).setMargins(0, SizeUtils.dp2px(7f), 0, SizeUtils.dp2px(7f))

        if (viewPager == null) {
            viewPager = ViewPager2(context)
            // The pager shares this same LayoutParams object, including the 7dp top and bottom
            // margins.
            viewPager?.layoutParams = layoutParams
        }
        // Chooses the FragmentActivity whose fragment manager hosts the page fragments. Any other
        // context falls back to the top activity, cast to FragmentActivity.
        adapter = when (val host: Any = context) {
            is Fragment -> ViewPager2Adapter(host.requireActivity())
            is FragmentActivity -> ViewPager2Adapter(host)
            else -> ViewPager2Adapter(ActivityUtils.getTopActivity() as FragmentActivity)
        }
        viewPager?.adapter = adapter
        initStyle(context, attr)
        initData()
        addView(viewPager)
    }

    private fun initStyle(context: Context, attrs: AttributeSet? = null) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CarInfoBanner)
            // getDimension returns pixels as a float and toInt truncates it, so 40.7px becomes 40.
            // When the attribute is absent, the default is 40dp converted to pixels.
            cardHeight = typedArray.getDimension(R.styleable.CarInfoBanner_cardHeight, SizeUtils.dp2px(40f).toFloat()).toInt()
            cardBackground = typedArray.getResourceId(R.styleable.CarInfoBanner_cardBackground, R.drawable.bg_f94)
            typedArray.recycle()
        }
    }

    private fun initData() {
        // Clears the adapter and re-adds carList in full, so every call replaces all pages rather
        // than updating them.
        adapter?.removeAll()
        adapter?.notifyDataSetChanged()
        carList.forEach { it -> adapter?.add(it) }
        adapter?.notifyDataSetChanged()

        // The limit matches the page count so every card stays created; three cars give a limit of
        // 3. ViewPager2 rejects 0, so an empty list falls back to 1.
        viewPager?.offscreenPageLimit = if (carList.size == 0) 1 else carList.size
        // Swiping is off with a single page. The canScroll observer below can later set this
        // either way, and whichever runs last wins.
        viewPager?.isUserInputEnabled = if (carList.size <= 1) false else true
        // The pager's child is its internal RecyclerView. 15dp side padding with clipToPadding off
        // lets neighbouring cards show at the edges.
        viewPager?.children?.forEach {
            it.setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
            (it as RecyclerView).clipToPadding = false
        }
    }

    private fun initLiveData() {

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                ServiceManager.getInstant().CarService?.let {
                    if (it.hasCar()) {
                        // The page position is used directly as an index into the service's list.
                        // This matches because the car pages are built from getCarList in the same
                        // order.
                        val car = it.getCarByPosition(position)
                        currentShowCar.postValue(car)
                    }
                }
            }
        })

        // Requires the view's context to be a FragmentActivity or to wrap one; any other context
        // fails this cast.
        ServiceManager.getInstant().CarService?.getIsCanScroll()?.observe(ActivityUtils.getActivityByContext(context) as FragmentActivity) { canScroll ->
            viewPager?.isUserInputEnabled = canScroll
        }

        // Each notification discards every fragment and rebuilds the list from the service, tied
        // to the activity's lifecycle.
        ServiceManager.getInstant().CarService?.observer(ActivityUtils.getActivityByContext(context) as FragmentActivity) {
            carList.clear()
            // This local shadows the field, so the field is reached through this.carList.
            val carList = ServiceManager.getInstant().CarService?.getCarList()
            if (carList != null && carList.size > 0) {
                for (car in carList) {
                    // The car is held weakly. If it is collected, the fragment's reads of its
                    // fields return null.
                    this.carList.add(CarInfoFragment(cardBackground, cardHeight, WeakReference(car)))
                }
            } else {
                this.carList.add(AddCarFragment(cardBackground, cardHeight))
            }
            initData()
        }
    }

    /**
     * One car card showing its logo, licence plate and mileage; tapping it navigates to the record
     * route with the car's id.
     */
    class CarInfoFragment(cardBack: Int? = null, height: Int? = null, car: WeakReference<ICarService.Car>? = null) : Fragment() {
        var rootView: WeakReference<View>? = null
        /**
         * These defaults apply when the constructor arguments are null.
         */
        var cardBackground: Int = R.drawable.bg_f94
        var cardHeight: Int = SizeUtils.dp2px(40f)

        var logoImg: WeakReference<ImageView>? = null

        var data: WeakReference<ICarService.Car>? = null

        init {
            data = car
            cardBack?.let { cardBackground = it }
            height?.let { cardHeight = it }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            rootView = WeakReference(inflater.inflate(R.layout.widget_module_base_mvvm_car_info, container, false))
            return rootView?.get()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val linearLayout = rootView?.get()?.findViewById<LinearLayout>(R.id.itemLayout)
            val params = linearLayout?.layoutParams
            // cardHeight is in pixels and replaces the layout's own height for the card body.
            params?.height = cardHeight
            linearLayout?.layoutParams = params
            linearLayout?.setBackgroundResource(cardBackground)

            logoImg = WeakReference(rootView?.get()?.findViewById<ImageView>(R.id.ivLogo))
            logoImg?.get()?.let {
                Glide.with(requireContext()).load(data?.get()?.logoUrl).into(it)
            }
            rootView?.get()?.findViewById<TextView>(R.id.tvCarNumber)?.let {
                it.text = data?.get()?.licensePlate
            }
            rootView?.get()?.findViewById<TextView>(R.id.tvMileage)?.let {
                it.text = WeakReference("公里数: ${data?.get()?.mileage}km").get()
            }

            rootView?.get()?.setOnClickListener {
                TheRouter.build("/repair/record").withString("title", "车辆档案")
                    .withBoolean("isShowPosition", true)
                    .withString("id", data?.get()?.id.toString()).navigation()
            }
        }
    }

    /**
     * Placeholder card shown when there are no cars; its add text starts the bind-car flow.
     */
    class AddCarFragment(cardBack: Int? = null, height: Int? = null) : Fragment() {
        var rootView: WeakReference<View>? = null
        var cardBackground: Int = R.drawable.bg_f94
        var cardHeight: Int = SizeUtils.dp2px(40f)

        init {
            cardBack?.let { cardBackground = it }
            height?.let { cardHeight = it }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            rootView = WeakReference(inflater.inflate(R.layout.widget_module_base_mvvm_add_car, container, false))
            return rootView?.get()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            initView()
        }

        private fun initView() {
            val relativeLayout = rootView?.get()?.findViewById<RelativeLayout>(R.id.rlAdd)
            val params = relativeLayout?.layoutParams
            params?.height = cardHeight
            relativeLayout?.layoutParams = params
            relativeLayout?.setBackgroundResource(cardBackground)

            // Only the add text reacts to taps, not the whole card. Nothing happens if the app
            // route service is not registered.
            rootView?.get()?.findViewById<TextView>(R.id.tvAdd)?.setOnClickListener {
                ServiceManager.getInstant().AppRouteService?.selectBindCar(false, null, true)
            }
        }
    }
}

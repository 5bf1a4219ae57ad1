/*
 * Shows a one-page ViewPager2 banner for the user's car: a card for the first car from the car
 * service, or an add-car card (static or GIF) when there is none. Construction picks a
 * FragmentActivity for the adapter, reads the styled attributes, loads the starting page and then
 * subscribes to the car service. Each change, and each car-selection result passed to
 * parseActivityResultBySelectCar, clears carList, adds one fragment and calls initData to rebuild
 * the adapter. currentShowCar publishes the car on display, or null while an add card is shown.
 */
package com.module.basemvvm.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.seldenia.base.bean.GetCarListResult
import com.module.basemvvm.R
import com.module.basemvvm.adapter.ViewPager2Adapter
import com.therouter.TheRouter
import java.lang.ref.WeakReference

@SuppressLint("NotifyDataSetChanged")
class CarInfoBannerV2 : RelativeLayout {

    private var viewPager: ViewPager2? = null
    private var adapter: ViewPager2Adapter? = null

    /**
     * The fragments the adapter shows. It starts with a default-constructed GIF add card, so the
     * pager has a page before the car service reports. Every later update clears it and adds
     * exactly one fragment.
     */
    private val carList = mutableListOf<Fragment>(AddCarGifFragment())

    /**
     * Set only through postValue, so observers get the value later on the main thread. It is null
     * whenever an add card replaces the car card.
     */
    val currentShowCar = MutableLiveData<ICarService.Car>()
    /**
     * cardHeight and cardBackground are filled only by initStyle when attributes are given. With
     * the one-argument constructor they stay null, and each fragment keeps its own defaults.
     */
    var cardHeight: Int? = null
    var isShowGifAddCar = false
    var cardBackground: Int? = null


    constructor(context: Context) : super(context) {
        initView(context)
        initLiveData()
    }

    constructor(
        context: Context,
        attr: AttributeSet?
    ) : super(context, attr) {
        initView(context, attr)
        initLiveData()
    }


    private fun initView(
        context: Context,
        attr: AttributeSet? = null
    ) {

        setBackgroundColor(Color.TRANSPARENT)
        gravity = Gravity.CENTER
        clipToPadding = false
        // The pager is given this same LayoutParams instance a few lines below, so both start as
        // full width and wrap-content height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        if (viewPager == null) {
            viewPager = ViewPager2(context)
            viewPager?.layoutParams = layoutParams
        }

        // The adapter needs a FragmentActivity. It takes the fragment's activity first, then the
        // context itself. Otherwise it falls back to the top activity, and that cast needs the top
        // activity to be a FragmentActivity. Unlike hostActivity, this step does not unwrap
        // ContextWrapper layers.
        val mContext: Any = context
        if (mContext is Fragment) {
            adapter =
                ViewPager2Adapter(mContext.requireActivity())
        } else if (context is FragmentActivity) {
            adapter =
                ViewPager2Adapter(context)
        } else {
            adapter =
                ViewPager2Adapter(
                    ActivityUtils.getTopActivity() as FragmentActivity
                )
        }
        viewPager?.adapter = adapter
        // Attributes are read before initData and initLiveData, so cards built later get the
        // configured height and background. The pager is added to this layout only after its
        // adapter and pages are set.
        initStyle(context, attr)
        initData()
        addView(viewPager)

    }

    private fun initStyle(
        context: Context,
        attrs: AttributeSet? = null
    ) {
        attrs?.let {
            val array =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.CarInfoBanner
                )
            // getDimension returns pixels, which are truncated to Int. The default is 78dp in
            // pixels: at density 2.0, 78dp becomes 156px.
            cardHeight = array.getDimension(
                R.styleable.CarInfoBanner_cardHeight,
                SizeUtils.dp2px(78f).toFloat()
            ).toInt()
            // Without the attribute, the same drawable the card fragments use by default is
            // chosen.
            cardBackground = array.getResourceId(
                R.styleable.CarInfoBanner_cardBackground,
                R.drawable.bg_f94
            )
            // Decides which add card appears when the service reports no car.
            isShowGifAddCar = array.getBoolean(
                R.styleable.CarInfoBanner_isShowGif,
                false
            )
            // The TypedArray is recycled only after all three values are read.
            array.recycle()
        }
    }

    /**
     * Rebuilds the pager from carList. It empties the adapter and notifies, then re-adds every
     * fragment in carList order and notifies again.
     */
    private fun initData() {
        adapter?.removeAll()
        adapter?.notifyDataSetChanged()
        carList.forEach { adapter?.add(it) }
        adapter?.notifyDataSetChanged()
        viewPager?.offscreenPageLimit = 1
        // Swiping follows the car service's scroll flag and stays off until it is true.
        viewPager?.isUserInputEnabled =
            ServiceManager.instant.CarService?.getIsCanScroll()?.value == true
    }

    private fun initLiveData() {
        // Both observers are tied to the hosting activity's lifecycle, resolved from the context
        // or its wrapped base contexts.
        ServiceManager.instant.CarService?.getIsCanScroll()?.observe(
            hostActivity()
        ) {
            // Keeps swiping in step with the service flag for as long as the host activity is
            // alive.
            viewPager?.isUserInputEnabled = it
        }
        // The callback's argument is ignored, and the state is read again from the service. Only
        // the first car of the list is shown.
        ServiceManager.instant.CarService?.observer(hostActivity()) {
            carList.clear()
            val car = ServiceManager.instant.CarService?.getCarList()?.firstOrNull()
            // A car card is used only when hasCar is true and the list has a first element. Any
            // other case shows an add card.
            if (
                ServiceManager.instant.CarService?.hasCar() == true
                && car != null
            ) {
                carList.add(
                    CarInfoFragment(
                        cardBackground,
                        cardHeight,
                        WeakReference(car),
                        ServiceManager.instant.CarService?.getCarListCount() == 1
                    )
                )
                // The car is posted before the pager rebuilds, so currentShowCar and the visible
                // card report the same car.
                currentShowCar.postValue(car)
                initData()
            } else {
                if (isShowGifAddCar) {
                    carList.add(AddCarGifFragment(cardBackground, cardHeight))
                } else {
                    carList.add(AddCarFragment(cardBackground, cardHeight))
                }
                // A null value tells observers that no car card is on display.
                currentShowCar.postValue(null)
                initData()
            }
        }
    }


    /**
     * Walks the chain of ContextWrapper base contexts until it finds a FragmentActivity. For
     * example, a theme wrapper around an activity yields that activity on its second step. If no
     * activity is found, it uses the top activity, which must be a FragmentActivity.
     */
    private fun hostActivity(): FragmentActivity {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is FragmentActivity) return ctx
            ctx = ctx.baseContext
        }
        return ActivityUtils.getTopActivity() as FragmentActivity
    }

    // Handles the result of the car selection page opened with request code 100
    fun parseActivityResultBySelectCar(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        // The request code 100 is the one the switch button in CarInfoFragment uses. Results with
        // any other code, a non-OK result or a null intent are ignored.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    try {
                        // The selected car arrives as JSON in the "deFaultCar" extra. It is read
                        // as a GetCarListResult.DataBean, and only its id is used.
                        val stringExtra = intent.getStringExtra("deFaultCar")
                        val gson = GsonUtils.fromJson(
                            stringExtra ?: "",
                            GetCarListResult.DataBean::class.java
                        )

                        // The car is looked up again in the car service by id. If it is not found,
                        // the banner keeps its current card.
                        ServiceManager.instant.CarService?.getCarById(gson.id.toString())?.let {
                            carList.clear()
                            carList.add(
                                CarInfoFragment(
                                    cardBackground,
                                    cardHeight,
                                    WeakReference(it),
                                    ServiceManager.instant.CarService?.getCarListCount() == 1
                                )
                            )
                            currentShowCar.postValue(it)
                            initData()
                        }
                    } catch (e: Exception) {
                        // A failure in parsing or lookup is only logged, and the banner stays as
                        // it was.
                        e.printStackTrace()
                    }
                }

            }
        }
    }


    /**
     * Card for a single car. The no-argument constructor is the one the fragment framework uses
     * when it re-creates a fragment. In that case data is null, and the text fields show null
     * values.
     */
    class CarInfoFragment : Fragment {

        var rootView: WeakReference<View>? = null
        var data: WeakReference<ICarService.Car>? = null

        var logoImg: WeakReference<ImageView>? = null

        /**
         * These defaults apply when the banner passes null height or background.
         */
        var cardBackground = R.drawable.bg_f94
        var cardHeight = SizeUtils.dp2px(40f)
        var isAlone = false

        constructor()

        constructor(
            cardBackground: Int?,
            cardHeight: Int?,
            data: WeakReference<ICarService.Car>?,
            isAlone: Boolean = false
        ) {
            this.data = data
            cardBackground?.let {
                this.cardBackground = it
            }
            cardHeight?.let {
                this.cardHeight = it
            }
            this.isAlone = isAlone
        }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The view is held only through a WeakReference, and onViewCreated reaches every child
            // through it.
            rootView =
                WeakReference(
                    View.inflate(
                        context,
                        R.layout.widget_module_base_mvvm_car_info_v2,
                        container
                    )
                )
            return rootView?.get()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
            super.onViewCreated(view, savedInstanceState)
            // The configured height and background go onto itemLayout, not onto the fragment's
            // root.
            rootView?.get()?.findViewById<LinearLayout>(R.id.itemLayout)?.let {
                val layoutParams = it.layoutParams
                layoutParams?.height = cardHeight
                it.layoutParams = layoutParams
                it.setBackgroundResource(cardBackground)
            }
            logoImg =
                WeakReference(rootView?.get()?.findViewById<ImageView>(R.id.ivLogo))

            // The logo is loaded from the car's logoUrl. The ImageView is also held weakly, like
            // the root.
            logoImg?.get()?.let {
                com.bumptech.glide.Glide.with(requireContext())
                    .load(data?.get()?.logoUrl)
                    .into(it)
            }
            rootView?.get()?.findViewById<TextView>(R.id.tvCarNumber)?.let {
                it.text = data?.get()?.licensePlate
            }

            // The label is built from the mileage with a km suffix; for example, a mileage of 1200
            // ends in "1200km". A null car or null mileage puts the text null into the label.
            rootView?.get()?.findViewById<TextView>(R.id.tvMileage)?.run {
                text = WeakReference(
                    String(
                        "公里数: ${
                            data?.get()?.mileage
                        }km".toCharArray()
                    )
                ).get()
            }


            // A tap on the card passes the car's id, converted with toInt and back to a string, to
            // the edit-car route.
            rootView?.get()?.setOnClickListener {
                data?.get()?.id
                    ?.toInt()?.let {
                        ServiceManager.instant.AppRouteService?.editCar(it.toString())
                    }
            }

            rootView?.get()?.findViewById<TextView>(R.id.tvSwitch)?.apply {
                if (isAlone) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // Opens the selection page with request code 100. The host must pass the
                    // result on to parseActivityResultBySelectCar for the banner to change.
                    setOnClickListener {
                        TheRouter.build("/select/car")
                            .navigation(requireActivity(), 100)
                    }
                }
            }
        }
    }

    /**
     * Add card without animation. Its default height is 40dp, and the height and background are
     * applied to rlAdd.
     */
    class AddCarFragment : Fragment {

        var rootView: WeakReference<View>? = null

        var cardBackground = R.drawable.bg_f94
        var cardHeight = SizeUtils.dp2px(40f)

        constructor()

        constructor(
            cardBackground: Int?,
            cardHeight: Int?,
        ) {
            cardBackground?.let {
                this.cardBackground = it
            }
            cardHeight?.let {
                this.cardHeight = it
            }
        }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            rootView =
                WeakReference(
                    View.inflate(
                        context,
                        R.layout.widget_module_base_mvvm_add_car,
                        container
                    )
                )
            return rootView?.get()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
            super.onViewCreated(view, savedInstanceState)
            rootView?.get()?.findViewById<RelativeLayout>(R.id.rlAdd)?.let {
                val layoutParams = it.layoutParams
                layoutParams?.height = cardHeight
                it.layoutParams = layoutParams
                it.setBackgroundResource(cardBackground)
            }
            rootView?.get()?.findViewById<TextView>(R.id.tvAdd)?.setOnClickListener {
                // This card calls selectBindCar with explicit arguments, while the GIF card calls
                // it with none.
                ServiceManager.instant.AppRouteService?.selectBindCar(false, null, true)
            }
        }
    }

    /**
     * Add card with an animated GIF. Its default height of 78dp matches the default in initStyle.
     * The height is applied to the GIF image view.
     */
    class AddCarGifFragment : Fragment {

        var rootView: WeakReference<View>? = null

        var cardBackground = R.drawable.bg_f94
        var cardHeight = SizeUtils.dp2px(78f)

        constructor()

        constructor(
            cardBackground: Int?,
            cardHeight: Int?,
        ) {
            cardBackground?.let {
                this.cardBackground = it
            }
            cardHeight?.let {
                this.cardHeight = it
            }
        }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            rootView =
                WeakReference(
                    View.inflate(
                        context,
                        R.layout.widget_module_base_mvvm_add_car_gif,
                        container
                    )
                )
            return rootView?.get()
        }

        override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
        ) {
            super.onViewCreated(view, savedInstanceState)

            rootView?.get()?.findViewById<ImageView>(R.id.ivBackground)?.let { imageView ->
                val layoutParams = imageView.layoutParams
                layoutParams?.height = cardHeight
                imageView.layoutParams = layoutParams
                // Glide is bound to this fragment, and the GIF is scaled with centerCrop to the
                // resized view.
                Glide.with(this)
                    .asGif()
                    .load(R.drawable.img_gif_add_car)
                    .centerCrop()
                    .into(imageView)
            }
            rootView?.get()?.findViewById<TextView>(R.id.tvAdd)?.setOnClickListener {
                ServiceManager.instant.AppRouteService?.selectBindCar()
            }
        }
    }


}

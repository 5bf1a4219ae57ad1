/*
 * A full-width vertical banner that hosts a ViewPager2 showing one detail page for the car chosen
 * from the car service. initDataObserver subscribes to the service, picks a car on each
 * notification, puts a single CarInfoDetailFragment into carList, publishes the car to
 * currentShowCar and calls initData, which rebuilds the pager adapter from carList. The page's
 * switch button opens the car selection screen with request code 100, and the host must pass that
 * result to parseActivityResultBySelectCar, which either sets newest-car mode or makes the chosen
 * car the default and rebuilds the page. The hosting context, or the top activity, must be a
 * FragmentActivity because the adapter is built from it.
 */
package com.calrafen.module_main.v6.used_car.widget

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
import java.util.concurrent.atomic.AtomicBoolean

class CarInfoDetailBanner : LinearLayout{

    private var viewPager: ViewPager2? = null

    private var adapter: ViewPager2Adapter? = null

    /**
     * Pages waiting to be shown; every path that fills it adds exactly one fragment, and initData
     * hands only the first to the adapter.
     */
    private var carList: MutableList<Fragment> = mutableListOf()

    private var scrollview: HorizontalListRecyclerView? = null

    /**
     * When true, the observer shows the car with the highest id instead of the first in the list;
     * nothing in this class sets it back to false.
     */
    val isShowNewCar: AtomicBoolean = AtomicBoolean(false)

    constructor(context: Context) : super(context){
        initView()
        initLiveData()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr){
        initView()
        initLiveData()
    }

     /**
      * The car currently displayed; setCurrentShowCar sets it at once, while
      * parseActivityResultBySelectCar uses postValue.
      */
     val currentShowCar: MutableLiveData<ICarService.Car> = MutableLiveData<ICarService.Car>()

    fun setCurrentShowCar(car: ICarService.Car?){
        currentShowCar.value = car
    }

    private fun initView(){
        orientation = VERTICAL
        gravity = Gravity.CENTER
        clipToPadding = false

        // The pager later receives this same params object, so both the banner and the pager fill
        // the width and wrap their height.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        val params = layoutParams as LayoutParams
        params.setMargins(0, 0, 0, 0)

        if (viewPager == null) {
            viewPager = ViewPager2(context).apply {
                layoutParams = this@CarInfoDetailBanner.layoutParams
            }
        }

        when (val mContext: Any? = context) {
            is Fragment -> {
                adapter = ViewPager2Adapter(mContext.requireActivity())
            }
            is FragmentActivity -> {
                adapter = ViewPager2Adapter(mContext)
            }
            else -> {

                // Fallback when the context is neither type; the cast throws if the top activity
                // is not a FragmentActivity.
                val topActivity = ActivityUtils.getTopActivity()
                adapter = ViewPager2Adapter(topActivity as FragmentActivity)
            }
        }


        viewPager?.adapter = adapter

        // With carList still empty this clears the adapter, sets the offscreen limit to 1 and
        // turns off swiping.
        initData()


        addView(viewPager)

    }

    /**
     * The context must be a FragmentActivity for the observer cast; carId is used only on the
     * first load, while carList is still empty.
     */
    fun initDataObserver(carId: String? = null){
       ServiceManager.getInstant().CarService?.observer(context as FragmentActivity) {
           val carList = ServiceManager.getInstant().CarService?.getCarList()
           if (ServiceManager.getInstant().CarService?.hasCar() == true) {
               // Example: ids 3, 7, 5 sort to 3, 5, 7, and last gives car 7; otherwise the
               // service's list order decides.
               val currShowCar = if (isShowNewCar.get()) {
                        carList?.sortedBy { it.id }?.last()!!
               } else {
                   carList?.first()!!
               }
               // First load with an id: show the car with that id, falling back to the first car;
               // later notifications take the else branch.
               if (!carId.isNullOrEmpty() && this.carList.size <= 0) {
                   this.carList.clear()
                   this.carList.add(
                       CarInfoDetailFragment(if (isShowNewCar.get()) {
                            currShowCar!!
                       }else {
                           ServiceManager.getInstant().CarService?.getCarById(carId) ?: carList!!.first()
                  })
                   )


                   setCurrentShowCar(if (isShowNewCar.get()) {
                       currShowCar!!
                   } else {
                       // Here the LiveData falls back to the service's default car, while the
                       // fragment above falls back to the first car.
                       ServiceManager.getInstant().CarService?.getCarById(carId) ?:
                      ServiceManager.getInstant().CarService?.getDefaultCar()
                   })

               } else {

                   this.carList.clear()
                   this.carList.add(CarInfoDetailFragment(currShowCar!!))

                   setCurrentShowCar(currShowCar!!)


               }
           } else {
               // No cars: the empty list makes initData remove every page.
               this.carList.clear()
           }

           initData()

       }
    }

    /**
     * Rebuilds the adapter from scratch on every call, so each call replaces any page already
     * shown.
     */
    private fun initData() {

        adapter?.removeAll()
        if (carList.size > 0) {
            adapter?.add(carList.first())
        }
        adapter?.notifyDataSetChanged()
        // ViewPager2 rejects a limit of 0, so an empty list still sets 1.
        viewPager?.offscreenPageLimit = if (carList.size == 0) 1 else carList.size
        // Swiping is allowed only with more than one page; since carList holds at most one, it
        // stays off.
        viewPager?.isUserInputEnabled = carList.size > 1
    }

    /**
     * Acts only on request code 100, the code the fragment's switch button uses. Newest-car mode
     * only sets the flag, and the page changes on the next observer notification.
     */
    fun parseActivityResultBySelectCar(requestCode: Int, resultCode: Int, intent: Intent?, isNeedShowNewCar: Boolean){
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            // Any exception from parsing or lookup is printed and the call returns without
            // changing the page.
            try {
                if (isNeedShowNewCar) {
                    isShowNewCar.set(true)
                } else {
                    val data = intent.getStringExtra("deFaultCar") ?: ""
                    val car = GsonUtils.fromJson(data, GetCarListResult.DataBean::class.java)

                    ServiceManager.getInstant().CarService?.let {
                        val currShowCar = it.getCarById(car.id.toString())
                        // Only a car the service still knows is made default, published and shown.
                        if (currShowCar != null) {
                            ServiceManager.getInstant().CarService?.setDefaultCarById(car.id.toString())
                            currentShowCar.postValue(currShowCar!!)
                            carList.clear()
                            carList.add(CarInfoDetailFragment(currShowCar!!))
                            initData()
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

        private fun initLiveData() {
        }

    /**
     * The car arrives through the secondary constructor; the no-argument constructor leaves data
     * null, and initView then fills nothing.
     */
    class CarInfoDetailFragment(): Fragment() {

        var rootView: View? = null

        var data: ICarService.Car? = null

        constructor(data: ICarService.Car):this(){
            this.data = data
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            rootView = View.inflate(context, R.layout.widget_used_car_car_info_detail_v6, container)

            return rootView!!

        }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            initView()
        }


        private fun initView() {
            val ivCar         = rootView?.findViewById<ImageView>(R.id.iv_car)

            val tvSwitch      = rootView?.findViewById<TextView>(R.id.tvSwitch)
            val tvLicensePlate  = rootView?.findViewById<TextView>(R.id.tv_license_plate)

            val tvDefault     = rootView?.findViewById<TextView>(R.id.tvDefault)
            val tvSetDefault  = rootView?.findViewById<TextView>(R.id.tvSetDefault)

            val tvBrandName   = rootView?.findViewById<TextView>(R.id.tvBrandName)

            val tvBrandDetail = rootView?.findViewById<TextView>(R.id.tvBrandDetail)


            // Views are filled only when a car is set.
            data?.let {

                ivCar?.let {
                    Glide.with(requireContext()).load(data!!.logoUrl).into(it)
                }

                tvLicensePlate?.text = data?.licensePlate

                // A missing brand name or detail shows a fixed placeholder text instead.
                tvBrandName?.text = data?.brandName ?: "未知"
                tvBrandDetail?.text = data?.brandDetail ?: "-"


                tvDefault?.visibility = if (data?.isDefault == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The switch button shows only when the service reports more than one car; a
                // missing service counts as 0.
                tvSwitch?.visibility = if ((ServiceManager.getInstant().CarService?.getCarListCount() ?: 0) > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                tvSwitch?.let {
                    it.setOnClickListener {
                        // The result returns to the top activity's onActivityResult with code 100,
                        // which must forward it to parseActivityResultBySelectCar.
                        TheRouter.build("/select/car").navigation(ActivityUtils.getTopActivity(), 100)
                    }
                }
            }

        }

    }

}

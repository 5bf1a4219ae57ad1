/*
 * Lets the user pick a car from a banner, enter valuation inputs for it, request a valuation and
 * then view the result. The map caches each car's inputs and its last valuation response by car
 * id. When the banner's car changes, the bottom container shows the result fragment if that car
 * has a stored response and the edit fragment if not. Submitting from the edit fragment records
 * the car id before the request, and the valuation observer stores the response on that car.
 * initView must run before initData, because initView creates the fragments and seeds the map.
 */
package com.calrafen.module_main.v5.used_car.ui

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.FragmentUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.used_car.vm.UsedCarViewModel
import com.calrafen.module_main.v6.used_car.widget.CarInfoDetailBanner
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetCarValuationResult
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import kotlin.LazyThreadSafetyMode

class UsedCarActivity : BaseActivity<UsedCarViewModel>() {

    /**
     * Keys are car ids as strings; entries are seeded from the car service and replaced when the
     * edit fragment submits.
     */
    private val map by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mutableMapOf<String, CarInfoData>() }

    private var editFragment: UsedCarEditFragment? = null
    private var resultFragment: UsedCarResultFragment? = null

    /**
     * Id of the most recently submitted car; the valuation observer attaches the response to this
     * entry.
     */
    private var pendingCarId: String? = null

    private val mCarInfoBanner by lazy {
        findViewById<CarInfoDetailBanner>(R.id.mCarInfoBanner)
    }

    override fun initLayoutId(): Int = R.layout.activity_used_car

    override fun initTitleBar() {

        setTitleText("")

        setStatusBarColor(0)
    }

    override fun initView() {

        ServiceManager.instant.MobClickPointService?.make("HOME_ICON_12_20220920")

        // A missing area code or mileage is sent as an empty string and a missing date as 0.
        editFragment = UsedCarEditFragment { map[it.carId] = it; pendingCarId = it.carId; viewModel?.getCarValuation(it.carId, it.areaCode ?: "", it.mileage ?: "", it.date ?: 0L) }
        // Clearing the stored result makes the banner pick the edit fragment for this car next
        // time, and the edit fragment is shown again with the same inputs.
        resultFragment = UsedCarResultFragment { data -> data.result = null; editFragment?.let { FragmentUtils.replace(supportFragmentManager, it, R.id.layoutBottom); it.initView(); it.initData(); it.setNewCarInfo(data) } }

        // Seeds each car with its plate, registration time as the date and mileage_2 as text; area
        // fields and result start as null.
        ServiceManager.instant.CarService?.getCarList()?.forEach { map[it.id.toString()] = CarInfoData(it.id.toString(), it.licensePlate, null, null, it.regDateTime, it.mileage_2.toString(), null) }
    }

    override fun initData() {
        mCarInfoBanner.initDataObserver()

        mCarInfoBanner.currentShowCar.observe(this) {
            map[it?.id.toString()]?.let { data ->
                if (data.result == null) editFragment?.let {
                    FragmentUtils.replace(supportFragmentManager, it, R.id.layoutBottom)
                    it.initView()
                    it.initData()
                    it.setNewCarInfo(data)
                } else resultFragment?.let {
                    FragmentUtils.replace(supportFragmentManager, it, R.id.layoutBottom)
                    it.initData()
                    it.setNewCarInfo(data)
                }

            }
        }

        viewModel?.getGetCarValuationResult()?.observe(this) { response ->
            response?.let {
                // Only code 0 with non-empty data counts; the result is stored on the car that was
                // submitted and shown only if that car is still showing.
                if (it.code == 0 && !it.data.isNullOrEmpty()) {
                    pendingCarId?.let { id ->
                        map[id]?.let {
                            it.result = response
                            // The result is stored in every case but is only displayed if the
                            // submitted car is still the one showing.
                            if (mCarInfoBanner.currentShowCar.value?.id.toString() == id) {
                                resultFragment?.let { it2 -> FragmentUtils.replace(supportFragmentManager, it2, R.id.layoutBottom); it2.initData(); it2.setNewCarInfo(it) }
                            }
                        }
                    }
                }
            }
        }

        viewModel?.queryAreaForTwoLevel()
    }

    override fun initIntent() {

    }


    override fun initViewModel(): Class<UsedCarViewModel> {
        return UsedCarViewModel::class.java
    }

    /**
     * Fields are var, so entries are updated in place and the map keeps the same object.
     */
    data class CarInfoData(val carId :String, val licensePlateNumber: String?, var areaCode: String? = null, var areaName: String? = null, var date: Long? = null, var mileage: String? = null, var result: BaseResponse<GetCarValuationResult>? = null)

}

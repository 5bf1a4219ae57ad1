/*
 * Collects a used car's registration date, registration city and mileage into one CarInfoData
 * object and passes it back through the constructor callback. setNewCarInfo supplies that object
 * and fills the fields. Each editor (date picker, city popup, mileage watcher) writes into the
 * same object and then calls checkStatus, which enables submit only when all required values are
 * present. The city popup exists only after the two-level area query succeeds with data. When the
 * city is missing but a plate number is present, the area is looked up from the plate and written
 * back the same way.
 */
package com.calrafen.module_main.v5.used_car.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.used_car.vm.UsedCarViewModel
import com.calrafen.module_main.v5.used_car.widget.UsedCarRegistrationCityPickView
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.BasePopupView
import com.module.basemvvm.base.BaseFragment
import com.wheelpicker.DataPicker
import com.wheelpicker.PickOption
import java.util.Date

class UsedCarEditFragment(val callback: (data: UsedCarActivity.CarInfoData) -> Unit) :
    BaseFragment<UsedCarViewModel>() {
    private val tvDateOfRegistration by lazy { mRootView?.findViewById<TextView>(R.id.tvDateOfRegistration) }
    internal val tvRegistrationCity by lazy { mRootView?.findViewById<TextView>(R.id.tvRegistrationCity) }
    private val etMileage by lazy { mRootView?.findViewById<EditText>(R.id.etMileage) }
    private val tvSubmit by lazy { mRootView?.findViewById<RoundTextView>(R.id.tvSubmit) }
    private var cityPickView: BasePopupView? = null

    /**
     * Stays null until setNewCarInfo runs, so edits made before that are dropped by the safe calls
     * and the submit button stays disabled.
     */
    var data: UsedCarActivity.CarInfoData? = null

    override fun initLayoutId(): Int? {
        return R.layout.fragment_used_car_edit
    }

    override fun initView() {
        ClickUtils.applySingleDebouncing(tvDateOfRegistration) {
            DataPicker.pickDate(
                requireActivity(),
                Date(data?.date ?: System.currentTimeMillis()),
                getPickDefaultOptionBuilder(requireActivity())
                    .setMiddleTitleText("请选择时间")
                    .setDateWitchVisible(14)
                    .setAheadYears(20)
                    .setAfterYears(0)
                    .build()
            ) { date ->
                data?.date = date.time
                tvDateOfRegistration?.text = TimeUtils.millis2String(
                    data?.date ?: System.currentTimeMillis(),
                    "yyyy年MM月dd日"
                )
                checkStatus()
            }
        }
        ClickUtils.applySingleDebouncing(tvRegistrationCity) {
            // cityPickView is still null until the area list has loaded, so taps before then do
            // nothing.
            cityPickView?.show()
        }
        etMileage?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's current text rather than s; clearing the field stores an empty
                // string, which checkStatus treats as missing.
                data?.mileage = etMileage?.text.toString()
                checkStatus()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        ClickUtils.applySingleDebouncing(tvSubmit) {
            LogUtils.d(
                "UsedCar",
                "areaCode ${data?.areaCode} && areaName ${data?.areaName} && mileage ${data?.mileage}"
            )
            checkStatus()
            // Hands over the shared object itself, so later edits in this fragment still change
            // what the receiver holds.
            callback(data!!)
        }
    }

    override fun initData() {
        viewModel?.getQueryAreaForTwoLevelResult()?.observe(this) {
            if (it != null && it.code == 0) {
                if (!it.data.isNullOrEmpty()) {
                    // The popup's selection callback stores code and name together, keeping both
                    // fields paired for checkStatus.
                    cityPickView = UsedCarRegistrationCityPickView.build(it.data!!,
                        { areaCode, areaName ->
                            data?.areaCode = areaCode
                            data?.areaName = areaName
                            tvRegistrationCity?.text = areaName
                            checkStatus()
                        }
                    )
                }
            }
        }
        viewModel?.getGetAreaByLicensePlateResult()?.observe(this) {
            if (it != null && it.code == 0 && it.data != null) {
                data?.areaCode = it.data?.areaCode
                data?.areaName = it.data?.areaName
                // Only a code-0 response with data overwrites the city, so a failed plate lookup
                // leaves the previous values untouched.
                tvRegistrationCity?.text = data?.areaName ?: ""

                checkStatus()
            }
        }
        // Both observers are registered before the request starts, so the result is never emitted
        // before anything is listening.
        viewModel?.queryAreaForTwoLevel()
    }

    override fun initIntent() {
    }

    override fun initTitleBar() {
    }

    override fun initViewModel(): Class<UsedCarViewModel> {
        return UsedCarViewModel::class.java
    }

    override fun onVisible() {
    }

    private fun getPickDefaultOptionBuilder(activity: Context): PickOption.Builder {
        return PickOption.getPickDefaultOptionBuilder(activity).setAheadYears(20).setAfterYears(0)
            .setLeftTitleText("取消").setRightTitleText("确定")
    }

    /**
     * Requires a date, a non-empty mileage, area name and area code; any missing value greys the
     * button and disables clicks.
     */
    internal fun checkStatus() {
        if (data?.date != null && !data?.mileage.isNullOrEmpty() && !data?.areaName.isNullOrEmpty() && !data?.areaCode.isNullOrEmpty()) {
            tvSubmit?.isEnabled = true
            tvSubmit?.delegate?.setBackgroundColor(resources.getColor(R.color.cl_fd5b20))
            tvSubmit?.setTextColor(Color.WHITE)
        } else {
            tvSubmit?.isEnabled = false
            tvSubmit?.delegate?.setBackgroundColor(Color.parseColor("#FFEBEBEB"))
            tvSubmit?.setTextColor(Color.parseColor("#FFCACACA"))
        }
    }

    fun setNewCarInfo(data: UsedCarActivity.CarInfoData) {
        this.data = data
        tvDateOfRegistration?.text = if (data.date == null) {
            ""
        } else {
            TimeUtils.millis2String(data.date!!, "yyyy年MM月dd日")
        }
        tvRegistrationCity?.text = data.areaName ?: ""
        try {
            // Mileage is parsed as a double and truncated for display. For example, "12345.6"
            // shows as "12345", while "0" or negatives show empty. Text that is not a number
            // throws, and the catch clears the field. setText fires the text watcher, so
            // data.mileage is replaced by the displayed text.
            if ((data.mileage?.toDouble() ?: 0.0) > 0.0) {
                etMileage?.setText(
                    data.mileage?.toDouble()?.toLong()?.toString()
                        ?: ""
                )
            } else {
                etMileage?.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            etMileage?.setText("")
        }
        checkStatus()
        // Runs after checkStatus, so the button stays disabled until the plate lookup fills in the
        // city.
        if (data.areaName.isNullOrEmpty() && !data.licensePlateNumber.isNullOrEmpty()) {
            viewModel?.getAreaByLicensePlate(data.licensePlateNumber)
        }
    }
}

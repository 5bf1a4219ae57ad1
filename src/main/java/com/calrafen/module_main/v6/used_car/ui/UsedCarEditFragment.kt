/*
 * Shows a three-row form for the registration date, registration area and current mileage of the
 * car the view model marks as shown, and enables the submit button once all of them are filled in.
 * Each user action writes straight into that car's entry in viewModel.map. It then replaces the
 * matching row in listMenu and re-runs checkStatus, so the map, not the views, holds the form
 * state. Area values come from two sources: the cascading city picker, built once the two-level
 * area list arrives, and a license-plate lookup that the car observer starts. Rows are addressed
 * by position (date at 0, area at 1, mileage at 2), so every update depends on that order.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.mine.widget.ListMenuViewV5
import com.calrafen.module_main.v6.used_car.UsedCarViewModel
import com.calrafen.module_main.v6.used_car.widget.UsedCarRegistrationCityPickView
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.BasePopupView
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.build
import com.wheelpicker.DataPicker
import com.wheelpicker.PickOption

import java.util.Date

/**
 * Edit form for the registration date, registration area and mileage of the car in currentShowCar.
 * Values are stored in viewModel.map under the car id turned into a string; when no car is shown,
 * that key is the text "null". callback runs after a submit tap. A form the system re-creates has
 * none until its page shows a new form with one in its place, as it does for each car it shows.
 */
class UsedCarEditFragment(val callback: () -> Unit = {}) : BaseFragment<UsedCarViewModel>() {
    // Holds the form rows; positions 0 and 1 are replaced by index in the update paths below, and
    // a car switch replaces all three.
    internal var listMenu: ListMenuViewV5? = null
    private var tvSubmit: RoundTextView? = null

    // One arrow drawable handed to listMenu for all rows; it is created on first access in
    // initView.
    private val arrow by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDrawable(R.drawable.ic_right_arrow_gray_used_car).build()
    }
    // Single text size shared by every right-hand value and hint, the mileage input and its unit
    // label.
    internal val rightTextSize by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { 15F }
    override fun initLayoutId(): Int = R.layout.fragment_used_car_edit_v6

    override fun initTitleBar() {
    }

    override fun initViewModel(): Class<UsedCarViewModel> = UsedCarViewModel::class.java

    // Scoped to the hosting activity, so every other caller asking this activity's provider for
    // UsedCarViewModel gets the same instance, with the same map and currentShowCar.
    override fun getActivityViewModel(): UsedCarViewModel = ViewModelProvider(requireActivity()).get(
        UsedCarViewModel::class.java
    )

    override fun onVisible() {
    }

    override fun initIntent() {

    }

    // Builds placeholder rows with empty values and hints; the currentShowCar observer in initData
    // replaces them with the stored values of the car being shown.
    override fun initView() {
        mRootView.let {
            listMenu = it?.findViewById(R.id.listMenu)
            tvSubmit = it?.findViewById(R.id.tvSubmit)
            listMenu?.setArrow(arrow!!)
            /*数据初始化*/
            listMenu?.setNewData(
                mutableListOf(
                    ListMenuViewV5.Item(
                        leftText = "上牌日期",
                        rightView = {
                            listMenu?.createRightTextView(
                                text = "",
                                hint = "请选择",
                                textSize = rightTextSize
                            )
                        },
                        onClick = {
                            createTimePick()
                        }
                    ),
                    ListMenuViewV5.Item(
                        leftText = "上牌地区",
                        rightView = {
                            listMenu?.createRightTextView(
                                text = "",
                                hint = "请选择",
                                textSize = rightTextSize
                            )
                        },
                        onClick = {
                            showCurrentCityPick()
                        }
                    ),
                    ListMenuViewV5.Item(
                        leftText = "当前公里数",
                        rightView = {
                            View.inflate(
                                context,
                                R.layout.widget_used_car_exact_edit_mileage,
                                null
                            ).apply {
                                findViewById<EditText>(R.id.etMileage)?.apply {
                                    setText("")
                                }
                            }
                        }
                    )
                ), SizeUtils.dp2px(15f)
            )
            // Debounced so a quick double tap does not run the callback twice. checkStatus runs
            // first so the button state matches the stored data before the callback runs.
            ClickUtils.applySingleDebouncing(tvSubmit) {
                checkStatus()
                callback.invoke()
            }
        }
    }

    // Registers three observers on the view model; the final checkStatus sets the button state
    // before any of them has emitted.
    override fun initData() {
        viewModel?.apply {
            // Only a result with code 0 and a non-empty list builds a picker; any other result
            // leaves cityPickView as it was, so showCurrentCityPick does nothing until a usable
            // list has arrived.
            queryAreaForTwoLevelResult?.observe(this@UsedCarEditFragment) {
                if (it?.code == 0) {
                    it.data?.let { item ->
                        if (item.isNotEmpty()) {
                            // Each accepted emission replaces the picker. Its selection callback
                            // reads the map key inside the callback, so the picked codes land on
                            // the car shown at selection time, not the car shown when the list
                            // arrived.
                            cityPickView =
                                UsedCarRegistrationCityPickView.build(
                                    Color.parseColor("#fd5b20"),
                                    it.data!!
                                ) { areaCode, areaName, parentCode ->
                                    viewModel?.map
                                        ?.get(viewModel?.currentShowCar?.value?.id.toString())
                                        ?.apply {
                                            this.areaCode = areaCode
                                            this.areaName = areaName
                                            this.parentCode = parentCode
                                        }
                                    // Replaces the area row at index 1 with one showing the picked
                                    // name; its click handler reopens the picker so the choice can
                                    // be changed.
                                    this@UsedCarEditFragment.listMenu?.updateData(
                                        newItem = ListMenuViewV5.Item(
                                            leftText = "上牌地区",
                                            rightView = {
                                                this@UsedCarEditFragment.listMenu?.createRightTextView(
                                                    areaName,
                                                    rightTextSize,
                                                    Color.parseColor("#333333"),
                                                    "请选择"
                                                )
                                            },
                                            onClick = {
                                                showCurrentCityPick()
                                            }
                                        ),
                                        oldIndex = 1, padding = SizeUtils.dp2px(15f)
                                    )
                                    checkStatus()
                                }
                        }
                    }
                }
            }

            // A successful lookup with data overwrites any area already stored for the shown car,
            // including one the user picked; a failed or empty result leaves the stored area
            // untouched.
            getAreaByLicensePlateResult?.observe(this@UsedCarEditFragment) {
                if (it?.code == 0 && it.data != null) {
                    viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.apply {
                        this.areaCode = it.data?.areaCode
                        this.areaName = it.data?.areaName
                        this.parentCode = it.data?.parentCode
                    }
                    // Same row-1 rebuild as after a picker selection, with a null areaName turned
                    // into empty text.
                    this@UsedCarEditFragment.listMenu?.updateData(
                        newItem = ListMenuViewV5.Item(
                            leftText = "上牌地区",
                            rightView = {
                                this@UsedCarEditFragment.listMenu?.createRightTextView(
                                    it.data?.areaName ?: "",
                                    rightTextSize,
                                    Color.parseColor("#333333"),
                                    "请选择"
                                )
                            },
                            onClick = {
                                showCurrentCityPick()
                            }
                        ),
                        oldIndex = 1, padding = SizeUtils.dp2px(15f)
                    )
                    checkStatus()
                }
            }

            // Each car switch rebuilds all three rows from that car's stored values. A missing
            // date shows the hint, and checkStatus keeps submit disabled until one is picked.
            viewModel?.currentShowCar?.observe(this@UsedCarEditFragment) { it ->
                viewModel?.map?.get(it?.id.toString())?.apply carData@{
                    // Unlike initView, these rows read the entry bound as carData. If the map has
                    // no entry for this car, apply is skipped and the rows already on screen stay
                    // as they are.
                    listMenu?.setNewData(
                        mutableListOf(
                            ListMenuViewV5.Item(
                                leftText = "上牌日期",
                                rightView = {
                                    listMenu?.createRightTextView(
                                        text = this.date?.let { d ->
                                            TimeUtils.millis2String(d, "yyyy年MM月dd日")
                                        } ?: "",
                                        textColor = Color.parseColor("#333333"),
                                        hint = "请选择",
                                        textSize = rightTextSize
                                    )
                                },
                                onClick = {
                                    createTimePick()
                                }
                            ),
                            ListMenuViewV5.Item(
                                leftText = "上牌地区",
                                rightView = {
                                    listMenu?.createRightTextView(
                                        text = this.areaName ?: "",
                                        rightTextSize,
                                        Color.parseColor("#333333"),
                                        "请选择"
                                    )
                                },
                                onClick = {
                                    showCurrentCityPick()
                                }
                            ),
                            ListMenuViewV5.Item(
                                leftText = "当前公里数",
                                rightView = {
                                    View.inflate(
                                        context,
                                        R.layout.widget_used_car_exact_edit_mileage,
                                        null
                                    ).apply {
                                        findViewById<EditText>(R.id.etMileage)?.apply etMileage@{
                                            setTextSize(this@UsedCarEditFragment.rightTextSize)
                                            // A stored "0" and an empty or null mileage are all
                                            // shown as an empty box. Example: a car stored with
                                            // "0" shows nothing, the sync below then stores "",
                                            // and checkStatus keeps submit disabled until a number
                                            // is typed.
                                            if (this@carData.mileage == "0" || this@carData.mileage.isNullOrEmpty()) {
                                                setText("")
                                            } else {
                                                setText(this@carData.mileage)
                                            }
                                            /*同步输入框当前内容到当前车辆数据*/
                                            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.apply {
                                                // The watcher is attached only after this, so the
                                                // setText above is not reported to it; the trimmed
                                                // text is written back here instead. Example: stored
                                                // " 120 " is displayed as is and stored again as
                                                // "120".
                                                this.mileage = this@etMileage.text.trim().toString()
                                            }

                                            // Each rebuild inflates a fresh EditText with its own
                                            // watcher. The watcher reads the shown car anew on
                                            // every change, so input is saved under the car shown
                                            // at typing time.
                                            addTextChangedListener(object : TextWatcher {
                                                override fun beforeTextChanged(
                                                    s: CharSequence?,
                                                    start: Int,
                                                    count: Int,
                                                    after: Int
                                                ) {
                                                }

                                                override fun onTextChanged(
                                                    s: CharSequence?,
                                                    start: Int,
                                                    before: Int,
                                                    count: Int
                                                ) {
                                                    // Stores the trimmed full text on every change, so
                                                    // input of only spaces becomes "" and disables
                                                    // submit through the check that follows.
                                                    viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.apply {
                                                        this.mileage = this@etMileage.text.trim().toString()
                                                    }
                                                    checkStatus()
                                                }

                                                override fun afterTextChanged(s: Editable?) {
                                                }
                                            })
                                        }
                                        findViewById<TextView>(R.id.tvMileageUnit)?.apply {
                                            setTextSize(this@UsedCarEditFragment.rightTextSize)
                                        }
                                    }
                                }
                            )
                        ), SizeUtils.dp2px(15f)
                    )
                }
                // A car with a license plate triggers an area lookup; the answer arrives later
                // through getAreaByLicensePlateResult and overwrites row 1. A null car or plate
                // skips the lookup.
                it?.let { car ->
                    car.licensePlate?.let { licensePlate ->
                        viewModel?.getAreaByLicensePlate(licensePlate)
                    }
                }
                // Runs even when the map had no entry for the car, so switching to such a car
                // disables submit.
                checkStatus()
            }
        }
        checkStatus()
    }

    // Opens the date wheel at the stored date, or at the current time when none is stored. On
    // confirm it saves the date and redraws row 0.
    private fun createTimePick() {
        // The entry is read once, when the picker opens; the confirm handler writes to this same
        // object even if the shown car changes while the picker is up.
        val data = viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())
        DataPicker.pickDate(
            requireActivity(),
            Date(data?.date ?: System.currentTimeMillis()),
            getPickDefaultOptionBuilder(requireActivity())
                .setMiddleTitleText("请选择上牌日期")
                .setMiddleTitleColor(Color.BLACK)
                .setDateWitchVisible(14)
                .setAheadYears(20)
                .setAfterYears(0)
                .build()
        ) { picker ->
            data?.date = picker.time
            // The replacement row keeps the click handler, so the date can be picked again.
            listMenu?.updateData(
                ListMenuViewV5.Item(
                    leftText = "上牌日期",
                    rightView = {
                        listMenu?.createRightTextView(
                            TimeUtils.millis2String(
                                data?.date ?: System.currentTimeMillis(),
                                "yyyy年MM月dd日"
                            ), textColor = Color.parseColor("#333333")
                        )
                    },
                    onClick = {
                        createTimePick()
                    }
                ),
                oldIndex = 0, padding = SizeUtils.dp2px(15f)
            )
            // The date is one of the four values checkStatus requires, so the button is
            // re-evaluated after each pick.
            checkStatus()
        }
    }

    // Common dialog styling: "取消" on the left, "确定" on the right, and a bold title anchored
    // bottom-centre. createTimePick adds the title text and its own year and visibility settings
    // on top.
    private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
        return PickOption.getPickDefaultOptionBuilder(context)
            .setAheadYears(20)
            .setAfterYears(0)
            .setLeftTitleText("取消")
            .setRightTitleText("确定")
            .setLeftTitleColor(Color.parseColor("#333333"))
            .setRightTitleColor(Color.parseColor("#E69806"))
            .setLeftTitleTextSize(15F)
            .setRightTitleTextSize(15F)
            .setMiddleTitleTextSize(20F)
            .setMiddleTitleTextGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setMiddleTitleTextStyle(Typeface.BOLD)
    }

    // Null until the first accepted area list arrives; it is typed as the base popup, so
    // showCurrentCityPick casts it back to the picker type.
    private var cityPickView: BasePopupView? = null//省市县级联

    // Enables submit only when the shown car's entry has a date, a non-empty mileage, a non-empty
    // areaName and a non-empty areaCode; parentCode is not required. A missing entry counts as
    // incomplete because data?.date is then null.
    internal fun checkStatus() {
        val data = viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())
        if (data?.date == null || data?.mileage.isNullOrEmpty() || data?.areaName.isNullOrEmpty() || data?.areaCode.isNullOrEmpty()
        ) {
            tvSubmit?.apply {
                isEnabled = false
                // The background goes through the RoundTextView delegate so the rounded shape
                // takes the colour.
                delegate.backgroundColor = Color.parseColor("#FFEBEBEB")
                setTextColor(Color.parseColor("#FFCACACA"))
            }
            return
        }
        tvSubmit?.apply {
            isEnabled = true
            delegate.backgroundColor = resources.getColor(R.color.cl_fd5b20)
            setTextColor(Color.WHITE)
        }
    }

    // Reopens the picker preselected on the stored parent and area codes; both may be null when no
    // area is stored yet. Nothing happens while cityPickView is null.
    internal fun showCurrentCityPick() {
        val cityCode: String? =
            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaCode
        val parentCode =
            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.parentCode
        (cityPickView as UsedCarRegistrationCityPickView?)?.showCurrent(parentCode, cityCode)
    }
}

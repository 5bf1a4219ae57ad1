/*
 * Collects a used car's registration date, registration area, mileage, colour and transfer count
 * before a big-data valuation request, keyed to the car that the shared UsedCarViewModel currently
 * shows. createTimePick, onClickPickCarColor, onClickTransferNumber, the mileage watcher and the
 * area observers each write into the view model's map entry for the current car's id as a string.
 * The pickers and area observers then replace one ListMenuViewV5 row by position (0 date, 1 area,
 * 3 colour, 4 transfer count). Each of these writers ends by calling checkStatus, which enables
 * submit only when the required fields are filled. The area picker exists only after the area list
 * arrives in initData, so showCurrentCityPick does nothing before that.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.mine.widget.ListMenuViewV5
import com.calrafen.module_main.v6.used_car.UsedCarViewModel
import com.calrafen.module_main.v6.used_car.widget.UsedCarCarColorPickView
import com.calrafen.module_main.v6.used_car.widget.UsedCarRegistrationCityPickView
import com.calrafen.module_main.v6.used_car.widget.UsedCarScrollPickView
import com.flyco.roundview.RoundTextView
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.core.BasePopupView
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.wheelpicker.DataPicker
import com.wheelpicker.PickOption

import java.util.Date

/**
 * The view model comes from getActivityViewModel. That scopes it to the host activity, so the map
 * of inputs and currentShowCar are the same instance that any fragment of that activity gets from
 * ViewModelProvider.
 */
class UsedCarBigDataEditFragment :BaseFragment<UsedCarViewModel>() {
    /**
     * Rows are addressed by position in updateData, so the row order in setNewData must stay date,
     * area, mileage, colour, transfer count.
     */
    var listMenu: ListMenuViewV5? = null
    private val arrow by lazy { ResourceUtils.getDrawable(R.drawable.ic_right_arrow_gray_used_car).build() }
    /**
     * When this stays null, checkStatus treats the agreement as accepted.
     */
    private var check_box: CheckBox? = null
    val rightTextSize by lazy { 15F }
    private val themeColor: Int by lazy { Color.parseColor("#058CE6") }
    private var tvSubmit: RoundTextView? = null
    private var tvBottomTips: TextView? = null
    private var tvSaleTips: TextView? = null
    /**
     * Stays null until queryAreaForTwoLevelResult delivers a non-empty list, and is replaced by a
     * new picker on each such result.
     */
    private var cityPickView: BasePopupView? = null

    override fun initLayoutId(): Int? {
        return R.layout.fragment_used_car_big_data_edit_v6
    }

    override fun initIntent() {

    }

    override fun getActivityViewModel(): UsedCarViewModel {
        // ViewModelProvider(requireActivity()) returns the activity-scoped instance, which
        // requires the fragment to be attached when this runs.
        return ViewModelProvider(requireActivity()).get(UsedCarViewModel::class.java)
    }

    override fun initTitleBar() {

    }

    override fun initView() {
        listMenu = mRootView?.findViewById(R.id.listMenu)
        check_box = mRootView?.findViewById(R.id.check_box)
        tvSubmit = mRootView?.findViewById(R.id.tvSubmit)
        tvSaleTips = mRootView?.findViewById(R.id.tvSaleTips)
        tvBottomTips = mRootView?.findViewById(R.id.tvBottomTips)
        // The status layout follows currentShowCar and picks a delegate per car. A null or empty
        // vin gives CarDataErrorDelegateImpl, whose vin-present argument is therefore always false
        // in that branch. Otherwise NormalImageTextEmptyDelegateImpl is used, with valuable
        // falling back to false when the car or the flag is null.
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)
            ?.bind(this, viewModel?.currentShowCar, { car ->
                if (car?.vin.isNullOrEmpty()) {
                    CarDataErrorDelegateImpl(
                        context,
                        10086,
                        car?.id.toString(),
                        !car?.vin.isNullOrEmpty(),
                        "完善车辆信息，可查看全部内容"
                    )
                } else {
                    return@bind NormalImageTextEmptyDelegateImpl(
                        requireContext(),
                        car?.valuable ?: false,
                        R.drawable.img_empty_bg_6_v3,
                        "该车暂不支持查询大数据估值，\n请更换车辆后再查询",
                        -1
                    )
                }
            })

        listMenu?.setArrow(arrow!!)

        // Initial placeholder rows show only hints. The currentShowCar observer in initData
        // rebuilds them from the stored values once the current car has a map entry, and only that
        // rebuilt mileage row writes edits back.
        listMenu?.setNewData(  mutableListOf(
            ListMenuViewV5.Item(
                null, "<font color=\"#FF0000\">*</font>上牌日期",
                { listMenu?.let { it.createRightTextView("",rightTextSize, hint = "请选择") } },
                { createTimePick() }),
            ListMenuViewV5.Item(
                null, "<font color=\"#FF0000\">*</font>上牌地区",
                { listMenu?.let { it.createRightTextView("",rightTextSize, hint = "请选择") } },
                { showCurrentCityPick() }),
            ListMenuViewV5.Item(
                null, "<font color=\"#FF0000\">*</font>当前公里数",
                { View.inflate(context, R.layout.widget_used_car_exact_edit_mileage, null).also {
                    it.findViewById<EditText>(R.id.etMileage)?.setText("")
                } }),
            ListMenuViewV5.Item(null, "车辆颜色",
                { listMenu?.let { it.createRightTextView("",rightTextSize, hint = "请选择") } },
                { UsedCarCarColorPickView.build(themeColor){ _, _ ->  }.show() }),
            ListMenuViewV5.Item(
                null, "过户次数",
                { listMenu?.let { it.createRightTextView("",rightTextSize, hint = "请选择") } },
                { onClickTransferNumber() }),
        ), SizeUtils.dp2px(rightTextSize))


        // No field check happens here; the button is only reachable when checkStatus has enabled
        // it.
        tvSubmit?.setOnClickListener {
            viewModel?.requestCarBigDataValuation()
        }

        // Builds the checkbox label as plain text plus a clickable span in themeColor. Tapping the
        // span opens an article through H5RouteService, and nothing happens when that service is
        // null.
        SpanUtils.with(check_box).append("我已阅读并同意")
            .append("《用户协议》").setClickSpan(themeColor, false) {
                ServiceManager.instant.H5RouteService
                    ?.openCommonArticle("976")
            }.create()

        // Opens the sample order page through the same route service, again skipped when the
        // service is null.
        mRootView?.findViewById<View>(R.id.tvSample)?.setOnClickListener {
            ServiceManager.instant.H5RouteService
                ?.openCarLifeUrl(URLConstant.userCarBigDataOrderSample)
        }
        // Any toggle re-evaluates the submit state, so unchecking disables submit even with every
        // field filled.
        check_box?.setOnCheckedChangeListener { buttonView, isChecked ->
            checkStatus()
        }


    }

    override fun initViewModel(): Class<UsedCarViewModel> {
        return UsedCarViewModel::class.java
    }

    override fun initData() {
        // A code of 0 with data rechecks the submit state and shows the refund text. The promo tip appears
        // only when price differs from marketPrice: price 9.9 with marketPrice 19.9 shows
        // "…费用为9.9元", while equal prices hide it. Any other result disables submit and hides both
        // tips.
        viewModel?.getBigDataCarValuationOrderSkuInfoResult?.observe(this) { body ->
            if (body?.code == 0 && body.data != null) {
                checkStatus()
                if (body.data?.price != body.data?.marketPrice) {
                    tvSaleTips?.text = "当前推广优惠期间单次查询费用为${body.data?.price}元"
                    tvSaleTips?.visibility = View.VISIBLE
                } else {
                    tvSaleTips?.visibility = View.GONE
                }
                tvBottomTips?.visibility = View.VISIBLE
                tvBottomTips?.text = body.data?.refundTimeLimit ?: ""
            } else {
                tvSubmit?.isEnabled = false
                tvSaleTips?.visibility = View.GONE
                tvBottomTips?.visibility = View.GONE
            }
        }
        // A picker is built only for code 0 with non-empty data. Its callback stores areaId,
        // areaName and areaParentId as areaCode, areaName and parentCode. It then redraws row 1 in
        // dark text with the chosen name.
        viewModel?.queryAreaForTwoLevelResult?.observe(this) {
            if (it?.code == 0 && !it.data.isNullOrEmpty()) {
                cityPickView = UsedCarRegistrationCityPickView.build(themeColor, it.data!!) { areaId, areaName, areaParentId ->
                    viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaCode = areaId
                    viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaName = areaName
                    viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.parentCode = areaParentId
                    listMenu?.updateData(ListMenuViewV5.Item(null, "<font color=\"#FF0000\">*</font>上牌地区",
                        { listMenu?.let { v ->
                            v.createRightTextView(areaName?:"", rightTextSize, textColor = Color.parseColor("#333333"), hint = "请选择")
                        } },
                        { showCurrentCityPick() }), 1, SizeUtils.dp2px(rightTextSize))
                    checkStatus()
                }

            }
        }
        // A plate-based lookup fills the same three area fields and row 1 as a manual pick. This
        // lets a later showCurrentCityPick open on the looked-up area.
        viewModel?.getAreaByLicensePlateResult?.observe(this) {
            if (it?.code == 0 && it.data != null) {
                viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaCode = it.data?.areaCode
                viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaName = it.data?.areaName
                viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.parentCode = it.data?.parentCode
                listMenu?.updateData(ListMenuViewV5.Item(null, "<font color=\"#FF0000\">*</font>上牌地区",
                    { listMenu?.let { v ->
                        v.createRightTextView(it.data?.areaName?:"", rightTextSize, textColor = Color.parseColor("#333333"), hint = "请选择")
                    } },
                    { showCurrentCityPick() }), 1, SizeUtils.dp2px(rightTextSize))

                checkStatus()

            }
        }
        // When the shown car changes, all five rows are rebuilt from that car's map entry. If the
        // map has no entry for the id, run is skipped and the previous rows stay on screen. A null
        // date or area name renders "" so the hint shows, while a date of millis is formatted as
        // yyyy年MM月dd日.
        viewModel?.currentShowCar?.observe(this) {
            viewModel?.map?.get(it?.id.toString())?.run {

                listMenu?.setNewData(
                    mutableListOf(
                        ListMenuViewV5.Item(null,
                            "<font color=\"#FF0000\">*</font>上牌日期",
                            { listMenu?.let { it.createRightTextView(date?.let { d -> TimeUtils.millis2String(d,"yyyy年MM月dd日") } ?: "",rightTextSize, Color.parseColor("#333333"), hint = "请选择") }},
                            { createTimePick() }),
                        ListMenuViewV5.Item(null,
                            "<font color=\"#FF0000\">*</font>上牌地区",
                            { listMenu?.let { it.createRightTextView(areaName?:"",rightTextSize, Color.parseColor("#333333"), hint = "请选择") }},
                            { showCurrentCityPick() }),
                        ListMenuViewV5.Item(null,
                            "<font color=\"#FF0000\">*</font>当前公里数",
                            { View.inflate(context , R.layout.widget_used_car_exact_edit_mileage, null).apply {
                                // The stored mileage is set before the watcher is attached, so
                                // filling the field does not write back or call checkStatus.
                                findViewById<EditText>(R.id.etMileage)?.apply {
                                    this.setTextSize(rightTextSize)
                                    setText(mileage?:"")
                                    this.addTextChangedListener(object : TextWatcher {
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

                                            // Reads the EditText's own trimmed text rather than s.
                                            // For example, "  12 " is stored as "12", and an
                                            // all-space entry becomes "", which checkStatus counts
                                            // as missing.
                                            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.mileage =
                                                text?.trim()?.toString()
                                            checkStatus()
                                        }

                                        override fun afterTextChanged(s: Editable?) {

                                        }
                                    })
                                }
                                findViewById<TextView>(R.id.tvMileageUnit)?.setTextSize(rightTextSize)
                            }}),
                        ListMenuViewV5.Item(null, "车辆颜色",
                            { listMenu?.let { it.createRightTextView("",rightTextSize, hint = "请选择") } },
                            { onClickPickCarColor() }),
                        ListMenuViewV5.Item(
                            null, "过户次数",
                            { listMenu?.let { it.createRightTextView("",rightTextSize, hint = "请选择") } },
                            { onClickTransferNumber() }),
                    ), SizeUtils.dp2px(rightTextSize)
                )
            }
        }
            // Issued after the observers above are attached; its result is handled by the sku info
            // observer.
            viewModel?.requestCarBigDataSkuInfo()
    }

/**
 * Re-reads the current car's entry in every clause. With no entry, date is null and the button is
 * disabled. Example: date set, mileage "12", areaName and areaCode set, box checked gives enabled
 * with a themeColor background and white text. Clearing mileage gives disabled with grey colours.
 * Colour and transfer count never affect the result.
 */
internal    fun checkStatus(){
        if (viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.date != null
            && !viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.mileage.isNullOrEmpty()
            && !viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaName.isNullOrEmpty()
            && !viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaCode.isNullOrEmpty()
            && (check_box == null || check_box?.isChecked == true)
        ) {
            tvSubmit?.isEnabled = true
            tvSubmit?.delegate?.setBackgroundColor(themeColor)
            tvSubmit?.setTextColor(Color.WHITE)
        } else {
            tvSubmit?.isEnabled = false
            tvSubmit?.delegate?.setBackgroundColor(Color.parseColor("#FFEBEBEB"))
            tvSubmit?.setTextColor(Color.parseColor("#FFCACACA"))
        }
    }

    override fun onVisible() {

    }
    /**
     * Stores the picked index and config.text in the current entry. It then replaces row 3 with an
     * inflated swatch whose background is Color.parseColor(config.value), so config.value must be
     * a colour string that parseColor accepts.
     */
    private fun onClickPickCarColor() {
        UsedCarCarColorPickView.build(themeColor){ config, i ->
            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.run {
                colorIndex = i
            }
            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.run {
                color = config.text
            }
            listMenu?.updateData(ListMenuViewV5.Item(null, "车辆颜色",
                {
                    View.inflate(context, R.layout.widget_used_car_color_pick_edit, null)?.apply {
                        findViewById<View>(R.id.layoutHint).setBackgroundColor(Color.parseColor(config.value))
                        findViewById<TextView>(R.id.tvColorName).apply {
                            this.setTextSize(rightTextSize)
                            text = config.text }
                    }
                },
                { onClickPickCarColor() }), 3, SizeUtils.dp2px(rightTextSize))
            // Called for consistency even though colour is not one of the fields checkStatus
            // tests.
            checkStatus()
        }.show()
    }

    private fun onClickTransferNumber() {
        // Picker labels are the text of each entry under config key "10134". A missing key gives
        // an empty list.
        val list = Infos.getConfigAllData()["10134"]?.map { it.text }?.toMutableList()
            ?: mutableListOf()
        // The callback index points into the same config list, read again at pick time. It stores
        // the index plus that entry's value and text. If the list is missing, value and text
        // become null and the row shows only the hint.
        UsedCarScrollPickView.build(themeColor, "请选择过户次数", list) {
            val datas = Infos.getConfigAllData()["10134"]
            val data = datas?.get(it)
            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.run {
                transferNumberIndex = it
            }
            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.run {
                transferNumber = data?.value
            }
            viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.run {
                transferNumberStr = data?.text
            }
            listMenu?.updateData(
                ListMenuViewV5.Item(null, "过户次数",
                    { listMenu?.let { it.createRightTextView(data?.text ?: "",rightTextSize, Color.parseColor("#333333"), hint = "请选择") } },
                    { onClickTransferNumber() }), 4, SizeUtils.dp2px(rightTextSize)
            )
            checkStatus()
        }.show()
    }
    /**
     * The picker opens on the stored date, or on the current time when no date or no entry exists.
     * A picked date is kept only when the current car has an entry. Without one, the row shows the
     * current time and checkStatus still finds date null.
     */
    private fun createTimePick() {
        val uploadInfoRequest = viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())
        DataPicker.pickDate(
            requireActivity(), Date(
                (if (uploadInfoRequest != null) uploadInfoRequest.date else null)
                    ?: System.currentTimeMillis()
            ), getPickDefaultOptionBuilder(requireActivity()).setMiddleTitleText("请选择上牌日期")
                .setMiddleTitleColor(Color.BLACK).setDateWitchVisible(14).setAheadYears(20)
                .setAfterYears(0).build()
        ) {
            // uploadInfoRequest was captured when the picker opened. A car switch before
            // confirming still writes into the earlier car's entry.
            uploadInfoRequest?.run {
                date = it.time
            }
            listMenu?.updateData(
                ListMenuViewV5.Item(
                    null, "<font color=\"#FF0000\">*</font>上牌日期",
                    {
                        // Reformats from the entry just updated, so the row shows exactly the
                        // stored millis.
                        listMenu?.let { v ->
                            v.createRightTextView(TimeUtils.millis2String(
                                (if (uploadInfoRequest != null) uploadInfoRequest.date else null)
                                    ?: System.currentTimeMillis(), "yyyy年MM月dd日"), textColor = Color.parseColor("#333333"))
                        }
                    },
                    { createTimePick() }), 0, SizeUtils.dp2px(rightTextSize)
            )
            checkStatus()
        }
    }
    private fun getPickDefaultOptionBuilder(context: Context?): PickOption.Builder {
        // Shared look for the date picker: cancel and confirm titles at 15sp, the confirm title in
        // themeColor, and a bold 20sp middle title aligned bottom-centre.
        return PickOption.getPickDefaultOptionBuilder(context).setAheadYears(20).setAfterYears(0)
            .setLeftTitleText("取消").setRightTitleText("确定").setLeftTitleColor(Color.parseColor("#333333"))
            .setRightTitleColor(themeColor).setLeftTitleTextSize(15f)
            .setRightTitleTextSize(15f).setMiddleTitleTextSize(20f).setMiddleTitleTextGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setMiddleTitleTextStyle(Typeface.BOLD)
    }
    /**
     * Passes the stored parentCode and areaCode so the picker opens on the previous choice. It
     * does nothing while cityPickView is null or not a UsedCarRegistrationCityPickView.
     */
    internal fun showCurrentCityPick() {
        val areaCode = viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.areaCode
        val parentCode = viewModel?.map?.get(viewModel?.currentShowCar?.value?.id.toString())?.parentCode
        (cityPickView as? UsedCarRegistrationCityPickView?)?.showCurrent(parentCode, areaCode)
    }




}

/*
 * Builds the form that gathers a used car's details for a precise valuation and enables its submit
 * button only once the form is complete. Each car's answers live in a CarInfoData entry in the
 * activity-scoped viewModel.map, keyed by the string form of currentShowCar's id. Every picker
 * writes to that entry, replaces its row in listMenu at a fixed index, then calls checkStatus.
 * When currentShowCar emits, all ten rows are rebuilt from the stored entry. The row order (0
 * date, 1 area, 2 mileage, 3 colour, 4 transfers, 5 maintenance, 6 component, 7 interior, 8
 * appearance, 9 use character) must match every oldIndex passed to updateData.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.mine.widget.ListMenuViewV5
import com.calrafen.module_main.v6.used_car.CarInfoData
import com.calrafen.module_main.v6.used_car.UsedCarViewModel
import com.calrafen.module_main.v6.used_car.widget.UsedCarCarColorPickView
import com.calrafen.module_main.v6.used_car.widget.UsedCarCarStatePickView
import com.calrafen.module_main.v6.used_car.widget.UsedCarRegistrationCityPickView
import com.calrafen.module_main.v6.used_car.widget.UsedCarScrollPickView
import com.flyco.roundview.RoundTextView
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.core.BasePopupView
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.wheelpicker.DataPicker
import com.wheelpicker.PickOption
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no form values itself: the views keep only what is on screen, and the CarInfoData entries
 * in the ViewModel map keep the answers, so switching cars restores each car's answers.
 */
class UsedCarExactEditFragment : BaseFragment<UsedCarViewModel>() {

    /**
     * Ten-row menu, filled first in initView and again whenever currentShowCar emits a car that
     * has a map entry.
     */
    var listMenu: ListMenuViewV5? = null
    /**
     * Lazy, so resources are first read when initView runs and the fragment is attached.
     */
    private val arrow by lazy { resources.getDrawable(R.drawable.ic_right_arrow_gray_used_car).build() }
    /**
     * Size passed to every right-hand text view, so placeholder rows and rebuilt rows look the
     * same.
     */
    internal val rightTextSize by lazy { 14f }
    /**
     * Colour shared by the agreement link, all pickers and the enabled submit button.
     */
    private val themeColor by lazy { Color.parseColor("#FF1A6AFF") }
    /**
     * Stays null until queryAreaForTwoLevelResult delivers a non-empty area list; until then
     * showCurrentCityPick does nothing.
     */
    private var cityPickView: BasePopupView? = null
    /**
     * Agreement checkbox; checkStatus reads its checked state and treats a missing view as
     * checked.
     */
    private var check_box: CheckBox? = null
    /**
     * Submit button, whose label comes from the SKU result and whose enabled state and colours
     * come from checkStatus.
     */
    private var tvSubmit: RoundTextView? = null

    /**
     * Binds the views, fills placeholder rows and wires the listeners; initData then registers
     * observers that refill these rows.
     */
    override fun initView() {
        check_box = mRootView?.findViewById(R.id.check_box)
        listMenu = mRootView?.findViewById(R.id.listMenu)
        tvSubmit = mRootView?.findViewById(R.id.tvSubmit)
        // The factory receives the current car and shows the form only when CarService reports a
        // model id for it; a missing service counts as false, which shows the empty image and text
        // instead.
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(this, viewModel?.currentShowCar) {
            NormalImageTextEmptyDelegateImpl(requireContext(),
                isShowContent = ServiceManager.getInstant().CarService?.hasCarModelId(it) ?: false,
                resId = R.drawable.img_empty_bg_4_v3,
                text = "该车型暂不支持精准估值",
                bgColor = -1
            )
        }


        // Every row in the menu uses the same grey arrow drawable.
        listMenu?.setArrow(arrow!!)
        // Placeholder rows with empty text, so each shows the hint; they stay until currentShowCar
        // emits a car that has a map entry, which replaces the whole list.
        listMenu?.setNewData(
            mutableListOf(
                ListMenuViewV5.Item(
                    title = "上牌日期",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        createTimePick()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "上牌地区",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        showCurrentCityPick()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "当前公里数",
                    onCreateRightView = {
                        val view = View.inflate(
                            context,
                            R.layout.widget_used_car_exact_edit_mileage,
                            null
                        )
                        view.findViewById<EditText>(R.id.etMileage)?.setText("")
                        view
                    }
                ),
                ListMenuViewV5.Item(
                    title = "车辆颜色",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        UsedCarCarColorPickView.build(themeColor) { _: ConfigInfo, _: Int -> }
                            .show()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "过户次数",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        onClickTransferNumber()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "保养情况",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        onClickPickMaintenanceState()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "部件情况",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        onClickPickComponentState()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "内饰情况",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        onClickPickInteriorState()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "外观情况",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        onClickPickAppearanceState()
                    }
                ),
                ListMenuViewV5.Item(
                    title = "使用性质",
                    onCreateRightView = {
                        listMenu?.createRightTextView(
                            text = "",
                            rightTextSize = rightTextSize,
                            rightTextHint = "请选择"
                        )
                    },
                    onClickItem = {
                        onClickPickUseCharacter()
                    }
                )
            ), SizeUtils.dp2px(15f)
        )
        // Requests the valuation using the ViewModel's own state; checkStatus disables the button,
        // so taps reach this only when the form is complete.
        mRootView?.findViewById<View>(R.id.tvSubmit)?.setOnClickListener {
            viewModel?.requestCarExactValuation()
        }
        // Sets the checkbox label to the agreement sentence, with only the bracketed part
        // clickable and drawn in themeColor.
        SpanUtils.with(check_box)
            .append("我已阅读并同意")
            .append("《用户协议》")
            .setClickSpan(themeColor, false) {
                // Opens the agreement article by its fixed id through the H5 route service;
                // nothing happens if that service is null.
                ServiceManager.getInstant().H5RouteService?.openCommonArticle("910")
            }
            .create()
        // Opens the sample order page; this does not change any form state.
        mRootView?.findViewById<View>(R.id.tvSample)?.setOnClickListener {
            //点击订单样例
            ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(URLConstant.usedCarOrderSample)
        }
        // Any change to the checkbox re-evaluates the form, so unticking it disables submit at
        // once.
        check_box?.setOnCheckedChangeListener { buttonView, isChecked ->
            checkStatus()
        }
    }

    /**
     * Runs after initView; observers are registered before the final SKU request so that its
     * result is delivered to them.
     */
    override fun initData() {
        // Any successful SKU result shows the price ("0" when the price is null). Form
        // completeness is then applied through checkStatus, which sets the enabled state.
        viewModel?.getCArValuationOrderSkuInfoResult?.observe(this) {
            if (it != null && it.code == 0 && it.data != null) {
                val item = it.data
                // Example: a price of 1299 gives "精准估价（1299元)", and a null price gives "精准估价（0元)".
                tvSubmit?.text = "精准估价（${item?.price ?: "0"}元)"
                checkStatus()
            } else {
                // The label falls back to the plain text; a later checkStatus call from any picker
                // can still enable the button, because checkStatus does not read the SKU result.
                tvSubmit?.text = "精准估值"
                tvSubmit?.isEnabled = false
            }
        }
        // Receives the two-level area list that feeds the registration-area picker.
        viewModel?.queryAreaForTwoLevelResult?.observe(this) {
            if (it != null && it.code == 0) {
                // With null or empty data no picker is built, and any earlier cityPickView is
                // kept.
                if (!it.data.isNullOrEmpty()) {
                    // Each non-empty result replaces the popup, and the callback closes over
                    // whichever car is current when a pick is made.
                    cityPickView = UsedCarRegistrationCityPickView.build(
                        themeColor,
                        it.data!!
                    ) { areaCode: String?, areaName: String?, parentCode: String? ->
                        viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                            item.parentCode = parentCode
                            // The three codes are stored together; showCurrentCityPick later reads
                            // parentCode as the province and areaCode as the city to preselect
                            // them.
                            item.areaCode = areaCode
                            item.areaName = areaName
                        }
                        // Row 1 is the area row; the replacement keeps its click handler so the
                        // picker can be reopened.
                        listMenu?.updateData(
                            ListMenuViewV5.Item(
                                title = "上牌地区",
                                onCreateRightView = rightTextLambda(areaName),
                                onClickItem = {
                                    showCurrentCityPick()
                                }
                            ),
                            oldIndex = 1, padding = SizeUtils.dp2px(15f)
                        )
                        // Both areaName and areaCode must be non-empty for the form to count as
                        // complete.
                        checkStatus()
                    }
                }
            }
        }
        // Prefills the area from the car's licence plate; it writes the same three fields and row
        // that the manual area picker writes.
        viewModel?.getAreaByLicensePlateResult?.observe(this) {
            if (it != null && it.code == 0 && it.data != null) {
                // When the current car has no map entry, nothing is stored, yet the row below
                // still shows the looked-up name.
                viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                    item.areaCode = it.data?.areaCode
                    item.areaName = it.data?.areaName
                    item.parentCode = it.data?.parentCode
                }
                // The row is replaced even if areaName is null, and in that case it falls back to
                // the hint.
                listMenu?.updateData(
                    newItem = ListMenuViewV5.Item(
                        title = "上牌地区",
                        onCreateRightView = rightTextLambda(it.data?.areaName),
                        onClickItem = {
                            showCurrentCityPick()
                        }
                    ),
                    oldIndex = 1, padding = SizeUtils.dp2px(15f)
                )
                // Re-evaluated because this result may complete the form without the user touching
                // anything.
                checkStatus()
            }
        }
        // Fires on every car change and rebuilds all ten rows from that car's stored entry, so the
        // screen shows each car's own answers.
        viewModel?.currentShowCar?.observe(this) {
            // The key is the id in text form: id 42 gives key "42", and a null car gives key
            // "null". With no entry, the list is left as it was.
            viewModel?.map?.get("${it?.id}")?.let { item ->
                listMenu?.setNewData(
                    mutableListOf(
                        ListMenuViewV5.Item(
                            title = "上牌日期",
                            onCreateRightView = dateLambda(item),
                            onClickItem = {
                                createTimePick()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "上牌地区",
                            onCreateRightView = rightTextLambda(item.areaName),
                            onClickItem = {
                                showCurrentCityPick()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "当前公里数",
                            onCreateRightView = mileageLambda(item)
                        ),
                        ListMenuViewV5.Item(
                            title = "车辆颜色",
                            onCreateRightView = rightTextLambda(item.color),
                            onClickItem = {
                                onClickPickCarColor()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "过户次数",
                            onCreateRightView = rightTextLambda(item.transferNumberStr),
                            onClickItem = {
                                onClickTransferNumber()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "保养情况",
                            onCreateRightView = rightTextLambda(configText("10135", item.maintenanceStateIndex)),
                            onClickItem = {
                                onClickPickMaintenanceState()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "部件情况",
                            onCreateRightView = rightTextLambda(configText("10136", item.componentStateIndex)),
                            onClickItem = {
                                onClickPickComponentState()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "内饰情况",
                            onCreateRightView = rightTextLambda(configText("10137", item.interiorStateIndex)),
                            onClickItem = {
                                onClickPickInteriorState()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "外观情况",
                            onCreateRightView = rightTextLambda(configText("10138", item.appearanceStateIndex)),
                            onClickItem = {
                                onClickPickAppearanceState()
                            }
                        ),
                        ListMenuViewV5.Item(
                            title = "使用性质",
                            onCreateRightView = rightTextLambda(configText("10139", item.useCharacterIndex)),
                            onClickItem = {
                                onClickPickUseCharacter()
                            }
                        )
                    ), SizeUtils.dp2px(15f)
                )
            }
        }
        // Sent last so its result arrives at the SKU observer registered above.
        viewModel?.requestCarExactSkuInfo()
    }

    /**
     * Decides submit availability and also applies the matching background and text colours, so
     * the button's look and state always change together.
     */
    internal fun checkStatus() {
        // Needs a non-null date, ten non-empty strings and a ticked checkbox. Example: every field
        // filled but useCharacter null means disabled.
        viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
            if (item.date != null
                && !item.mileage.isNullOrEmpty()
                && !item.areaName.isNullOrEmpty()
                && !item.areaCode.isNullOrEmpty()
                && !item.appearanceState.isNullOrEmpty()
                && !item.color.isNullOrEmpty()
                && !item.componentState.isNullOrEmpty()
                && !item.interiorState.isNullOrEmpty()
                && !item.maintenanceState.isNullOrEmpty()
                && !item.transferNumber.isNullOrEmpty()
                && !item.useCharacter.isNullOrEmpty()
                && (check_box?.isChecked ?: true)
            ) {
                // Colours go through the round-view delegate because the button draws its
                // background from that delegate.
                tvSubmit?.isEnabled = true
                tvSubmit?.delegate?.setBackgroundColor(themeColor)
                tvSubmit?.setTextColor(Color.WHITE)
            } else {
                // Grey disabled look, used when any field is missing or the box is unticked.
                tvSubmit?.isEnabled = false
                tvSubmit?.delegate?.setBackgroundColor(Color.parseColor("#FFEBEBEB"))
                tvSubmit?.setTextColor(Color.parseColor("#FFCACACA"))
            }
        } ?: let {
            // No entry for the current car: the button is disabled the same way as an incomplete
            // form.
            tvSubmit?.isEnabled = false
            tvSubmit?.delegate?.setBackgroundColor(Color.parseColor("#FFEBEBEB"))
            tvSubmit?.setTextColor(Color.parseColor("#FFCACACA"))
        }
    }

    /**
     * Opens the state picker for config list 10135, preselecting the stored index so reopening
     * shows the last choice.
     */
    private fun onClickPickMaintenanceState() {
        // The picker is built from the config code, and the callback receives the chosen position
        // in that same list.
        UsedCarCarStatePickView.build(
            code = "10135",
            defaultIndex = viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.maintenanceStateIndex
        ) {
            (Infos.getConfigAllData()["10135"] as List<ConfigInfo>?)?.get(it).let { info ->
                viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                    item.maintenanceStateIndex = it
                    // The value is what checkStatus tests, and only the text is displayed; the
                    // rebuild in the currentShowCar observer gets the text again from the stored
                    // index through configText.
                    item.maintenanceState = info?.value
                }
                // Row 5 must stay the maintenance row for this replacement to land in the right
                // place.
                listMenu?.updateData(
                    ListMenuViewV5.Item(
                        title = "保养情况",
                        onCreateRightView = rightTextLambda(info?.text),
                        onClickItem = {
                            onClickPickMaintenanceState()
                        }
                    ),
                    oldIndex = 5, padding = SizeUtils.dp2px(15f)
                )
                // Re-evaluated after every pick, because this may be the last missing field.
                checkStatus()
            }
        }
            .show()
    }

    /**
     * The same pattern as maintenance, using config list 10136, the component fields and row 6.
     */
    private fun onClickPickComponentState() {
        // The default index comes from the entry at the moment of opening; the callback looks the
        // entry up again when the pick is made.
        UsedCarCarStatePickView.build(
            code = "10136",
            defaultIndex = viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.componentStateIndex
        ) {
            (Infos.getConfigAllData()["10136"] as List<ConfigInfo>?)?.get(it).let { info ->
                viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                    item.componentStateIndex = it
                    // Stores the config value that checkStatus tests, while the row shows the
                    // entry's text.
                    item.componentState = info?.value
                }
                // Row 6 must stay the component row, matching the order set in initView and the
                // observer.
                listMenu?.updateData(
                    ListMenuViewV5.Item(
                        title = "部件情况",
                        onCreateRightView = rightTextLambda(info?.text),
                        onClickItem = {
                            onClickPickComponentState()
                        }
                    ),
                    oldIndex = 6, padding = SizeUtils.dp2px(15f)
                )
                // Re-evaluated so that completing this field can enable submit.
                checkStatus()
            }
        }
            .show()
    }

    /**
     * The same pattern using config list 10137, the interior fields and row 7.
     */
    private fun onClickPickInteriorState() {
        // Preselects the stored interiorStateIndex; when it is null, the picker's own default
        // applies.
        UsedCarCarStatePickView.build(
            code = "10137",
            defaultIndex = viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.interiorStateIndex
        ) {
            (Infos.getConfigAllData()["10137"] as List<ConfigInfo>?)?.get(it).let { info ->
                viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                    item.interiorStateIndex = it
                    // Stores the config value that checkStatus tests, while the row shows the
                    // entry's text.
                    item.interiorState = info?.value
                }
                // Row 7 is the interior row.
                listMenu?.updateData(
                    ListMenuViewV5.Item(
                        title = "内饰情况",
                        onCreateRightView = rightTextLambda(info?.text),
                        onClickItem = {
                            onClickPickInteriorState()
                        }
                    ),
                    oldIndex = 7, padding = SizeUtils.dp2px(15f)
                )
                // Re-evaluated after the pick.
                checkStatus()
            }
        }
            .show()
    }

    /**
     * The same pattern using config list 10138, the appearance fields and row 8.
     */
    private fun onClickPickAppearanceState() {
        // Preselects the stored appearanceStateIndex.
        UsedCarCarStatePickView.build(
            code = "10138",
            defaultIndex = viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.appearanceStateIndex
        ) {
            (Infos.getConfigAllData()["10138"] as List<ConfigInfo>?)?.get(it).let { info ->
                viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                    item.appearanceStateIndex = it
                    // Stores the config value that checkStatus tests, while the row shows the
                    // entry's text.
                    item.appearanceState = info?.value
                }
                // Row 8 is the appearance row.
                listMenu?.updateData(
                    ListMenuViewV5.Item(
                        title = "外观情况",
                        onCreateRightView = rightTextLambda(info?.text),
                        onClickItem = {
                            onClickPickAppearanceState()
                        }
                    ),
                    oldIndex = 8, padding = SizeUtils.dp2px(15f)
                )
                // Re-evaluated after the pick.
                checkStatus()
            }
        }
            .show()
    }

    /**
     * Colour picker whose callback passes the chosen entry directly, so no config lookup is needed
     * here.
     */
    private fun onClickPickCarColor() {
        // No default index is passed in, so the stored colorIndex is not used to preselect.
        UsedCarCarColorPickView.build(
            themeColor
        ) { bean: ConfigInfo, index: Int ->
            viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                item.colorIndex = index
                // For colour, the display text itself is the stored value, and it is both what
                // checkStatus tests and what the rebuilt row shows.
                item.color = bean.text
            }
            // Row 3 is the colour row.
            listMenu?.updateData(
                ListMenuViewV5.Item(
                    title = "车辆颜色",
                    onCreateRightView = rightTextLambda(bean.text),
                    onClickItem = {
                        onClickPickCarColor()
                    }
                ),
                oldIndex = 3, padding = SizeUtils.dp2px(15f)
            )
            // Re-evaluated after the pick.
            checkStatus()
        }
            .show()
    }

    /**
     * Scroll picker over the texts of config list 10139; a missing list gives an empty picker.
     */
    private fun onClickPickUseCharacter() {
        // Unlike the state pickers, this one receives only texts and has no default index.
        UsedCarScrollPickView.build(
            color = themeColor,
            title = "请选择使用性质",
            list = (Infos.getConfigAllData()["10139"] as List<ConfigInfo>?)?.map { it.text }?.toMutableList() ?: mutableListOf(),
            onClick = {
                (Infos.getConfigAllData()["10139"] as List<ConfigInfo>?)?.get(it).let { info ->
                    viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                        item.useCharacterIndex = it
                        // Stores the index and value; the row text is found again through
                        // configText from that same index.
                        item.useCharacter = info?.value
                    }
                    // Row 9, the last row; configText returns null for an out-of-range index,
                    // which shows the hint.
                    listMenu?.updateData(
                        ListMenuViewV5.Item(
                            title = "使用性质",
                            onCreateRightView = rightTextLambda(configText("10139", it)),
                            onClickItem = {
                                onClickPickUseCharacter()
                            }
                        ),
                        oldIndex = 9, padding = SizeUtils.dp2px(15f)
                    )
                    // Re-evaluated after the pick.
                    checkStatus()
                }

            }
        )
            .show()
    }

    /**
     * Scroll picker over the texts of config list 10134.
     */
    private fun onClickTransferNumber() {
        // The list is read once when the picker opens; the callback reads the config again to map
        // the position to an entry.
        UsedCarScrollPickView.build(
            color = themeColor,
            title = "请选择过户次数",
            list = (Infos.getConfigAllData()["10134"] as List<ConfigInfo>?)?.map { it.text }?.toMutableList() ?: mutableListOf(),
            onClick = {
                (Infos.getConfigAllData()["10134"] as List<ConfigInfo>?)?.get(it).let { info ->
                    viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.let { item ->
                        item.transferNumberIndex = it
                        // The value is what checkStatus tests.
                        item.transferNumber = info?.value
                        // The text is stored too, because the currentShowCar rebuild shows
                        // transferNumberStr directly instead of using configText.
                        item.transferNumberStr = info?.text
                    }
                    // Row 4 is the transfers row.
                    listMenu?.updateData(
                        ListMenuViewV5.Item(
                            title = "过户次数",
                            onCreateRightView = rightTextLambda(info?.text),
                            onClickItem = {
                                onClickTransferNumber()
                            }
                        ),
                        oldIndex = 4, padding = SizeUtils.dp2px(15f)
                    )
                    // Re-evaluated after the pick.
                    checkStatus()
                }
            }
        )
            .show()
    }

    /**
     * Opens a date picker seeded with the stored date, or the current time when none is stored.
     */
    private fun createTimePick() {
        // Read once, so the callback writes to the car that was current when the picker opened.
        val item = viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")
        // Starts from the shared styled builder and adds the title and year range for this picker.
        DataPicker.pickDate(
            requireActivity(),
            Date(item?.date ?: System.currentTimeMillis()),
            getPickDefaultOptionBuilder(requireActivity())
                .setMiddleTitleText("请选择上牌日期")
                .setMiddleTitleColor(Color.BLACK)
                .setDateWitchVisible(14)
                .setAheadYears(20)
                .setAfterYears(0)
                .build()
        ) {
            // Stores epoch milliseconds; with no entry the pick is dropped and the row below shows
            // the hint.
            item?.date = it.time
            // Row 0 is the date row; dateLambda formats the stored millis.
            listMenu?.updateData(
                ListMenuViewV5.Item(
                    title = "上牌日期",
                    onCreateRightView = dateLambda(item),
                    onClickItem = {
                        createTimePick()
                    }
                ),
                oldIndex = 0, padding = SizeUtils.dp2px(15f)
            )
            // Re-evaluated because date is one of the required fields.
            checkStatus()
        }
    }

    /**
     * Shared cancel and confirm styling for pickers; each caller adds only its own title.
     */
    private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder =
        PickOption
            .getPickDefaultOptionBuilder(context)
            .setAheadYears(20)
            .setAfterYears(0)
            .setLeftTitleText("取消")
            .setRightTitleText("确定")
            .setLeftTitleColor(Color.parseColor("#333333"))
            .setRightTitleColor(themeColor)
            .setLeftTitleTextSize(15f)
            .setRightTitleTextSize(15f)
            .setMiddleTitleTextSize(20f)
            .setMiddleTitleTextGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            .setMiddleTitleTextStyle(Typeface.BOLD)

    /**
     * Reopens the area popup with the stored province and city preselected; nothing happens before
     * the area list has arrived.
     */
    internal fun showCurrentCityPick() {
        // areaCode is passed as the city.
        val city = viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.areaCode
        // parentCode is passed as the province; both stay null until an area is chosen or
        // prefilled.
        val province = viewModel?.map?.get("${viewModel?.currentShowCar?.value?.id}")?.parentCode
        (cityPickView as UsedCarRegistrationCityPickView?)?.showCurrent(
            province,
            city
        )
    }

    /** Right-hand text view of a menu row, showing [text] or the "please choose" hint. */
    private fun rightTextLambda(text: String?): () -> View? = {
        listMenu?.createRightTextView(
            text = text ?: "",
            rightTextSize = rightTextSize,
            rightTextHint = "请选择"
        )
    }

    /**
     * Formats the date as year-month-day in the default locale; with a null item or date the text
     * is null and the hint shows.
     */
    private fun dateLambda(item: CarInfoData?): () -> View? =
        rightTextLambda(item?.date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(it)) })

    /** Mileage input row; edits are written back to [item]. */
    private fun mileageLambda(item: CarInfoData): () -> View? = {
        val view = View.inflate(
            context,
            R.layout.widget_used_car_exact_edit_mileage,
            null
        )
        view.findViewById<EditText>(R.id.etMileage)?.let { editText ->
            editText.setText(item.mileage)
            // Writes back on every change, so the entry always holds the current text.
            editText.doAfterTextChanged { text ->
                item.mileage = text?.toString()
                // Each keystroke re-evaluates, so clearing the field disables submit at once.
                checkStatus()
            }
        }
        view
    }

    /** Display text of the config entry at [index] in the config list [typeId]. */
    private fun configText(typeId: String, index: Int?): String? =
        index?.let { (Infos.getConfigAllData()[typeId] as List<ConfigInfo>?)?.getOrNull(it)?.text }

    /**
     * No intent arguments are read; the car comes from the shared ViewModel.
     */
    override fun initIntent() {
    }

    /**
     * Tells the base fragment which ViewModel class to use.
     */
    override fun initViewModel(): Class<UsedCarViewModel> {
        return UsedCarViewModel::class.java
    }

    /**
     * Uses the activity as owner, so any component that requests UsedCarViewModel from this
     * activity gets the same map and currentShowCar.
     */
    override fun getActivityViewModel(): UsedCarViewModel? {
        return ViewModelProvider(requireActivity())[UsedCarViewModel::class.java]
    }

    /**
     * The layout must contain the statusLayout, listMenu, check_box, tvSubmit and tvSample ids
     * looked up in initView.
     */
    override fun initLayoutId(): Int = R.layout.fragment_used_car_exact_edit_v6

    /**
     * No title bar setup is done here.
     */
    override fun initTitleBar() {
    }

    /**
     * Nothing is refreshed when the fragment becomes visible; updates come only from the
     * observers.
     */
    override fun onVisible() {
    }
}

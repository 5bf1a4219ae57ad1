/*
 * A bottom popup with two linked wheels lets the user pick a city, then an area inside that city,
 * from a two-level area result, and hands the chosen area's code, name and parent code to a
 * callback. build creates the popup on the top activity. showCurrent stores optional parent and
 * child codes before showing it, and onCreate reads them to preselect both wheels. Picking on the
 * city wheel rebuilds the area wheel from that city's children, picking on the area wheel replaces
 * the held area, and confirm passes that area to the callback.
 */
package com.calrafen.module_main.v6.used_car.widget

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.seldenia.base.bean.QueryAreaForTwoLevelResult
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.wheelpicker.PickOption
import com.wheelpicker.SingleTextWheelPicker
import com.wheelpicker.widget.IPickerView
import com.wheelpicker.widget.TextWheelPickerAdapter

class UsedCarRegistrationCityPickView(
    context: Context,
    private val color: Int,
    private val data: QueryAreaForTwoLevelResult,
    private val callback: (code: String, value: String, parentCode: String) -> Unit
) : BottomPopupView(context) {

    companion object {

        /**
         * The popup is kept after dismissal, so the same instance can be shown again through
         * showCurrent. The color only tints the confirm button.
         */
        fun build(
            color: Int = Color.parseColor("#e69806"),
            data: QueryAreaForTwoLevelResult,
            callback: (code: String, value: String, parentCode: String) -> Unit
        ) = XPopup.Builder(ActivityUtils.getTopActivity())
            .isDestroyOnDismiss(false)
            .hasStatusBarShadow(false)
            .maxHeight(SizeUtils.dp2px(350f))
            .asCustom(UsedCarRegistrationCityPickView(ActivityUtils.getTopActivity(), color, data, callback))

    }

    /**
     * Both wheels stay null until onCreate finds them in the layout. The null check there means
     * adapters, style and listeners are attached only once.
     */
    private var cityWheelPicker: SingleTextWheelPicker? = null
    private var areaWheelPicker: SingleTextWheelPicker? = null

    private var cityPick: String? = null
    private var areaPick: String? = null

    /**
     * Both codes are matched against areaCode converted to a string, so they must be given in that
     * exact form. Null or empty means the first entry is preselected.
     */
    private var parentCode: String? = null
    private var childCode: String? = null
    fun showCurrent(parentCode: String? = null, childCode: String? = null) {
        this.parentCode = parentCode
        this.childCode = childCode
        show()
    }

    private val cityAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TextWheelPickerAdapter<String>(mutableListOf()) }
    private val areaAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TextWheelPickerAdapter<String>(mutableListOf()) }

    private val option: PickOption by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PickOption
            .getPickDefaultOptionBuilder(context)
            .build()
    }

    private val cityList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mutableListOf<String>() }
    private val areaList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mutableListOf<String>() }

    /**
     * Holds the child item whose codes and name the confirm button reports.
     */
    private var area: QueryAreaForTwoLevelResult.Item.Children? = null

    override fun getImplLayoutId(): Int = R.layout.widget_used_car_registration_city_pick_view_v6

    override fun onCreate() {
        super.onCreate()

        findViewById<TextView?>(R.id.tvCancel)?.setOnClickListener { dismiss() }
        findViewById<TextView?>(R.id.tvConfirm)?.run {
            setTextColor(color)
            setOnClickListener {
                // With no area held, each of the three values becomes an empty string.
                callback.invoke(area?.areaCode?.toString() ?: "", area?.areaName ?: "", area?.parentCode?.toString() ?: "")
                dismiss()
            }
        }

        if (cityWheelPicker == null) {
            findViewById<SingleTextWheelPicker?>(R.id.cityWheelPicker)?.run {
                setAdapter(cityAdapter)
                setPickViewStyle(option)
                cityWheelPicker = this
            }
            findViewById<SingleTextWheelPicker?>(R.id.areaWheelPicker)?.run {
                setAdapter(areaAdapter)
                setPickViewStyle(option)
                areaWheelPicker = this
            }
            cityWheelPicker?.setOnWheelPickedListener { _, index, value, isSelect ->
                if (isSelect) {
                    cityPick = value as String
                    areaPick = null
                    areaList.clear()
                    // Cities are matched by name, so with duplicate names the first one wins. A
                    // city with no children leaves the area wheel empty.
                    areaList.addAll(data.find { it.areaName?.equals(cityPick) == true }?.children?.map { it?.areaName ?: "" } ?: mutableListOf())
                    areaAdapter.setData(areaList)
                    // areaPick was cleared just above, so this always resets the area wheel to its
                    // first item.
                    areaWheelPicker?.setCurrentItem(areaPick?.let { areaList.indexOf(it) }?.takeIf { it > -1 } ?: 0)
                    areaPick = areaList.firstOrNull()

                    // This keeps area in step with the wheel reset: it becomes the new city's
                    // first child, or null if the city has none.
                    area = data.find { it.areaName?.equals(cityPick) == true }?.children?.firstOrNull()
                }
            }
            areaWheelPicker?.setOnWheelPickedListener { _, index, value, isSelect ->
                if (isSelect) {
                    areaPick = value as String

                    // The wheel index is used directly on the children list. That works because
                    // areaList was built from those children in the same order.
                    area = data.find { it.areaName?.equals(cityPick) == true }?.children?.get(index)
                }
            }
        }

        cityList.clear()
        cityList.addAll(data.map { it.areaName ?: "" })
        cityAdapter.setData(cityList)
        // Example: parentCode "12" finds the data item whose areaCode prints as "12", then that
        // item's name in cityList. If no item matches, cityPick is null and both area lists stay
        // empty.
        cityPick = (if (!parentCode.isNullOrEmpty()) cityList.find {
            it == data.find { item ->
                item.areaCode.toString() == parentCode
            }?.areaName
        } else cityList.firstOrNull())
        val areaChild = data.find { it.areaName?.equals(cityPick) == true }?.children


        areaList.clear()
        areaList.addAll(areaChild?.map { it?.areaName ?: "" } ?: mutableListOf())
        areaAdapter.setData(areaList)
        // The same lookup runs one level down, matching childCode among the chosen city's
        // children.
        areaPick = (if (!childCode.isNullOrEmpty()) areaList.find {
            it == areaChild?.find { item ->
                item?.areaCode.toString() == childCode
            }?.areaName
        } else areaList.firstOrNull())

        // area starts as the preselected child of the chosen city (else its first child) and changes
        // only when a wheel reports a pick.
        val areaIndex = areaList.indexOf(areaPick).takeIf { it > -1 } ?: 0

        // If the pick cannot be found, the wheel falls back to the first city.
        cityWheelPicker?.setCurrentItem(data.map { it.areaName ?: "" }.indexOf(cityPick.toString()).takeIf { it > -1 } ?: 0)
        areaWheelPicker?.setCurrentItem(areaIndex)
        // getOrNull leaves area null when the chosen city has no children.
        area = areaChild?.getOrNull(areaIndex)
    }


    /**
     * Both wheels take the same default PickOption, so they look identical. Padding is applied
     * only at the top and bottom.
     */
    private fun IPickerView.setPickViewStyle(option: PickOption) {
        asView().setBackgroundColor(option.backgroundColor)
        asView().setPadding(0, option.verPadding, 0, option.verPadding)
        setTextColor(option.itemTextColor)
        setVisibleItemCount(option.visibleItemCount)
        setTextSize(option.itemTextSize)
        setItemSpace(option.itemSpace)
        setLineColor(option.itemLineColor)
        setLineWidth(option.itemLineWidth)
        setShadow(option.shadowGravity, option.shadowFactor)
        setScrollMoveFactor(option.fingerMoveFactor)
        setScrollAnimFactor(option.flingAnimFactor)
        setScrollOverOffset(option.overScrollOffset)
    }


}

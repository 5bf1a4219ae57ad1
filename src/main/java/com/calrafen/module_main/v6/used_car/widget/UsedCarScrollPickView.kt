/*
 * Shows a bottom sheet with a title, cancel and confirm buttons and a single-column text wheel
 * built from a list of strings, and reports the chosen position through onClick. The companion
 * build creates the sheet on the top activity and keeps it after it closes. In onCreate the lazily
 * created wheel, styled from the library's default pick options, is wrapped in a row and added to
 * the layout's frame. Only after that are the adapter attached and the list loaded.
 */
package com.calrafen.module_main.v6.used_car.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.wheelpicker.PickOption
import com.wheelpicker.SingleTextWheelPicker
import com.wheelpicker.widget.IPickerView
import com.wheelpicker.widget.TextWheelPickerAdapter

class UsedCarScrollPickView(
    context: Context,
    val color: Int,
    val title: String,
    val list: List<String>,
    val onClick: (Int) -> Unit,
) : BottomPopupView(context) {

    /**
     * The adapter starts empty. The caller's strings arrive through setData in onCreate, after the
     * adapter has been set on the wheel.
     */
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TextWheelPickerAdapter(mutableListOf<String>())
    }

    /**
     * The wheel is built on first use in onCreate, so each popup instance has one wheel. Weight 1
     * with MATCH_PARENT width lets it fill the horizontal row made in createWheelViewGroup.
     */
    private val singleTextWheelPicker by lazy {
        SingleTextWheelPicker(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1.0f
            }
            setPickViewStyle(this, PickOption.getPickDefaultOptionBuilder(context).build())
            // Makes the wheel a plain text picker rather than a date picker.
            this.setIsDatePicker(false)
        }
    }

    companion object {
        fun build(
            color: Int,
            title: String,
            list: List<String>,
            onClick: (Int) -> Unit,
        ): BasePopupView {
            // isDestroyOnDismiss(false) keeps the popup after it closes, unlike the confirm sheet.
            return XPopup.Builder(ActivityUtils.getTopActivity())
                .isDestroyOnDismiss(false)
                .hasStatusBarShadow(false)
                .asCustom(
                    UsedCarScrollPickView(
                        ActivityUtils.getTopActivity(),
                        color,
                        title,
                        list,
                        onClick,
                    )
                )
        }
    }

    override fun getImplLayoutId() = R.layout.widget_used_car_scroll_pick_view_v6

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm).apply {
            // The confirm text takes the caller's colour; cancel keeps its layout styling.
            setTextColor(color)
            setOnClickListener {
                // pickedIndex is read inside the dismiss callback, after the sheet has closed, and
                // is a position in list. For example, with list ["A","B","C"] and B centred,
                // onClick receives 1.
                dismissWith { onClick.invoke(singleTextWheelPicker.pickedIndex) }
            }
        }
        // The wheel goes into the frame inside its horizontal LinearLayout wrapper rather than
        // directly.
        findViewById<FrameLayout>(R.id.layoutGroup).addView(createWheelViewGroup())
        // Set the adapter on the wheel first, then load the list into that same adapter.
        singleTextWheelPicker.setAdapter(adapter)
        adapter.setData(list)
    }

    private fun createWheelViewGroup(): View {
        val wheelViewGroup = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.HORIZONTAL
            addView(singleTextWheelPicker)
        }
        return wheelViewGroup
    }

    /**
     * Copies each option value onto the picker. Background colour and equal top and bottom padding
     * go on its view. Text colour, visible row count, text size, item spacing, divider line colour
     * and width, shadow, and scroll move, fling and overscroll factors go on the picker itself.
     */
    private fun setPickViewStyle(pickerView: IPickerView, option: PickOption) {
        pickerView.asView().setBackgroundColor(option.backgroundColor)
        pickerView.asView().setPadding(0, option.verPadding, 0, option.verPadding)
        pickerView.setTextColor(option.itemTextColor)
        pickerView.setVisibleItemCount(option.visibleItemCount)
        pickerView.setTextSize(option.itemTextSize)
        pickerView.setItemSpace(option.itemSpace)
        pickerView.setLineColor(option.itemLineColor)
        pickerView.setLineWidth(option.itemLineWidth)
        pickerView.setShadow(option.shadowGravity, option.shadowFactor)
        pickerView.setScrollMoveFactor(option.fingerMoveFactor)
        pickerView.setScrollAnimFactor(option.flingAnimFactor)
        pickerView.setScrollOverOffset(option.overScrollOffset)
    }
}

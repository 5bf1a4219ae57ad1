/*
 * Shows a single-column text wheel picker inside a bottom sheet and reports the confirmed choice.
 * pickData fills in a default option when none is given, styles the wheel from that option,
 * preselects the entry matching initData and shows the sheet. The listener fires only when the
 * right button is tapped. getOption and its private builder supply defaults with cancel and
 * confirm labels and an empty middle title.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.view.View
import com.wheelpicker.BottomSheet
import com.wheelpicker.OnDataPickListener
import com.wheelpicker.PickOption
import com.wheelpicker.SingleTextWheelPicker
import com.wheelpicker.core.WheelPickerUtil
import com.wheelpicker.widget.IPickerView
import com.wheelpicker.widget.TextWheelPickerAdapter

class BottomListPickView {

    companion object {
        fun getOption(context: Context): PickOption {
            // Starts from the builder that already has the cancel and confirm labels, then clears
            // the middle title.
            return getPickDefaultOptionBuilder(context).setMiddleTitleText("").build()
        }

        private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
            return PickOption.getPickDefaultOptionBuilder(context).setLeftTitleText("取消").setRightTitleText("确定")
        }

        /**
         * Copies each visual setting from the option onto the wheel; padding is vertical only,
         * with verPadding used for both top and bottom.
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

        fun <T> pickData(
            context: Context,
            initData: T,
            srcData: List<String>,
            option: PickOption?,
            listener: OnDataPickListener<String>?
        ) {
            val pickOption = checkOption(context, option)
            val pickerView = SingleTextWheelPicker(context)
            setPickViewStyle(pickerView, pickOption)
            pickerView.setAdapter(TextWheelPickerAdapter(srcData))
            // A negative result means initData is not in srcData, and the wheel then starts at the
            // first entry.
            val position = WheelPickerUtil.indexOf(initData, srcData)
            pickerView.setCurrentItem(if (position < 0) 0 else position)
            // checkOption never returns null, so the sheet here always receives the title styling
            // from the option.
            val sheet = buildBottomSheet(context, pickOption, pickerView)
            sheet.show()
            // Tapping the right button reports the picked index, the picker's own picked data and
            // the source string at that index; with a null listener the tap does nothing.
            sheet.setRightBtnClickListener {
                if (listener == null) {
                    return@setRightBtnClickListener
                }
                val pickedIndex = pickerView.getPickedIndex()
                listener.onDataPicked(pickedIndex, pickerView.getPickedData(), srcData[pickedIndex])
            }
        }

        private fun buildBottomSheet(context: Context, option: PickOption?, pickerView: IPickerView): BottomSheet {
            val sheet = BottomSheet(context)
            // With a null option only the content is set, and the sheet keeps its own default
            // title bar.
            if (option != null) {
                sheet.setLeftBtnText(option.leftTitleText)
                sheet.setRightBtnText(option.rightTitleText)
                sheet.setMiddleText(option.middleTitleText)
                sheet.setLeftBtnTextColor(option.leftTitleColor)
                sheet.setRightBtnTextColor(option.rightTitleColor)
                sheet.setMiddleTextColor(option.middleTitleColor)
                sheet.setTitleBackground(option.titleBackground)
                sheet.setLeftBtnVisibility(View.VISIBLE)
                sheet.setRightBtnVisibility(View.VISIBLE)
                sheet.setTitleVisibility(View.VISIBLE)
                sheet.setTitleHeight(option.titleHeight)
            }
            sheet.setContent(pickerView.asView())
            return sheet
        }

        /**
         * When option is null, this substitutes the library default directly, without the cancel
         * and confirm labels that getPickDefaultOptionBuilder adds.
         */
        private fun checkOption(context: Context, option: PickOption?): PickOption {
            var pickOption: PickOption? = option
            if (pickOption == null) {
                pickOption = PickOption.getPickDefaultOptionBuilder(context).build()
            }
            return pickOption!!
        }
    }
}

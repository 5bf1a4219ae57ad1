/*
 * Shows a single-column text wheel picker in a bottom sheet and reports the confirmed choice.
 * pickData resolves a PickOption, falling back to the library default when none is given, styles a
 * SingleTextWheelPicker from it, preselects initData within srcData, then builds and shows the
 * sheet. Only the right button delivers the pick to the listener. getOption supplies an option
 * with cancel and confirm titles and an empty middle title for callers to pass in.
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

/**
 * Des: 底部弹出的单列文本滚轮选择
 */
class CarModelPickView {
    companion object{
        /**
         * Starts from the library default builder with the left and right titles overridden, then
         * clears the middle title.
         */
        fun getOption(context: Context): PickOption {
            return getPickDefaultOptionBuilder(context)
                .setMiddleTitleText("")
                .build()
        }

        private fun getPickDefaultOptionBuilder(context: Context): PickOption.Builder {
            return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleText("取消")
                .setRightTitleText("确定")
        }

        /**
         * Copies each visual setting of the option onto the picker, including colours, padding,
         * text size, item spacing, divider lines, shadow and scroll factors.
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
        /**
         * initData is matched against srcData by WheelPickerUtil.indexOf, so it can be any type
         * that function compares; a null listener makes confirming do nothing.
         */
        fun <T> pickData(
            context: Context, initData: T, srcData: List<String>,
            option: PickOption?, listener: OnDataPickListener<String>?
        ) {
            val checkedOption = checkOption(context, option)
            val pickerView = SingleTextWheelPicker(context)
            setPickViewStyle(pickerView, checkedOption)
            pickerView.setAdapter(TextWheelPickerAdapter(srcData))
            val initSelectPos = WheelPickerUtil.indexOf(initData, srcData)
            // A value that is not found gives a negative index and falls back to the first item,
            // e.g. initData "X" with srcData ["A", "B"] preselects "A".
            pickerView.setCurrentItem(if (initSelectPos < 0) 0 else initSelectPos)
            val bottomSheet: BottomSheet? = buildBottomSheet(context, checkedOption, pickerView)
            bottomSheet?.show()
            // The third argument re-reads srcData at the picked index, so it is the raw string
            // from the list passed in.
            bottomSheet?.setRightBtnClickListener { v: View? ->
                listener?.onDataPicked(
                    pickerView.pickedIndex,
                    pickerView.pickedData,
                    srcData[pickerView.pickedIndex]
                )
            }
        }
        /**
         * pickData always passes the non-null result of checkOption, so the styling branch runs
         * for it; with a null option only the content is set.
         */
        private fun buildBottomSheet(
            context: Context, option: PickOption?,
            pickerView: IPickerView
        ): BottomSheet? {
            val bottomSheet = BottomSheet(context)
            if (null != option) {
                bottomSheet.setLeftBtnText(option.leftTitleText)
                bottomSheet.setRightBtnText(option.rightTitleText)
                bottomSheet.setMiddleText(option.middleTitleText)
                bottomSheet.setLeftBtnTextColor(option.leftTitleColor)
                bottomSheet.setRightBtnTextColor(option.rightTitleColor)
                bottomSheet.setMiddleTextColor(option.middleTitleColor)
                bottomSheet.setTitleBackground(option.titleBackground)
                bottomSheet.setLeftBtnVisibility(View.VISIBLE)
                bottomSheet.setRightBtnVisibility(View.VISIBLE)
                bottomSheet.setTitleVisibility(View.VISIBLE)
                bottomSheet.setTitleHeight(option.titleHeight)
            }
            bottomSheet.setContent(pickerView.asView())
            return bottomSheet
        }

        /**
         * A missing option becomes the library default, which lacks the titles getOption adds.
         */
        private fun checkOption(context: Context, option: PickOption?): PickOption {
            var option = option
            if (option == null) {
                option = PickOption.getPickDefaultOptionBuilder(context).build()
            }
            return option!!
        }
    }
}

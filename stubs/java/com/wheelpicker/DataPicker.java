// Stand-in for the wheelpicker library's DataPicker (not served by the registry): builds pickers.
package com.wheelpicker;

import android.content.Context;
import com.wheelpicker.widget.IPickerView;

import java.util.Date;

public class DataPicker {
    /** A date picker to embed in a screen rather than show in its own dialog. */
    public static IPickerView pickDateWithoutDialog(Context context, Date initial, PickOption option, OnDatePickListener listener) {
        DateWheelPicker picker = new DateWheelPicker(context, initial, option);
        picker.setOnDatePickListener(listener);
        return picker;
    }

    /** A date picker in a bottom sheet; the right button hands the picked date to the listener. */
    public static void pickDate(Context context, Date initial, PickOption option, OnDatePickListener listener) {
        DateWheelPicker picker = new DateWheelPicker(context, initial, option);
        BottomSheet sheet = new BottomSheet(context);
        sheet.setLeftBtnText(option.leftTitleText);
        sheet.setRightBtnText(option.rightTitleText.isEmpty() ? "确定" : option.rightTitleText);
        sheet.setMiddleText(option.middleTitleText);
        sheet.setLeftBtnTextColor(option.leftTitleColor);
        sheet.setRightBtnTextColor(option.rightTitleColor);
        sheet.setMiddleTextColor(option.middleTitleColor);
        sheet.setRightBtnClickListener(v -> {
            if (listener != null) listener.onDatePicked(picker);
        });
        sheet.setContent(picker);
        sheet.show();
    }
}

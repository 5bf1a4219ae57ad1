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
}

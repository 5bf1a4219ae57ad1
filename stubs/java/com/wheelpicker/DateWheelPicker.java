// Stand-in for the wheelpicker library's DateWheelPicker (not served by the registry): a row of
// number wheels (year, month, day, hour, minute as the option's mask shows them) within the
// option's range, minutes on the half hour; each change reports the selection to the listener.
package com.wheelpicker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.wheelpicker.widget.IPickerView;

import java.util.Calendar;
import java.util.Date;

public class DateWheelPicker extends LinearLayout implements IDateTimePicker, IPickerView {
    private final NumberPicker year, month, day, hour, minute;
    private OnDatePickListener listener;

    public DateWheelPicker(Context context, Date initial, PickOption option) {
        super(context);
        setOrientation(HORIZONTAL);
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        c.setTime(initial == null ? new Date() : initial);
        year = wheel(context, option, 2, thisYear - option.aheadYears, thisYear + option.afterYears, c.get(Calendar.YEAR));
        month = wheel(context, option, 4, 1, 12, c.get(Calendar.MONTH) + 1);
        day = wheel(context, option, 8, 1, 31, c.get(Calendar.DAY_OF_MONTH));
        hour = wheel(context, option, 16, option.minHour, option.maxHour,
                Math.max(option.minHour, Math.min(option.maxHour, c.get(Calendar.HOUR_OF_DAY))));
        minute = wheel(context, option, 32, 0, 1, c.get(Calendar.MINUTE) / 30);
        minute.setDisplayedValues(new String[] {"00", "30"});
    }

    private NumberPicker wheel(Context context, PickOption option, int bit, int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(Math.max(min, max));
        p.setValue(Math.max(min, Math.min(max, value)));
        p.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (listener != null) listener.onDatePicked(this);
        });
        if ((option.dateWitchVisible & bit) != 0) addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    @Override public View asView() { return this; }

    public void setOnDatePickListener(OnDatePickListener listener) { this.listener = listener; }

    @Override public int getSelectedYear() { return year.getValue(); }
    /** Zero-based, as Calendar counts months. */
    @Override public int getSelectedMonth() { return month.getValue() - 1; }
    @Override public int getSelectedDay() { return day.getValue(); }
    @Override public int getSelectedHour() { return hour.getValue(); }
    @Override public int getSelectedMinute() { return minute.getValue() * 30; }

    @Override public long getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getSelectedYear(), getSelectedMonth(), 1, getSelectedHour(), getSelectedMinute());
        c.set(Calendar.DAY_OF_MONTH, Math.min(getSelectedDay(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTimeInMillis();
    }
}

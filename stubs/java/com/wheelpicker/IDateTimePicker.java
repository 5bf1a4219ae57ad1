// Stand-in for the wheelpicker library's IDateTimePicker (not served by the registry).
package com.wheelpicker;

public interface IDateTimePicker {
    int getSelectedYear();

    int getSelectedMonth();

    int getSelectedDay();

    int getSelectedHour();

    int getSelectedMinute();

    /** The picked moment in milliseconds. */
    long getTime();
}

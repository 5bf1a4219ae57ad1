// Stand-in for the wheelpicker library's OnDatePickListener (not served by the registry).
package com.wheelpicker;

public interface OnDatePickListener {
    void onDatePicked(IDateTimePicker picker);
}

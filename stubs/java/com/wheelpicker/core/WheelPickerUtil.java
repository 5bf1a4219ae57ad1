// Stand-in for the wheelpicker library (not served by the registry).
package com.wheelpicker.core;

import java.util.List;

public final class WheelPickerUtil {
    /** Position of the item equal to value (or to its text), -1 when there is none. */
    public static int indexOf(Object value, List<?> data) {
        if (value == null || data == null) return -1;
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (value.equals(item) || value.toString().equals(String.valueOf(item))) return i;
        }
        return -1;
    }
}

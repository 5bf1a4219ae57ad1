// Stand-in for the wheelpicker library (not served by the registry): the texts of a wheel.
package com.wheelpicker.widget;

import java.util.ArrayList;
import java.util.List;

public class TextWheelPickerAdapter {
    private final List<String> data;

    public TextWheelPickerAdapter(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public String getItemText(int position) {
        return data.get(position);
    }
}

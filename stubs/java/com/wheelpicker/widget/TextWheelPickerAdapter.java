// Stand-in for the wheelpicker library (not served by the registry): the texts of a wheel.
package com.wheelpicker.widget;

import java.util.ArrayList;
import java.util.List;

public class TextWheelPickerAdapter<T> {
    private List<T> data;
    private Runnable onChanged;

    public TextWheelPickerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Replaces the items; a wheel showing this adapter shows the new ones. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (onChanged != null) onChanged.run();
    }

    /** Called by the wheel that shows this adapter. */
    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public int getCount() {
        return data.size();
    }

    public String getItemText(int position) {
        return String.valueOf(data.get(position));
    }
}

package com.elnorex.SHMechanics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text choices; the listener hears each newly selected text.
 */
public class PickerView extends NumberPicker {
    private final List<String> data = new ArrayList<>();
    private onSelectListener listener;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && newVal < data.size()) listener.onSelect(data.get(newVal));
            }
        });
    }

    public void setData(List<String> items) {
        data.clear();
        data.addAll(items);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(data.size() - 1, 0));
        if (!data.isEmpty()) setDisplayedValues(data.toArray(new String[0]));
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the item at index and tells the listener.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= data.size()) return;
        setValue(index);
        if (listener != null) listener.onSelect(data.get(index));
    }
}

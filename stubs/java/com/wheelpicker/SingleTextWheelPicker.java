// Stand-in for the wheelpicker library (not served by the registry): one wheel of texts, shown
// with the platform's NumberPicker.
package com.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import com.wheelpicker.widget.IPickerView;
import com.wheelpicker.widget.TextWheelPickerAdapter;

public class SingleTextWheelPicker extends FrameLayout implements IPickerView {
    private final NumberPicker picker;
    private TextWheelPickerAdapter adapter;
    private OnWheelPickedListener pickedListener;

    /** Told the wheel's position and text each time the user settles on a row. */
    public interface OnWheelPickedListener {
        void onWheelSelected(SingleTextWheelPicker picker, int position, Object value, boolean isFinished);
    }

    public SingleTextWheelPicker(Context context) {
        this(context, null);
    }

    public SingleTextWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (pickedListener != null) pickedListener.onWheelSelected(this, newVal, getPickedData(), true);
        });
    }

    private boolean isDatePicker;

    /** Whether the wheel is part of a date picker; a text wheel is not. */
    public void setIsDatePicker(boolean isDatePicker) {
        this.isDatePicker = isDatePicker;
    }

    public void setOnWheelPickedListener(OnWheelPickedListener listener) {
        pickedListener = listener;
    }

    public void setAdapter(TextWheelPickerAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnChanged(() -> showTexts(adapter));
        showTexts(adapter);
    }

    private void showTexts(TextWheelPickerAdapter adapter) {
        String[] texts = new String[Math.max(adapter.getCount(), 1)];
        for (int i = 0; i < adapter.getCount(); i++) texts[i] = adapter.getItemText(i);
        if (adapter.getCount() == 0) texts[0] = "";
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
    }

    public void setCurrentItem(int position) {
        picker.setValue(position);
    }

    public int getPickedIndex() {
        return picker.getValue();
    }

    public String getPickedData() {
        return adapter == null || adapter.getCount() == 0 ? null : adapter.getItemText(picker.getValue());
    }

    @Override public View asView() { return this; }
    @Override public void setTextColor(int color) { }
    @Override public void setVisibleItemCount(int count) { }
    @Override public void setTextSize(int size) { }
    @Override public void setItemSpace(int space) { }
    @Override public void setLineColor(int color) { }
    @Override public void setLineWidth(int width) { }
    @Override public void setShadow(int gravity, int factor) { }
    @Override public void setScrollMoveFactor(float factor) { }
    @Override public void setScrollAnimFactor(float factor) { }
    @Override public void setScrollOverOffset(int offset) { }
}

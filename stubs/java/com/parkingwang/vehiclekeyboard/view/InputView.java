// Stand-in for vehicle-keyboard-android (com.parkingwang.vehiclekeyboard), not served: the plate
// number field; a tap selects it and tells the listeners.
package com.parkingwang.vehiclekeyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class InputView extends EditText {
    private final List<OnItemSelectedListener> listeners = new ArrayList<>();

    public interface OnItemSelectedListener {
        void onSelected(int index);
    }

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnItemSelectedListener(OnItemSelectedListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // The index reported is the cursor position, at least 0, whereas the library's InputView
        // reports which character cell was tapped.
        for (OnItemSelectedListener l : listeners) l.onSelected(Math.max(getSelectionStart(), 0));
        return handled;
    }

    public String getNumber() {
        return getText().toString().trim().toUpperCase();
    }

    public void updateNumber(String number) {
        setText(number);
    }
}

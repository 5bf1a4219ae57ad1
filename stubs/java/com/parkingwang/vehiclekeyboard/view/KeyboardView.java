// Stand-in for vehicle-keyboard-android (com.parkingwang.vehiclekeyboard), not served: holds the
// keyboard's plate type.
package com.parkingwang.vehiclekeyboard.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.parkingwang.vehiclekeyboard.core.KeyboardType;

/**
 * This view draws no keys, whereas the library's KeyboardView lays out the plate keys.
 */
public class KeyboardView extends LinearLayout {
    private KeyboardType keyboardType = KeyboardType.FULL;

    public KeyboardView(Context context) {
        super(context);
    }

    public void setKeyboardType(KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
    }

    public KeyboardType getKeyboardType() {
        return keyboardType;
    }
}

// Stand-in for vehicle-keyboard-android (com.parkingwang.vehiclekeyboard), not served.
package com.parkingwang.vehiclekeyboard.support;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}

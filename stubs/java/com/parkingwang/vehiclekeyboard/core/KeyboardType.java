// Stand-in for vehicle-keyboard-android (com.parkingwang.vehiclekeyboard), not served.
package com.parkingwang.vehiclekeyboard.core;

public enum KeyboardType {
    CIVIL, CIVIL_WJ, FULL
}

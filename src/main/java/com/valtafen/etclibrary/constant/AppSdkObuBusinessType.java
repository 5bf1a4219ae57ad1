package com.valtafen.etclibrary.constant;

/** The OBU (tag) jobs that BluetoothLeService_activation runs; getCode() is the code sent to the server. */
public enum AppSdkObuBusinessType {
    ACTIVATION, ACTIVATION_QUERY, ENABLE, DISABLE, MAKE_UP, REPLACE;

    public String getCode() {
        return String.valueOf(ordinal() + 1);
    }
}

package com.valtafen.etclibrary.listener;

/** Told when a picker closes. */
public interface RangeCallback {
    void onDismiss(Object o);
}

package com.valtafen.etclibrary.listener;

/** Told when the selected item of a wheel changes. */
public interface ViewAction {
    void onItemSelected(int index);
}

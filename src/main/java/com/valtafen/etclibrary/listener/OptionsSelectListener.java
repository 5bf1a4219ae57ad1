package com.valtafen.etclibrary.listener;

import android.view.View;

/** The options chosen in a picker, one index per column. */
public interface OptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

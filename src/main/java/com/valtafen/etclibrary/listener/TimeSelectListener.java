package com.valtafen.etclibrary.listener;

import android.view.View;

import java.util.Date;

/** The date chosen in a date picker. */
public interface TimeSelectListener {
    void onTimeSelect(Date date, View v);
}

package com.valtafen.etclibrary.widgetview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The thin divider between the rows of the dot selection dialogs' colour lists. */
public class DividerItemDecoration2 extends DividerItemDecoration {
    public DividerItemDecoration2(Context context, int orientation) {
        super(context, orientation);
    }
}

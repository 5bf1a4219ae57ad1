package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * The bottom tab bar of the SDK's main screen. a(int) selects a tab by position, c(boolean) turns
 * the shifting of the tabs on or off, e(boolean) the item animation.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx a(int position) {
        if (position >= 0 && position < getMenu().size()) {
            setSelectedItemId(getMenu().getItem(position).getItemId());
        }
        return this;
    }

    public BottomNavigationViewEx c(boolean shifting) {
        setLabelVisibilityMode(shifting ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    public BottomNavigationViewEx e(boolean animation) {
        setItemHorizontalTranslationEnabled(animation);
        return this;
    }
}

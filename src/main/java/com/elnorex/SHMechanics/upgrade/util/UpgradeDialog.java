package com.elnorex.SHMechanics.upgrade.util;

import android.app.Dialog;
import android.content.Context;

/**
 * The update notice: a dialog of the given style showing the given layout.
 */
public class UpgradeDialog extends Dialog {

    public UpgradeDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}

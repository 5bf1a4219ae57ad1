/*
 * A ProgressBar that both constructors put into indeterminate mode, so it animates without any
 * progress value. The one-argument constructor reaches it through the two-argument one.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinning wheel of the loading dialog. */
public class AppSdkEtcProgressWheel extends ProgressBar {
    public AppSdkEtcProgressWheel(Context context) {
        this(context, null);
    }

    public AppSdkEtcProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}

/*
 * A FrameLayout subclass with no behavior of its own. It offers the plain constructor and the
 * attribute-set constructor that XML inflation calls.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container of the OCR camera screen's panels. */
public class AppSdkEtcOCRFrameLayout extends FrameLayout {
    public AppSdkEtcOCRFrameLayout(Context context) {
        super(context);
    }

    public AppSdkEtcOCRFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

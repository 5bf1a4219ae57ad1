/*
 * A FrameLayout subclass that adds no behavior. It has both the code constructor and the
 * constructor used when the layout is inflated from XML.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A container of the OCR camera screen's panels. */
public class AppSdkEtcOCRCameraLayout extends FrameLayout {
    public AppSdkEtcOCRCameraLayout(Context context) {
        super(context);
    }

    public AppSdkEtcOCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

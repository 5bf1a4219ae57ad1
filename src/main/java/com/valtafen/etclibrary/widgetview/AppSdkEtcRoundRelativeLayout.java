/*
 * Clips itself and all of its children to a rounded rectangle through a view outline, so the
 * rounding needs no drawable.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A RelativeLayout with rounded corners (the photo frames of the upload screens). */
public class AppSdkEtcRoundRelativeLayout extends RelativeLayout {
    public AppSdkEtcRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public AppSdkEtcRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 8dp in pixels, computed once here; at density 3 it is 24px.
        final float radius = 8 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline reads the view's current size each time it is asked, so the rounding
                // follows resizes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clip-to-outline, the outline would shape only the shadow and not the drawn
        // content.
        setClipToOutline(true);
    }
}

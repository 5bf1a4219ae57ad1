/*
 * An ImageView whose crop() returns the Bitmap it shows, as the same object and at full size. It
 * returns null when the view has no drawable or the drawable is not a BitmapDrawable.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the taken picture for cropping; crop() gives what is shown. */
public class AppSdkEtcCropView extends ImageView {
    public AppSdkEtcCropView(Context context) {
        super(context);
    }

    public AppSdkEtcCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER scales the whole picture to fit inside the view and keeps its aspect ratio.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public Bitmap crop() {
        return getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
    }
}

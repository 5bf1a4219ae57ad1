// Stand-in for PhotoView (not served by the registry): an ImageView that shows the whole picture
// fitted to the view; pinch zoom is left out, so the zoom settings are only kept.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) { this(context, null); }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    private int zoomDuration = 200;
    private float minimumScale = 1f;
    private float maximumScale = 3f;

    public void setZoomTransitionDuration(int millis) { zoomDuration = millis; }

    public void setMinimumScale(float scale) { minimumScale = scale; }

    public void setMaximumScale(float scale) { maximumScale = scale; }
}

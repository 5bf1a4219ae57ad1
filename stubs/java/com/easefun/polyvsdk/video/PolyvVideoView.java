// Stand-in for the Polyv video SDK's com.easefun.polyvsdk.video.PolyvVideoView (a video player,
// not served): an empty dark frame.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvVideoView extends FrameLayout {
    public PolyvVideoView(Context context) {
        this(context, null);
    }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}

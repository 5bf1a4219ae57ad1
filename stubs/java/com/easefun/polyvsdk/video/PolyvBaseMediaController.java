// Stand-in for the Polyv video SDK's base media controller (a video player, not served): the view
// that player controls extend; the player hands itself to it as the anchor.
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {
    public PolyvBaseMediaController(Context context) {
        this(context, null);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void show();

    public abstract void show(int timeout);

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract void setAnchorView(View view);
}

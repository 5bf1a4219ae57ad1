// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), not served: a row whose first child is
// the hidden actions and last child the surface; a left swipe opens the actions when enabled.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * open() shifts the last child left by the first child's width; a release more than a quarter of
 * the width left of touch-down opens, rightward closes, with no dragging or animation.
 */
public class SwipeLayout extends FrameLayout {
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX = -1;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
        if (!enabled) close();
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void open() {
        if (!swipeEnabled || getChildCount() < 2) return;
        View bottom = getChildAt(0);
        getChildAt(getChildCount() - 1).setTranslationX(-bottom.getWidth());
        open = true;
    }

    public void close() {
        if (getChildCount() > 0) getChildAt(getChildCount() - 1).setTranslationX(0);
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return swipeEnabled && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0) {
            if (downX - ev.getX() > getWidth() / 4f) open();
            else if (ev.getX() - downX > getWidth() / 4f) close();
            downX = -1;
        }
        return swipeEnabled;
    }
}

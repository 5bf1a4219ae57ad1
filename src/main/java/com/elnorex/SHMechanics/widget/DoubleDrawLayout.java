/*
 * DrawerLayout that recovers from a measure failure and adds tap-to-close for a pair of right-hand
 * drawers. setViews must supply both drawer views before any ACTION_UP arrives, because
 * onTouchEvent reads their bounds and open state. A tap that lands left of the lower drawer's left
 * edge and moves less than one pixel between down and up closes the lower drawer, but only while
 * the upper one is closed. That tap is consumed and never reaches the superclass, while every
 * other event goes to DrawerLayout unchanged.
 */
package com.elnorex.SHMechanics.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DoubleDrawLayout extends DrawerLayout {

    private View mRightBelowView, mRightAboveView;
    /**
     * Down position, stored so ACTION_UP can tell a tap from a drag.
     */
    private float mInitialMotionX, mInitialMotionY;

    public DoubleDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViews(View rightBelow, View rightAbove) {
        mRightAboveView = rightAbove;
        mRightBelowView = rightBelow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // If DrawerLayout's own measure throws IllegalStateException, only the last child is
        // measured here, treated as a drawer.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IllegalStateException e) {

            final int childCount = getChildCount();
            View child = getChildAt(childCount - 1);

            float density = getResources().getDisplayMetrics().density;
            // 64dp converted to pixels with rounding, e.g. at density 2.0 this is (int) 128.5 =
            // 128 px, the gap the drawer must leave free.
            int minDrawerMargin = (int) (64 * density + .5f); // 64dp

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The width spec takes away that margin plus the child's horizontal margins, and the
            // height spec takes away only its vertical margins.
            final int drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec, minDrawerMargin + lp.leftMargin
                    + lp.rightMargin, lp.width);
            final int drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin,
                    lp.height);
            child.measure(drawerWidthSpec, drawerHeightSpec);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        // ACTION_MASK strips the pointer index bits so the switch sees only the plain action.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();

                mInitialMotionX = x;
                mInitialMotionY = y;

                break;
            }
            case MotionEvent.ACTION_UP: {
                final float x = ev.getX();
                final float y = ev.getY();

                if (x < mRightBelowView.getLeft()) {
                    float dx = x - mInitialMotionX;
                    float dy = y - mInitialMotionY;
                    // squared distance; below 1 means the same as distance below 1
                    final float slop = dx * dx + dy * dy;
                    // e.g. dx=0.6 and dy=0.5 give 0.61 and count as a tap, while dx=1 and dy=0
                    // give 1 and do not.
                    if (slop < 1.0f) {
                        // With the upper drawer open, the event falls through to DrawerLayout
                        // instead.
                        if (!isDrawerOpen(mRightAboveView) && isDrawerOpen(mRightBelowView)) {
                            closeDrawer(mRightBelowView);
                            return true;
                        }
                    }
                }
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

}

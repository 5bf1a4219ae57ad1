package com.elnorex.SHMechanics.widget.deleteview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons kept
 * beyond its edge; a swipe (left, or right when not left-swipe) slides the buttons in, and a
 * swipe back or a tap on the content closes them.
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean ios = true;
    private boolean leftSwipe = true;
    private int menuWidth;
    private float downX = -1;
    private boolean open;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    public boolean isOpen() {
        return open;
    }

    public void smoothExpand() {
        open = true;
        scrollTo(leftSwipe ? menuWidth : -menuWidth, 0);
    }

    public void smoothClose() {
        open = false;
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        int width = content == null ? 0 : content.getMeasuredWidth();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = leftSwipe ? width : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(0, 0, width, child.getMeasuredHeight());
            } else if (leftSwipe) {
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            } else {
                x -= child.getMeasuredWidth();
                child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        if (open && ev.getAction() == MotionEvent.ACTION_DOWN && ev.getX() + getScrollX() >= 0 && ev.getX() + getScrollX() < getWidth()) return true;
        return ev.getAction() == MotionEvent.ACTION_MOVE && downX >= 0 && Math.abs(ev.getX() - downX) > 20;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && downX >= 0) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > menuWidth / 3f && (dx < 0) == leftSwipe) smoothExpand();
            else smoothClose();
            downX = -1;
        }
        return true;
    }
}

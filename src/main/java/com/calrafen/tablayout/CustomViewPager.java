/*
 * A ViewPager whose touch handling can be switched off; paging is still possible from code through
 * setCurrentItem.
 */
package com.calrafen.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The tab layouts' pager: swiping between pages can be turned off, leaving the tabs to switch. */
public class CustomViewPager extends ViewPager {
    private boolean scrollable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerState(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While swiping is off, both methods return false without reaching ViewPager. Touches then
        // pass to the children and a drag never moves the pages. Swiping is on by default.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}

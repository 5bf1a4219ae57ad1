package com.seldenia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/** Holds a map inside a scrolling screen: while a finger is on the map, the screen does not scroll. */
public class MyBaiDuMapContainer extends LinearLayout {

    public MyBaiDuMapContainer(Context context) {
        this(context, null);
    }

    public MyBaiDuMapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}

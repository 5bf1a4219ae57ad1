/*
 * A ScrollView that leaves gestures starting on its dateContainer child to that child instead of
 * scrolling. onScrollChanged looks up the container, onInterceptTouchEvent decides for each
 * gesture whether it began inside the container, and onTouchEvent follows the isScrollable flag
 * that this decision sets.
 */
package com.seldenia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.seldenia.base.R;
import com.qiniu.android.utils.LogUtil;

public class DatePickerScrollView extends ScrollView {
    public DatePickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DatePickerScrollView(Context context) {
        super(context);
    }

    private View convertView;
    private FrameLayout mWheelMenu;
    private boolean lastWheelMenuAction = false;
    private boolean isScrollable = true;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // mWheelMenu is only looked up here, so it stays null until the first scroll change. Until
        // then every gesture is handled as a normal scroll.
        convertView = getChildAt(0);
        this.mWheelMenu = null;
        if (convertView != null) {
            this.mWheelMenu = convertView.findViewById(R.id.dateContainer);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.i("View", ev.getAction() + "");
        // Once a gesture began on the wheel, all its later events pass through without being
        // intercepted, until UP or CANCEL resets both flags for the next gesture.
        if (lastWheelMenuAction) {
            if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
                lastWheelMenuAction = false;
                isScrollable = true;
            }
            return false;
        }

        // Raw screen coordinates are compared with the view's on-screen bounds, so offsets from
        // nesting do not affect the check.
        if (mWheelMenu != null && mWheelMenu.getVisibility() == View.VISIBLE && isTouchPointInView(mWheelMenu, (int) ev.getRawX(), (int) ev.getRawY())) {
            lastWheelMenuAction = true;
            isScrollable = false;
            return false;
        }
        isScrollable = true;
        return super.onInterceptTouchEvent(ev);
    }

    // 触摸落在日期滚轮上时不滚动
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScrollable) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        // Edges count as inside: a view at (0, 400) sized 1080 by 500 accepts y from 400 to 900.
        return y >= top && y <= bottom && x >= left && x <= right;
    }


}

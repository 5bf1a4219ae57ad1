/*
 * Detects the soft keyboard by reading the decor view's visible display height on every global
 * layout pass. A shrink or growth of more than 200 pixels is reported to a listener as shown or
 * hidden, together with the change. attach builds a helper and sets the listener. The helper is
 * then reachable only through the layout listener it registered on the view tree.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 功 能 描 述：键盘操作帮助类
 */
public class SoftKeyBoardHelper {

    private View rootView; //activity的根视图
    /**
     * Zero means no baseline yet: the first layout pass stores the height and reports nothing.
     */
    int lastVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;


    /**
     * 维护一个键盘监听
     *
     * @param activity
     * @param listener
     */
    public static void attach(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The layout listener is registered in the constructor before the listener is set. A
        // change seen while the listener is null still moves the baseline, without a callback.
        new SoftKeyBoardHelper(activity).setKeyBoardListener(listener);
    }

    /**
     * 设置键盘显示状态监听
     *
     * @param onSoftKeyBoardChangeListener
     */
    private void setKeyBoardListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public SoftKeyBoardHelper(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println(visibleHeight + "");

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                // For example, a visible height going from 1920 to 1100 reports shown with 820.
                // Changes of 200 or less leave the baseline unchanged, so small shifts add up
                // until they exceed 200 from the last reported height.
                if (lastVisibleHeight - visibleHeight > 200) {
                    //假如键盘“显示”
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                // Growth of more than 200 reports hidden, with the growth as its height.
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * 键盘高度变化监听
     */
    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int height);//显示键盘
        void onKeyboardHidden(int height);//隐藏键盘
    }
}

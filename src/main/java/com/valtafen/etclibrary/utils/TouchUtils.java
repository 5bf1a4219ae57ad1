/*
 * Hides the soft keyboard when the focused view is an EditText and the touch's screen point falls
 * outside that field's visible rectangle. The three handle methods only forward to hideKeyboard,
 * so each one runs the same check.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/** Hides the soft keyboard when a touch lands outside the focused input. */
public final class TouchUtils {
    private TouchUtils() {
    }

    public static void hideKeyboard(Activity activity, MotionEvent event) {
        // With no focus, or focus on a view that is not an EditText, the keyboard is left as it
        // is.
        View focus = activity.getCurrentFocus();
        if (focus instanceof EditText) {
            Rect rect = new Rect();
            // The global visible rect and the raw X and Y are both in screen coordinates, so the
            // contains test compares like with like.
            focus.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                KeyboardUtils.hideSoftInput(activity);
            }
        }
    }

    public static void handleTouch(Activity activity, MotionEvent event) {
        hideKeyboard(activity, event);
    }

    public static void handleTouchDown(Activity activity, MotionEvent event) {
        hideKeyboard(activity, event);
    }

    public static void handleActionDown(Activity activity, MotionEvent event) {
        hideKeyboard(activity, event);
    }
}

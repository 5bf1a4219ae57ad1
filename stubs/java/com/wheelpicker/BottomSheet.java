// Stand-in for the wheelpicker library (not served by the registry): a dialog at the bottom of
// the screen with a title row (left button, title, right button) over its content. A button
// click runs its listener, then closes the sheet.
package com.wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomSheet extends Dialog {
    private final LinearLayout root;
    private final LinearLayout title;
    private final TextView left;
    private final TextView middle;
    private final TextView right;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public BottomSheet(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        left = text(context);
        middle = text(context);
        right = text(context);
        middle.setGravity(Gravity.CENTER);
        title.addView(left);
        title.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        title.addView(right);
        root.addView(title);
        left.setOnClickListener(v -> {
            if (leftListener != null) leftListener.onClick(v);
            dismiss();
        });
        right.setOnClickListener(v -> {
            if (rightListener != null) rightListener.onClick(v);
            dismiss();
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context) {
        TextView view = new TextView(context);
        view.setPadding(40, 24, 40, 24);
        return view;
    }

    public void setContent(View content) {
        if (root.getChildCount() > 1) root.removeViewAt(1);
        root.addView(content);
    }

    public void setLeftBtnText(String text) { left.setText(text); }
    public void setRightBtnText(String text) { right.setText(text); }
    public void setMiddleText(String text) { middle.setText(text); }
    public void setLeftBtnTextColor(int color) { left.setTextColor(color); }
    public void setRightBtnTextColor(int color) { right.setTextColor(color); }
    public void setMiddleTextColor(int color) { middle.setTextColor(color); }
    public void setTitleBackground(int color) { title.setBackgroundColor(color); }
    public void setLeftBtnVisibility(int visibility) { left.setVisibility(visibility); }
    public void setRightBtnVisibility(int visibility) { right.setVisibility(visibility); }
    public void setTitleVisibility(int visibility) { title.setVisibility(visibility); }
    public void setTitleHeight(int height) { title.setMinimumHeight(height); }
    public void setLeftBtnClickListener(View.OnClickListener listener) { leftListener = listener; }
    public void setRightBtnClickListener(View.OnClickListener listener) { rightListener = listener; }
}

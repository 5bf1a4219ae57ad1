/*
 * A full-width, wrap-content popup that shows the widget_navigation layout, takes focus, accepts
 * outside touches and animates with the module's popup style. Both constructors inflate that
 * layout first and then call initView and initPopWindow in that order, so the content view exists
 * when it is attached. Building the popup also changes the host activity's window: initPopWindow
 * sets its alpha to half and adds the dim-behind flag before the popup is ever shown.
 */
package com.calrafen.module_charge.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calrafen.module_charge.R;

public class CustomPopWindow extends PopupWindow {

    private View.OnClickListener itemClick;
    private final View view;
    private static final String TAG = "CustomPopWindow";
    private Activity context;

    public CustomPopWindow(Activity context, View.OnClickListener itemClick) {
        super(context);
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_navigation, null);
        this.itemClick = itemClick;
        this.context = context;
        initView();
        initPopWindow();
    }

    public CustomPopWindow(Activity context) {
        super(context);
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_navigation, null);
        this.itemClick = itemClick;
        this.context = context;
        initView();
        initPopWindow();
    }


    private void initView() {
    }


    private void initPopWindow() {
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体外部可点击及动画效果
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Runs during construction, so the activity window is already at 0.5 alpha when the
        // constructor returns, and it stays so until backgroundAlpha is called again with another
        // value.
        backgroundAlpha(context, 0.5f);  //0.0-1.0
    }

    /**
     * @param bgAlpha 1.0表示完全不透明
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The attributes fetched above are edited in place, and setAttributes is what applies the
        // new alpha to the window; without this call the change would not take effect.
        context.getWindow().setAttributes(lp);
    }

}

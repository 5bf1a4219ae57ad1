/*
 * Shows a dialog with a message text and one tappable rescue text view, and passes that tap to a
 * listener the caller supplies. setMessage and setYesOnclickListener only store values. onCreate
 * then inflates the layout, finds the views, applies the stored message and attaches the click
 * handler. setMessage therefore has to be called before the dialog is first created to appear on
 * screen.
 */
package com.calrafen.module_main.v2.ui.help.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrafen.module_main.R;

public class CustomDialog extends Dialog {

    private TextView messageTv;
    private TextView go2rescue;
    private String messageStr;
    private String yesStr;//确认按钮的文字描述

    private onYesOnclickListener yesOnclickListener;//确认按钮的监听事件

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        setCanceledOnTouchOutside(false);
        // A fully transparent window background lets only the layout's own drawing show, without
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();
        initData();
        initEvent();
    }


    private void initEvent() {
        go2rescue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it can be set after creation. With none
                // set, the tap does nothing and the dialog stays open.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }


    private void initData() {

        //如果用户自定了message
        if (messageStr != null) {
            // When no message was set, the layout's default text stays in place.
            messageTv.setText(messageStr);
        }
    }


    private void initView() {
        messageTv = (TextView) findViewById(R.id.message);
        go2rescue = (TextView) findViewById(R.id.go2rescue);
    }


    /**
     * 确认按钮的点击监听接口
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }
}

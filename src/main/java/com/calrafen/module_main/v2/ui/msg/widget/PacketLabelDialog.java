/*
 * Shows dialog_receive over a half-dimmed screen with a transparent window background. Agree
 * reports tvTime's current text through onSelect, cancel reports onCancel, and both then dismiss.
 */
package com.calrafen.module_main.v2.ui.msg.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calrafen.module_main.R;

/**
 * 接受预约的弹窗
 */
public class PacketLabelDialog extends Dialog implements View.OnClickListener {
    private TextView tvTime;

    private PacketLabelDialogLister mPacketLabelDialogLister;

    public PacketLabelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setDimAmount(0.5f);

        setContentView(R.layout.dialog_receive);
        // Touching outside does not close the dialog, but the back key still cancels it by
        // Dialog's default, which calls neither listener method.
        setCanceledOnTouchOutside(false);
        // tvTime is only looked up here, so onClick depends on onCreate having run, which showing
        // the dialog does.
        tvTime = findViewById(R.id.tvTime);
        findViewById(R.id.tvAgree).setOnClickListener(this);
        findViewById(R.id.tvCancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAgree) {
            //同意
            if (mPacketLabelDialogLister != null) {
                mPacketLabelDialogLister.onSelect(tvTime.getText().toString());
            }
            dismiss();
        } else if (id == R.id.tvCancle) {
            //取消
            if (mPacketLabelDialogLister != null) {
                mPacketLabelDialogLister.onCancel();
            }
            dismiss();
        }
    }

    public void setPacketLabelDialogLister(PacketLabelDialogLister lister) {
        mPacketLabelDialogLister = lister;
    }

    public interface PacketLabelDialogLister {
        void onSelect(String data);

        void onCancel();
    }
}

/*
 * A dialog that collects a typed reason. onCreate styles the window, inflates the layout, makes
 * this class the click listener of both text buttons and looks up the input field. onClick then
 * branches on the clicked view's id: the agree button copies the input text into the content
 * field, and the cancel button closes the dialog.
 */
package com.calrafen.module_main.v2.ui.msg.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calrafen.module_main.R;

/**
 * 填写拒绝原因的弹窗
 */
public class Refuse_dialog extends Dialog implements View.OnClickListener {
    private TextView tvAgreeRefuse,tvCancleRefuse;
    private EditText etReasonRefuse;
    private String content;

    private Refuse_dialog.PacketLabelDialogLister mPacketLabelDialogLister;
    public Refuse_dialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows. A dim
        // amount of 0.5 half-darkens the screen behind.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setDimAmount(0.5f);

        setContentView(R.layout.dialog_refuse);
        // Touches outside the window leave it open; this call does not affect the back key.
        setCanceledOnTouchOutside(false);
        // These lookups must come after setContentView, because findViewById searches the inflated
        // layout and finds nothing before it exists.
        tvAgreeRefuse = findViewById(R.id.tvAgreeRefuse);
        tvCancleRefuse = findViewById(R.id.tvCancleRefuse);
        tvAgreeRefuse.setOnClickListener(this);
        tvCancleRefuse.setOnClickListener(this);
        etReasonRefuse = findViewById(R.id.etReasonRefuse);

    }

    @Override
    public void onClick(View v) {
        // Comparing ids lets one listener serve both buttons.
        int id = v.getId();
        if (id == R.id.tvAgreeRefuse) {
            //同意
            content = etReasonRefuse.getText().toString();
        } else if (id == R.id.tvCancleRefuse) {
            //取消
            dismiss();
        }

    }

    public PacketLabelDialogLister getmPacketLabelDialogLister() {
        return mPacketLabelDialogLister;
    }

    /**
     * Callback shape for a chosen reason, passed as text, or a cancel.
     */
    public interface PacketLabelDialogLister {
        void onSelect(String data);

        void onCancel();
    }
}

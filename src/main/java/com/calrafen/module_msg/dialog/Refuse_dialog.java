/*
 * A dialog that shows the dialog_refuse layout, with a reason field and two buttons. The window
 * background is transparent, the screen behind is dimmed to half, and touches outside the dialog
 * do not close it. Tapping the agree button stores the typed reason in content, and tapping cancel
 * dismisses the dialog.
 */
package com.calrafen.module_msg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrafen.module_msg.R;

public class Refuse_dialog extends Dialog implements View.OnClickListener {
    private PacketLabelDialogLister mPacketLabelDialogLister;

    public PacketLabelDialogLister getmPacketLabelDialogLister() {
        return mPacketLabelDialogLister;
    }
    private EditText etReasonRefuse;
    private TextView tvAgreeRefuse,tvCancleRefuse;
    private String content;
    public Refuse_dialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0.5f);
        setContentView(R.layout.dialog_refuse);
        //点击空白处不能取消
        setCanceledOnTouchOutside(false);
        tvAgreeRefuse=findViewById(R.id.tvAgreeRefuse);
        tvCancleRefuse=findViewById(R.id.tvCancleRefuse);
        tvAgreeRefuse.setOnClickListener(this);
        tvCancleRefuse.setOnClickListener(this);
        etReasonRefuse = findViewById(R.id.etReasonRefuse);
    }

    /**
     * 按钮被点击
     */
    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the tapped view's id decides the action.
        int id = v.getId();
        if (id == R.id.tvAgreeRefuse) {
            // The reason is stored and the dialog is left open. An empty field gives an empty
            // string.
            content = etReasonRefuse.getText().toString();
        } else if (id == R.id.tvCancleRefuse) {
            dismiss();
        }
    }
    /**
     * 自定义一个回调接口
     */
    public interface PacketLabelDialogLister {
        /**
         * Receives the entered reason text.
         */
        void onSelect(String content);
        void onCancel();
    }
}

/*
 * Shows a centered confirmation dialog with a commit button and a cancel button and forwards each
 * tap to the listener. The constructor runs init to install the layout and find both buttons, then
 * registers itself as their click handler.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;

public class UpdateSureDialog extends Dialog implements View.OnClickListener {

    private OnButtonClickListener onButtonClickListener;
    TextView tvCommit, tvCancle;

    public UpdateSureDialog(Context context) {
        super(context, R.style.photoDialog);
        init();
        tvCommit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A listener must be set before either button is clicked, because there is no null check.
        // The dialog is not dismissed here.
        switch (v.getId()) {
            case R.id.tv_update_info:
                onButtonClickListener.commit();
                break;
            case R.id.tv_cancle_info:
                onButtonClickListener.cancle();
                break;
            default:
                break;

        }
    }

    public interface OnButtonClickListener {
        void commit();

        void cancle();
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * The buttons use the ids tv_update_info and tv_cancle_info, which onClick matches on. Tapping
     * outside cancels the dialog without calling cancle.
     */
    public void init() {
        this.setContentView(R.layout.layout_upload_sure);
        tvCommit = findViewById(R.id.tv_update_info);
        tvCancle = findViewById(R.id.tv_cancle_info);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

    }


}

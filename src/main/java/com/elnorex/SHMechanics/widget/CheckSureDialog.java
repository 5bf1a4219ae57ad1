/*
 * Centered, wrap-content confirm dialog whose two text buttons forward taps to an
 * OnButtonClickListener: tv_update_info calls commit and tv_cancle_info calls cancle. The
 * constructor runs init first because init inflates the layout and looks up both TextViews, which
 * must exist before click listeners can be attached. onClick does not dismiss the dialog, so
 * closing it is left to the listener.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;

public class CheckSureDialog extends Dialog implements View.OnClickListener {

    public CheckSureDialog(Context context) {
        super(context, R.style.photoDialog);
        init();
        tvCommit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setOnButtonClickListener must be called before either button is tapped, since the field
        // is used without a null check.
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

    TextView tvCommit;
    TextView tvCancle;
    private OnButtonClickListener onButtonClickListener;


    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


    /**
     * Running it again replaces the content view, so the new TextViews would not have the
     * listeners set in the constructor.
     */
    public void init() {
        setContentView(R.layout.layout_check_dialog);
        tvCommit = (TextView) findViewById(R.id.tv_update_info);
        tvCancle = (TextView) findViewById(R.id.tv_cancle_info);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);

        // Tapping outside cancels the dialog without calling commit or cancle.
        setCanceledOnTouchOutside(true);

    }

}

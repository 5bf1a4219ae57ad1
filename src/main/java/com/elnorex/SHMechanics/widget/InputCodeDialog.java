/*
 * Shows a centered, full-width dialog with one text field and two buttons, and hands the result to
 * a listener supplied by the caller. The constructor runs init to install the layout and find the
 * buttons, then looks up the field and registers itself as the click handler for both buttons.
 * onClick maps the button id either to commit with the trimmed text or to cancle. Touching outside
 * does not close it, so only the buttons end it through the listener.
 */
package com.elnorex.SHMechanics.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;

public class InputCodeDialog extends Dialog implements View.OnClickListener {
    EditText etCode;
    private OnButtonClickListener onButtonClickListener;
    TextView tvCommit, tvCancle;


    public InputCodeDialog(Context context) {
        super(context, R.style.photoDialog);
        // init must run first: it installs the layout that the findViewById call below searches,
        // and it assigns tvCommit and tvCancle, which are null until then.
        init();

        etCode = (EditText) findViewById(R.id.et_code);
        tvCommit.setOnClickListener(this);
        tvCancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A listener must be set before either button is clicked, because neither branch checks
        // for null. The dialog does not dismiss itself, so the listener decides whether to close
        // it.
        switch (v.getId()) {
            case R.id.tv_cancle:
                onButtonClickListener.cancle();
                break;
            case R.id.tv_commit:
                String code = etCode.getText().toString().trim();
                onButtonClickListener.commit(code);
                break;
            default:
                break;

        }
    }

    public interface OnButtonClickListener {
        void commit(String code);

        void cancle();
    }

    public OnButtonClickListener getOnButtonClickListener() {
        return onButtonClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void init() {
        this.setContentView(R.layout.layout_input_code);
        tvCommit = findViewById(R.id.tv_commit);
        tvCancle = findViewById(R.id.tv_cancle);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }


}

/*
 * Shows a result dialog with a title, a message, a submit button and an optional cancel button.
 * Setters only store values; initViews applies them once during onCreate, so they must be called
 * before the dialog is first shown. Taps on the two buttons go to the yes and cancel listeners.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtafen.etclibrary.R;

public class AppSdkEtcCustomAlertDialogSuccess extends Dialog {

    private TextView title;
    private TextView message;
    private Button submit;
    private Button cancel;
    private String titleStr;
    private String messageStr;
    private String submitStr;
    private String cancelStr;
    private YesClickListener onYesOnclickListener;
    private CancelClickListener onCancelOnclickListener;
    /**
     * Defaults to false, so both buttons show unless setSingleButton(true) is called before the
     * dialog is shown.
     */
    private boolean isSingleButton;
    private View betweenLine;

    public AppSdkEtcCustomAlertDialogSuccess(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_etc_custom_success_dialog);
        setCanceledOnTouchOutside(false);

        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // Both handlers call their listener directly, so set the yes listener, and the cancel
        // listener whenever the cancel button is shown.
        submit.setOnClickListener(v -> onYesOnclickListener.onYesClick());
        cancel.setOnClickListener(v -> onCancelOnclickListener.onCancelClick());
    }

    private void initViews() {
        title = findViewById(R.id.etclibrary_alertdialog_success_title);
        message = findViewById(R.id.etclibrary_alertdialog_success_message);
        cancel = findViewById(R.id.etclibrary_alertdialog_success_cancel);
        submit = findViewById(R.id.etclibrary_alertdialog_success_sure);
        betweenLine = findViewById(R.id.etclibrary_alertdialog_success_between);
        // Null or empty strings keep the layout's text; the "" prefix only turns the value into a
        // new String.
        if (!TextUtils.isEmpty(messageStr)) {
            message.setText("" + messageStr);
        }
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText("" + titleStr);
        }
        if (!TextUtils.isEmpty(submitStr)) {
            submit.setText("" + submitStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            cancel.setText("" + cancelStr);
        }
        // Single-button mode hides the cancel button and the divider between the buttons;
        // otherwise both are made visible explicitly.
        if (isSingleButton) {
            cancel.setVisibility(View.GONE);
            betweenLine.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            betweenLine.setVisibility(View.VISIBLE);
        }
    }

    public void setCancelListener(CancelClickListener listener) {
        onCancelOnclickListener = listener;
    }

    public void setYesListener(YesClickListener listener) {
        onYesOnclickListener = listener;
    }

    public void setTitleText(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setSingleButton(boolean isSingleButton) {
        this.isSingleButton = isSingleButton;
    }

    public void setMessageText(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setSubmitText(String submitStr) {
        this.submitStr = submitStr;

    }

    public void setCancelText(String cancelStr) {
        this.cancelStr = cancelStr;

    }


    public interface YesClickListener {
        void onYesClick();
    }

    public interface CancelClickListener {
        void onCancelClick();
    }


}

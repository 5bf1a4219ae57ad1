/*
 * Shows a dialog where the user enters an SMS verification code for a phone number shown above the
 * input field. The phone number is stored by setPhoneNumber and copied into its view once during
 * onCreate, after the views are found and the listeners wired. The confirm, cancel and send-code
 * taps each go straight to the listener stored for them.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;

public class AppSdkEtcCustomAlertDialogInputCopy extends Dialog {

    private Button btnSure;
    private Button btnCancel;
    private TextView tvSendSmsCode;
    private EditText etSmsCode;
    private TextView tvPhoneNumber;
    private YesClickListener onYesOnclickListener;
    private NoClickListener onNoOnclickListener;
    private SendSmsCodeListener onSendSmsCodeClickListener;

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown; null or empty
     * keeps the layout's text.
     */
    private String phoneNumber;

    public AppSdkEtcCustomAlertDialogInputCopy(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_etc_custom_input_dialog);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        //初始化界面控件
        findViews();
        //初始化界面控件的事件
        bindListeners();
        //显示手机号码
        showPhoneNumber();
    }

    private void showPhoneNumber() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            tvPhoneNumber.setText(phoneNumber);
        }
    }

    /**
     * Each handler calls its listener without a null check, so all three listeners should be set
     * before the dialog is shown.
     */
    private void bindListeners() {
        btnSure.setOnClickListener(v -> {
            // The code is trimmed before being passed on, so " 1234 " arrives as "1234", and an
            // empty field arrives as an empty string.
            String smsCode = etSmsCode.getText().toString().trim();
            onYesOnclickListener.onYesClick(smsCode);
        });
        btnCancel.setOnClickListener(v -> {
            onNoOnclickListener.onNoClick();
        });
        tvSendSmsCode.setOnClickListener(v -> {
            onSendSmsCodeClickListener.onSendSmsCode();
        });
    }

    private void findViews() {
        btnSure = findViewById(R.id.btn_sure_input);
        btnCancel = findViewById(R.id.btn_cancel_input);
        etSmsCode = findViewById(R.id.et_ministry_center_input_sms_code);
        tvSendSmsCode = findViewById(R.id.tv_ministry_center_bind_bank_get_sms_code);
        tvPhoneNumber = findViewById(R.id.tv_ministry_center_input_phone_number);

        // Sets the input hint through AppSdkUiUtils with a size argument of 14.
        AppSdkUiUtils.setHintWithSize(etSmsCode, StringCrypt.decrypt(""), 14);
    }

    //获取发送验证码的控件
    public TextView getSendSmsCodeTextView() {
        // Returns null until onCreate has found the views.
        return tvSendSmsCode;
    }

    public void setNoOnclickListener(NoClickListener listener) {
        onNoOnclickListener = listener;
    }

    public void setSendSmsCodeClickListener(SendSmsCodeListener listener) {
        onSendSmsCodeClickListener = listener;
    }

    public void setYesOnclickListener(YesClickListener listener) {
        onYesOnclickListener = listener;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public interface YesClickListener {
        void onYesClick(String smsCode);
    }

    public interface NoClickListener {
        void onNoClick();
    }

    public interface SendSmsCodeListener {
        void onSendSmsCode();
    }
}

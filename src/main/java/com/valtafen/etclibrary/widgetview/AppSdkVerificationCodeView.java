/*
 * Shows a full-screen, focusable popup that hosts a VerificationCodeView and a cancel button, and
 * passes the result to listeners registered by the caller. The code view reports completion and
 * deletions back through InputListener. Both completion and cancel dismiss the popup and then call
 * the matching listener. Neither listener is null-checked, so callers set both before showing the
 * popup.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.LogUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.VerificationCodeViewBinding;

public class AppSdkVerificationCodeView extends PopupWindow implements View.OnClickListener, VerificationCodeView.InputListener {


    private Context context;
    private VerificationCodeViewBinding appSdkVerificationCodeViewBinding;

    private CancelClickListener onCancelClick;
    private YesClickListener onYesClick;

    public interface CancelClickListener {
        void onCancelClick();
    }

    public interface YesClickListener {
        void onYesClick(String inputCode);
    }

    public AppSdkVerificationCodeView(Context context) {
        appSdkVerificationCodeViewBinding = VerificationCodeViewBinding.inflate(LayoutInflater.from(context));
        setContentView(appSdkVerificationCodeViewBinding.getRootView());
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With outside touches off and the popup filling the screen, it closes only through the
        // cancel button or a completed code.
        setOutsideTouchable(false);
        // Focusable lets the popup take input focus from the window underneath, so key events
        // reach its views.
        setFocusable(true);
        setTouchable(true);
        setUpListeners();
    }

    private void setUpListeners() {
        appSdkVerificationCodeViewBinding.verificationCodeInput.setInputListener(this);
        appSdkVerificationCodeViewBinding.verificationCodeInput.setKeyboardContainerLayout(appSdkVerificationCodeViewBinding.inputAllLayout);
        appSdkVerificationCodeViewBinding.verificationCodeInput.normalizeIndex(R.color.colorKeyboardSelected);
        appSdkVerificationCodeViewBinding.inputCancelButton.setOnClickListener(this);
    }

    @Override
    public void onInputComplete(String code) {
        // Because the popup is dismissed first, it is already off screen when the listener
        // receives the code.
        dismiss();
        onYesClick.onYesClick(code);
        LogUtils.e(StringCrypt.decrypt("") + code);
    }

    @Override
    public void onDelete() {
        // inputContent is a static field of VerificationCodeView, so this reads the class-wide
        // value, not one held by this popup.
        LogUtils.e(StringCrypt.decrypt("") + VerificationCodeView.inputContent);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener. The id check means any other
        // view later wired here is ignored.
        if (v.getId() == R.id.etclibrary_verification_code_input_cancel) {
            dismiss();
            onCancelClick.onCancelClick();
        }
    }

    public void setOnCancelClickListener(CancelClickListener cancelClickListener) {
        this.onCancelClick = cancelClickListener;
    }

    public void setOnYesClickListener(YesClickListener yesClickListener) {
        this.onYesClick = yesClickListener;
    }

}

/*
 * Binds the views of the renewal SMS verification screen to typed final fields. Its structure
 * mirrors the enable/disable verification binding, but it looks up ids carrying the renew prefix
 * alongside the shared etclibrary_ next button and top bar ids. Both inflate methods finish in
 * bind. bind returns a binding only when all seven views are present and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * 续签 发验证码界面
 */
public final class AppSdkPersonalRenewVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText smsCodeInput;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final TextView getSmsCodeText;

    @NonNull
    public final TextView phoneNumberText;

    @NonNull
    public final TextView smsCodeErrorText;

    /**
     * Looked up as a plain View, so the divider may be any view type in the layout.
     */
    @NonNull
    public final View smsCodeErrorDivider;

    /**
     * Only bind calls this, after all seven lookups returned non-null views.
     */
    private AppSdkPersonalRenewVerifyBinding(@NonNull LinearLayout rootView,
                                             @NonNull EditText smsCodeInput, @NonNull Button nextButton,
                                             @NonNull AppSdkEtcTopBar topBar, @NonNull TextView getSmsCodeText,
                                             @NonNull TextView phoneNumberText, @NonNull TextView smsCodeErrorText,
                                             @NonNull View smsCodeErrorDivider) {
        this.rootView = rootView;
        this.smsCodeInput = smsCodeInput;
        this.nextButton = nextButton;
        this.topBar = topBar;
        this.getSmsCodeText = getSmsCodeText;
        this.phoneNumberText = phoneNumberText;
        this.smsCodeErrorText = smsCodeErrorText;
        this.smsCodeErrorDivider = smsCodeErrorDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppSdkPersonalRenewVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root is inflated standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSdkPersonalRenewVerifyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params only; attaching is left to addView below
        // so it is not done twice.
        View root = inflater.inflate(R.layout.activity_app_sdk_personal_renew_verify, parent, false);
        // With attachToParent true the root becomes the parent's last child before the views are
        // bound.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSdkPersonalRenewVerifyBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; it is read after the block only when a lookup
        // failed.
        int id;
        // Checks run in the order written. With both the code input and the top bar missing, the
        // break happens at the first check and only et_etc_personal_renew_sms_code is reported.
        missingId:
        {
            id = R.id.et_etc_personal_renew_sms_code;
            EditText smsCodeInput = rootView.findViewById(id);
            if (smsCodeInput == null) {
                break missingId;
            }

            id = R.id.etclibrary_btn_next;
            Button nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_etc_personal_renew_get_sms_code;
            TextView getSmsCodeText = rootView.findViewById(id);
            if (getSmsCodeText == null) {
                break missingId;
            }

            id = R.id.tv_etc_personal_renew_phone_number;
            TextView phoneNumberText = rootView.findViewById(id);
            if (phoneNumberText == null) {
                break missingId;
            }

            id = R.id.tv_etc_personal_renew_sms_code_error;
            TextView smsCodeErrorText = rootView.findViewById(id);
            if (smsCodeErrorText == null) {
                break missingId;
            }

            id = R.id.view_etc_personal_renew_sms_code_error;
            View smsCodeErrorDivider = rootView.findViewById(id);
            if (smsCodeErrorDivider == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws a ClassCastException.
            return new AppSdkPersonalRenewVerifyBinding((LinearLayout) rootView, smsCodeInput, nextButton, topBar,
                    getSmsCodeText, phoneNumberText, smsCodeErrorText, smsCodeErrorDivider);
        }
        // Resolves the id to its package:type/entry name so the exception identifies which view
        // the layout lacks.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
    }
}

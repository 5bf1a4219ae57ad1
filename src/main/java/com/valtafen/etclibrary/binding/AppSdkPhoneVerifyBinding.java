/*
 * Binds the views of the phone verification screen to typed final fields: the phone, verification
 * code and install code inputs with their error texts and dividers, an agreement check area, the
 * top bar and the next button. Both inflate methods end in bind. bind looks up eighteen views in a
 * fixed order and breaks to a shared NullPointerException as soon as one is missing. Otherwise it
 * builds the binding through the private constructor.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/**
 * 发送验证码界面
 */
public final class AppSdkPhoneVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button nextButton;

    /**
     * Fields from here through codeInput come from ids with the etclibrary_phone_install_ prefix;
     * the verifyCode and verifyPhone fields come from etclibrary_phone_verify_ ids.
     */
    @NonNull
    public final TextView agreementErrorText;

    @NonNull
    public final LinearLayout checkAllLayout;

    @NonNull
    public final TextView codeAgreementText;

    @NonNull
    public final LinearLayout codeAllLayout;

    @NonNull
    public final ImageView codeCheckImage;

    @NonNull
    public final LinearLayout codeCheckLayout;

    /**
     * Dividers are bound as plain View, since bind requests no narrower type for them.
     */
    @NonNull
    public final View codeDivider;

    @NonNull
    public final TextView codeErrorText;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final View verifyCodeDivider;

    @NonNull
    public final TextView verifyCodeErrorText;

    @NonNull
    public final TextView verifyCodeGetText;

    @NonNull
    public final EditText verifyCodeInput;

    @NonNull
    public final View verifyPhoneDivider;

    @NonNull
    public final TextView verifyPhoneErrorText;

    @NonNull
    public final EditText verifyPhoneInput;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final TextView codeActiveAlertText;

    /**
     * Private, with one parameter per field in the order bind passes them. Adding a view means
     * extending this signature, the field list and the call in bind together.
     */
    private AppSdkPhoneVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
                                     @NonNull TextView agreementErrorText, @NonNull LinearLayout checkAllLayout,
                                     @NonNull TextView codeAgreementText, @NonNull LinearLayout codeAllLayout,
                                     @NonNull ImageView codeCheckImage, @NonNull LinearLayout codeCheckLayout,
                                     @NonNull View codeDivider, @NonNull TextView codeErrorText, @NonNull EditText codeInput,
                                     @NonNull View verifyCodeDivider, @NonNull TextView verifyCodeErrorText,
                                     @NonNull TextView verifyCodeGetText, @NonNull EditText verifyCodeInput,
                                     @NonNull View verifyPhoneDivider, @NonNull TextView verifyPhoneErrorText,
                                     @NonNull EditText verifyPhoneInput, @NonNull AppSdkEtcTopBar topBar, @NonNull TextView codeActiveAlertText) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.agreementErrorText = agreementErrorText;
        this.checkAllLayout = checkAllLayout;
        this.codeAgreementText = codeAgreementText;
        this.codeAllLayout = codeAllLayout;
        this.codeCheckImage = codeCheckImage;
        this.codeCheckLayout = codeCheckLayout;
        this.codeDivider = codeDivider;
        this.codeErrorText = codeErrorText;
        this.codeInput = codeInput;
        this.verifyCodeDivider = verifyCodeDivider;
        this.verifyCodeErrorText = verifyCodeErrorText;
        this.verifyCodeGetText = verifyCodeGetText;
        this.verifyCodeInput = verifyCodeInput;
        this.verifyPhoneDivider = verifyPhoneDivider;
        this.verifyPhoneErrorText = verifyPhoneErrorText;
        this.verifyPhoneInput = verifyPhoneInput;
        this.topBar = topBar;
    this.codeActiveAlertText = codeActiveAlertText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind received.
        return rootView;
    }

    @NonNull
    public static AppSdkPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppSdkPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent, if any, is used only for layout params; attachment happens once, through
        // addView below.
        View root = inflater.inflate(R.layout.activity_app_sdk_phone_verify, parent, false);
        // With attachToParent true the root is appended to parent before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppSdkPhoneVerifyBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view.
        int id;
        // Example: a layout without etclibrary_phone_verify_code_get passes the first twelve
        // checks and breaks at the thirteenth. id is left set to that constant for the message
        // after the block.
        missingId:
        {
            id = R.id.etclibrary_btn_next;
            Button nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_agreement_error;
            TextView agreementErrorText = rootView.findViewById(id);
            if (agreementErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_check_all;
            LinearLayout checkAllLayout = rootView.findViewById(id);
            if (checkAllLayout == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_code_agreement;
            TextView codeAgreementText = rootView.findViewById(id);
            if (codeAgreementText == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_code_all;
            LinearLayout codeAllLayout = rootView.findViewById(id);
            if (codeAllLayout == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_code_check;
            ImageView codeCheckImage = rootView.findViewById(id);
            if (codeCheckImage == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_code_check_ll;
            LinearLayout codeCheckLayout = rootView.findViewById(id);
            if (codeCheckLayout == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_code_divider;
            View codeDivider = rootView.findViewById(id);
            if (codeDivider == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_code_error;
            TextView codeErrorText = rootView.findViewById(id);
            if (codeErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_install_code_input;
            EditText codeInput = rootView.findViewById(id);
            if (codeInput == null) {
                break missingId;
            }

            // The phone_verify ids begin here: the code fields first, then the phone fields.
            id = R.id.etclibrary_phone_verify_code_divider;
            View verifyCodeDivider = rootView.findViewById(id);
            if (verifyCodeDivider == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_verify_code_error;
            TextView verifyCodeErrorText = rootView.findViewById(id);
            if (verifyCodeErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_verify_code_get;
            TextView verifyCodeGetText = rootView.findViewById(id);
            if (verifyCodeGetText == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_verify_code_input;
            EditText verifyCodeInput = rootView.findViewById(id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_verify_phone_divider;
            View verifyPhoneDivider = rootView.findViewById(id);
            if (verifyPhoneDivider == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_verify_phone_error;
            TextView verifyPhoneErrorText = rootView.findViewById(id);
            if (verifyPhoneErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_phone_verify_phone_input;
            EditText verifyPhoneInput = rootView.findViewById(id);
            if (verifyPhoneInput == null) {
                break missingId;
            }

            // The top bar id is the same one used by the other screen bindings in this package.
            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            TextView codeActiveAlertText = rootView.findViewById(R.id.etclibrary_phone_install_code_active_alert_tv);

            // Arguments must follow the constructor's parameter order. Several parameters share a
            // type (TextView, EditText, View), so a swap would still compile and bind the wrong
            // view.
            return new AppSdkPhoneVerifyBinding((LinearLayout) rootView, nextButton, agreementErrorText,
                    checkAllLayout, codeAgreementText, codeAllLayout, codeCheckImage, codeCheckLayout, codeDivider,
                    codeErrorText, codeInput, verifyCodeDivider, verifyCodeErrorText, verifyCodeGetText, verifyCodeInput,
                    verifyPhoneDivider, verifyPhoneErrorText, verifyPhoneInput, topBar, codeActiveAlertText);
        }
        // Converts the missing id to its package:type/entry name, which ends the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
    }
}

/*
 * Binds the eight required children of the activity_app_sdk_ministry_center_loss_report layout to
 * public final fields. It looks up the same seven ids as EnableVerifyBinding plus
 * tv_etc_ministry_center_enable_tips, so each of the two layouts must declare those ids for its
 * binding to succeed. inflate builds the view tree and hands the root to bind, which builds an
 * instance only after every lookup returns a view.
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

public final class LossReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText smsCodeEdit;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final TextView getSmsCodeText;

    @NonNull
    public final TextView phoneNumberText;

    @NonNull
    public final TextView smsCodeErrorText;

    /**
     * Bound to tv_etc_ministry_center_enable_tips, the one id this binding requires beyond those
     * of EnableVerifyBinding.
     */
    @NonNull
    public final TextView tipsText;

    @NonNull
    public final View smsCodeErrorView;

    /**
     * Four TextView parameters are adjacent here, so bind must pass them in this exact order;
     * swapping any two compiles but binds the wrong views.
     */
    private LossReportBinding(@NonNull LinearLayout rootView, @NonNull EditText smsCodeEdit,
                              @NonNull Button btnNext, @NonNull AppSdkEtcTopBar topBar,
                              @NonNull TextView getSmsCodeText, @NonNull TextView phoneNumberText,
                              @NonNull TextView smsCodeErrorText, @NonNull TextView tipsText,
                              @NonNull View smsCodeErrorView) {
        this.rootView = rootView;
        this.smsCodeEdit = smsCodeEdit;
        this.btnNext = btnNext;
        this.topBar = topBar;
        this.getSmsCodeText = getSmsCodeText;
        this.phoneNumberText = phoneNumberText;
        this.smsCodeErrorText = smsCodeErrorText;
        this.tipsText = tipsText;
        this.smsCodeErrorView = smsCodeErrorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LossReportBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is returned detached and its layout
        // parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LossReportBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the return value is the layout root; attaching, when
        // requested, is done by addView below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_loss_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LossReportBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup so that, after a break, id names the first missing
        // view. With tips absent, for example, the six lookups before it succeed and id is
        // R.id.tv_etc_ministry_center_enable_tips when the throw runs.
        missingId:
        {
            id = R.id.et_etc_ministry_center_enable_sms_code;
            EditText smsCodeEdit = rootView.findViewById(id);
            if (smsCodeEdit == null) {
                break missingId;
            }

            id = R.id.etclibrary_btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_etc_ministry_center_enable_get_sms_code;
            TextView getSmsCodeText = rootView.findViewById(id);
            if (getSmsCodeText == null) {
                break missingId;
            }

            id = R.id.tv_etc_ministry_center_enable_phone_number;
            TextView phoneNumberText = rootView.findViewById(id);
            if (phoneNumberText == null) {
                break missingId;
            }

            id = R.id.tv_etc_ministry_center_enable_sms_code_error;
            TextView smsCodeErrorText = rootView.findViewById(id);
            if (smsCodeErrorText == null) {
                break missingId;
            }

            id = R.id.tv_etc_ministry_center_enable_tips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.view_etc_ministry_center_enable_sms_code_error;
            View smsCodeErrorView = rootView.findViewById(id);
            if (smsCodeErrorView == null) {
                break missingId;
            }

            // Requires the root element to be a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new LossReportBinding((LinearLayout) rootView, smsCodeEdit, btnNext, topBar, getSmsCodeText,
                    phoneNumberText, smsCodeErrorText, tipsText, smsCodeErrorView);
        }
        // getResourceName converts the int id into its full package:type/entry name, which is
        // appended to the StringCrypt.decrypt result to form the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }
}

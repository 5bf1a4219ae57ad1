/*
 * Binds the activity_app_sdk_etc_roll_back layout, whose root must be a LinearLayout, to typed
 * fields for its inputs, labels, containers, top bar and an included step bar. inflate creates the
 * layout, optionally adds it to a parent and passes the new root to bind; bind can also be used on
 * a tree inflated elsewhere. bind checks twelve ids in a set order and stops at the first one that
 * is missing, throwing a NullPointerException that names that id. The included step container is
 * wrapped by StepViewBinding.bind. tvDeviceName is looked up outside those checks.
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

public final class RollBackBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout; getRoot and getRootLayout both return
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInputEtcDevicesNumber;

    @NonNull
    public final EditText etMinistryCenterInputSmsCode;

    /**
     * 下一步.
     */
    @NonNull
    public final Button btnNext;

    /**
     * Typed as TextView; bind casts the view under etclibrary_etd_vin_error to that class.
     */
    @NonNull
    public final TextView etdVinError;

    /**
     * Found under etclibrary_topbar, the same id the other bindings in this package use for their
     * top bar.
     */
    @NonNull
    public final AppSdkEtcTopBar topBar;

    @NonNull
    public final LinearLayout llMinistryCenterPhoneNumber;

    @NonNull
    public final LinearLayout llSearchEtcDevices;

    /**
     * 获取短信验证码 按钮.
     */
    @NonNull
    public final TextView tvMinistryCenterGetSmsCode;

    /**
     * 手机号码.
     */
    @NonNull
    public final TextView tvMinistryCenterPhoneNumber;

    @NonNull
    public final TextView tvOtherRegisterContentCn;

    @NonNull
    public final TextView tvSearchEtcDevices;

    /**
     * 流程条.
     */
    @NonNull
    public final StepViewBinding stepLayout;

    /**
     * Filled by the one lookup in bind that is not null-checked, unlike every other field here.
     */
    @NonNull
    public final TextView tvDeviceName;

    /**
     * Private; bind is its only caller.
     */
    private RollBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputEtcDevicesNumber,
                            @NonNull EditText etMinistryCenterInputSmsCode, @NonNull Button btnNext,
                            @NonNull TextView etdVinError, @NonNull AppSdkEtcTopBar topBar,
                            @NonNull LinearLayout llMinistryCenterPhoneNumber,
                            @NonNull LinearLayout llSearchEtcDevices,
                            @NonNull TextView tvMinistryCenterGetSmsCode,
                            @NonNull TextView tvMinistryCenterPhoneNumber,
                            @NonNull TextView tvOtherRegisterContentCn, @NonNull TextView tvSearchEtcDevices,
                            @NonNull StepViewBinding stepLayout, @NonNull TextView tvDeviceName) {
        this.rootView = rootView;
        this.etInputEtcDevicesNumber = etInputEtcDevicesNumber;
        this.etMinistryCenterInputSmsCode = etMinistryCenterInputSmsCode;
        this.btnNext = btnNext;
        this.etdVinError = etdVinError;
        this.topBar = topBar;
        this.llMinistryCenterPhoneNumber = llMinistryCenterPhoneNumber;
        this.llSearchEtcDevices = llSearchEtcDevices;
        this.tvMinistryCenterGetSmsCode = tvMinistryCenterGetSmsCode;
        this.tvMinistryCenterPhoneNumber = tvMinistryCenterPhoneNumber;
        this.tvOtherRegisterContentCn = tvOtherRegisterContentCn;
        this.tvSearchEtcDevices = tvSearchEtcDevices;
        this.stepLayout = stepLayout;
    this.tvDeviceName = tvDeviceName;
    }

    /**
     * Satisfies ViewBinding by delegating to getRootLayout, so both return the same root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static RollBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * throws NullPointerException.
     */
    @NonNull
    public static RollBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is forced to false so the inflater builds layout params for parent but
        // still returns the inflated root, which bind then receives.
        View root = inflater.inflate(R.layout.activity_app_sdk_etc_roll_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Besides the missing-view error, a root that is not a LinearLayout, or a view of another
     * class under a checked id, raises ClassCastException from the casts.
     */
    @NonNull
    public static RollBackBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, after a break, it holds the id that failed.
        int id;
        // A break leaves the block and reaches the throw below. Checks run in this order, so if
        // both the SMS input and the next button are absent, the message names
        // et_ministry_center_input_sms_code.
        missingId: {
            id = R.id.et_input_etc_devices_number;
            EditText etInputEtcDevicesNumber = (EditText) rootView.findViewById(id);
            if (etInputEtcDevicesNumber == null) {
                break missingId;
            }

            id = R.id.et_ministry_center_input_sms_code;
            EditText etMinistryCenterInputSmsCode = (EditText) rootView.findViewById(id);
            if (etMinistryCenterInputSmsCode == null) {
                break missingId;
            }

            id = R.id.etclibrary_btn_next;
            Button btnNext = (Button) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etclibrary_etd_vin_error;
            TextView etdVinError = (TextView) rootView.findViewById(id);
            if (etdVinError == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.ll_ministry_center_phone_number;
            LinearLayout llMinistryCenterPhoneNumber = (LinearLayout) rootView.findViewById(id);
            if (llMinistryCenterPhoneNumber == null) {
                break missingId;
            }

            id = R.id.ll_search_etc_devices;
            LinearLayout llSearchEtcDevices = (LinearLayout) rootView.findViewById(id);
            if (llSearchEtcDevices == null) {
                break missingId;
            }

            id = R.id.tv_ministry_center_get_sms_code;
            TextView tvMinistryCenterGetSmsCode = (TextView) rootView.findViewById(id);
            if (tvMinistryCenterGetSmsCode == null) {
                break missingId;
            }

            id = R.id.tv_ministry_center_phone_number;
            TextView tvMinistryCenterPhoneNumber = (TextView) rootView.findViewById(id);
            if (tvMinistryCenterPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_other_register_content_cn;
            TextView tvOtherRegisterContentCn = (TextView) rootView.findViewById(id);
            if (tvOtherRegisterContentCn == null) {
                break missingId;
            }

            id = R.id.tv_search_etc_devices;
            TextView tvSearchEtcDevices = (TextView) rootView.findViewById(id);
            if (tvSearchEtcDevices == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            // Fetched as a plain View and handed whole to StepViewBinding.bind, so its class is
            // not checked here.
            View viewStepLayout = rootView.findViewById(id);
            if (viewStepLayout == null) {
                break missingId;
            }
            // Runs only after the container was found; anything StepViewBinding.bind throws passes
            // straight out of this method.
            StepViewBinding stepLayout = StepViewBinding.bind(viewStepLayout);

            // Uses the generic findViewById with no cast and no null check. This id therefore
            // takes no part in the missing-view reporting, and the field is non-null only if the
            // layout contains tv_device_name.
            TextView tvDeviceName = rootView.findViewById(R.id.tv_device_name);

            // Reached only after all twelve checked lookups succeeded.
            return new RollBackBinding((LinearLayout) rootView, etInputEtcDevicesNumber,
                    etMinistryCenterInputSmsCode, btnNext, etdVinError, topBar, llMinistryCenterPhoneNumber,
                    llSearchEtcDevices, tvMinistryCenterGetSmsCode, tvMinistryCenterPhoneNumber,
                    tvOtherRegisterContentCn, tvSearchEtcDevices, stepLayout, tvDeviceName);
        }
        // Resolves the failed id to its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is whatever StringCrypt.decrypt returns for its argument, followed by that
        // name.
        throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    /**
     * Returns the root already typed as LinearLayout, so callers need no cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }
}

/*
 * Binds the views of the replace-inactivated-device layout, rooted at a LinearLayout, to public
 * final fields. inflate inflates the layout, optionally attaches it, and delegates to bind. bind
 * checks eleven views in order and jumps to a NullPointerException naming the first one absent.
 * When all eleven are present, it looks up two more without checks and passes everything to the
 * private constructor. Two fields are typed as plain View, so callers get no widget-specific
 * methods for them.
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

public final class ReplaceInactivatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etcDevicesNumberInput;

  @NonNull
  public final Button nextButton;

  /**
   * Looked up under etclibrary_edt_owner_phone but cast to TextView; since EditText is a TextView,
   * either widget there binds.
   */
  @NonNull
  public final TextView ownerPhoneText;

  @NonNull
  public final EditText vinInput;

  @NonNull
  public final TextView vinErrorText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final LinearLayout lossReportTipsLayout;

  @NonNull
  public final LinearLayout searchEtcDevicesLayout;

  @NonNull
  public final TextView getSmsCodeText;

  @NonNull
  public final TextView searchEtcDevicesText;

  /**
   * Plain View with no cast; bind only requires that something with this id exists.
   */
  @NonNull
  public final View inputVerificationCodeView;

  /**
   * Filled without a null check in bind, unlike the eleven views before it.
   */
  @NonNull
  public final View vinLine;

  /**
   * Like vinLine, taken from a lookup that does not go through the missing-view checks.
   */
  @NonNull
  public final TextView deviceNameText;

  private ReplaceInactivatedBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etcDevicesNumberInput, @NonNull Button nextButton,
      @NonNull TextView ownerPhoneText, @NonNull EditText vinInput, @NonNull TextView vinErrorText,
      @NonNull AppSdkEtcTopBar topBar, @NonNull LinearLayout lossReportTipsLayout,
      @NonNull LinearLayout searchEtcDevicesLayout, @NonNull TextView getSmsCodeText,
      @NonNull TextView searchEtcDevicesText, @NonNull View inputVerificationCodeView, @NonNull View vinLine, @NonNull TextView deviceNameText) {
    this.rootView = rootView;
    this.etcDevicesNumberInput = etcDevicesNumberInput;
    this.nextButton = nextButton;
    this.ownerPhoneText = ownerPhoneText;
    this.vinInput = vinInput;
    this.vinErrorText = vinErrorText;
    this.topBar = topBar;
    this.lossReportTipsLayout = lossReportTipsLayout;
    this.searchEtcDevicesLayout = searchEtcDevicesLayout;
    this.getSmsCodeText = getSmsCodeText;
    this.searchEtcDevicesText = searchEtcDevicesText;
    this.inputVerificationCodeView = inputVerificationCodeView;
    this.vinLine = vinLine;
    this.deviceNameText = deviceNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaceInactivatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceInactivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the inflater can take LayoutParams from
    // parent yet still return the inflated root.
    View root = inflater.inflate(R.layout.activity_app_sdk_ministry_center_replace_inactivated, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplaceInactivatedBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each check assigns id first, so a break carries the failing id out of the block; e.g. a
    // layout lacking etclibrary_edt_vin stops after three successful lookups with id set to
    // R.id.etclibrary_edt_vin.
    missingId: {
      id = R.id.et_input_etc_devices_number;
      EditText etcDevicesNumberInput = (EditText) rootView.findViewById(id);
      if (etcDevicesNumberInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_owner_phone;
      // The cast accepts any TextView subclass, EditText included.
      TextView ownerPhoneText = (TextView) rootView.findViewById(id);
      if (ownerPhoneText == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vin;
      EditText vinInput = (EditText) rootView.findViewById(id);
      if (vinInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin_error;
      TextView vinErrorText = (TextView) rootView.findViewById(id);
      if (vinErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ll_loss_report_tips;
      LinearLayout lossReportTipsLayout = (LinearLayout) rootView.findViewById(id);
      if (lossReportTipsLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_etc_devices;
      LinearLayout searchEtcDevicesLayout = (LinearLayout) rootView.findViewById(id);
      if (searchEtcDevicesLayout == null) {
        break missingId;
      }

      id = R.id.tv_register_etc_get_sms_code;
      TextView getSmsCodeText = (TextView) rootView.findViewById(id);
      if (getSmsCodeText == null) {
        break missingId;
      }

      id = R.id.tv_search_etc_devices;
      TextView searchEtcDevicesText = (TextView) rootView.findViewById(id);
      if (searchEtcDevicesText == null) {
        break missingId;
      }

      id = R.id.view_input_verification_code;
      // No cast, so a view of any class under this id passes; only absence fails.
      View inputVerificationCodeView = rootView.findViewById(id);
      if (inputVerificationCodeView == null) {
        break missingId;
      }

      // From here on, lookups neither set id nor break, so vinLine and deviceNameText go to the
      // constructor exactly as findViewById returned them.
      View vinLine = rootView.findViewById(R.id.view_vin_line);

      TextView deviceNameText = rootView.findViewById(R.id.tv_device_name);

      // Root cast to LinearLayout; a different root class throws ClassCastException instead of the
      // missing-view error.
      return new ReplaceInactivatedBinding((LinearLayout) rootView, etcDevicesNumberInput,
          nextButton, ownerPhoneText, vinInput, vinErrorText, topBar, lossReportTipsLayout,
          searchEtcDevicesLayout, getSmsCodeText, searchEtcDevicesText, inputVerificationCodeView, vinLine, deviceNameText);
    }
    // Only reached by a break; getResourceName converts the failing int id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the result of StringCrypt.decrypt with that name appended.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

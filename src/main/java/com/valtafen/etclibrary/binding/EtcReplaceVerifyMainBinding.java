/*
 * Binds the activity_app_sdk_etc_replace_verify_main layout: inputs for a device number and VIN,
 * an owner phone text, a VIN error text and line, a top bar, loss-report tips, a device search
 * row, an SMS code text, a verification code view, a device name text and a next button. inflate
 * creates the tree and passes it to bind, which may also be called directly. bind checks eleven
 * views by id in order and throws with the first missing id; the VIN line and device name text are
 * then looked up without that check before the binding is built.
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

public final class EtcReplaceVerifyMainBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText deviceNumberInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView ownerPhoneText;

  @NonNull
  public final EditText vinInput;

  @NonNull
  public final TextView vinErrorText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final LinearLayout lossReportTips;

  @NonNull
  public final LinearLayout searchDevicesLayout;

  @NonNull
  public final TextView getSmsCodeText;

  @NonNull
  public final TextView searchDevicesText;

  @NonNull
  public final View verificationCodeView;

  @NonNull
  public final View vinLine;

  @NonNull
  public final TextView deviceNameText;

  /**
   * Private; only bind creates instances, passing the eleven checked views and the two looked up
   * afterward.
   */
  private EtcReplaceVerifyMainBinding(@NonNull LinearLayout rootView,
      @NonNull EditText deviceNumberInput, @NonNull Button nextButton,
      @NonNull TextView ownerPhoneText, @NonNull EditText vinInput, @NonNull TextView vinErrorText,
      @NonNull AppSdkEtcTopBar topBar, @NonNull LinearLayout lossReportTips,
      @NonNull LinearLayout searchDevicesLayout, @NonNull TextView getSmsCodeText,
      @NonNull TextView searchDevicesText, @NonNull View verificationCodeView, @NonNull View vinLine, @NonNull TextView deviceNameText) {
    this.rootView = rootView;
    this.deviceNumberInput = deviceNumberInput;
    this.nextButton = nextButton;
    this.ownerPhoneText = ownerPhoneText;
    this.vinInput = vinInput;
    this.vinErrorText = vinErrorText;
    this.topBar = topBar;
    this.lossReportTips = lossReportTips;
    this.searchDevicesLayout = searchDevicesLayout;
    this.getSmsCodeText = getSmsCodeText;
    this.searchDevicesText = searchDevicesText;
    this.verificationCodeView = verificationCodeView;
    this.vinLine = vinLine;
    this.deviceNameText = deviceNameText;
  }

  /**
   * Gives back the getRootView root as a View, as ViewBinding requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static EtcReplaceVerifyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added with addView.
   */
  @NonNull
  public static EtcReplaceVerifyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout parameters but attach false leaves adding to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_etc_replace_verify_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EtcReplaceVerifyMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each checked lookup, so a break leaves the failing id; if the device
    // number input is found but the next button is not, id is R.id.etclibrary_btn_next.
    missingId: {
      id = R.id.et_input_etc_devices_number;
      EditText deviceNumberInput = rootView.findViewById(id);
      if (deviceNumberInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Bound as TextView, so an EditText at this id also fits, since EditText extends TextView.
      id = R.id.etclibrary_edt_owner_phone;
      TextView ownerPhoneText = rootView.findViewById(id);
      if (ownerPhoneText == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vin;
      EditText vinInput = rootView.findViewById(id);
      if (vinInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin_error;
      TextView vinErrorText = rootView.findViewById(id);
      if (vinErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ll_loss_report_tips;
      LinearLayout lossReportTips = rootView.findViewById(id);
      if (lossReportTips == null) {
        break missingId;
      }

      id = R.id.ll_search_etc_devices;
      LinearLayout searchDevicesLayout = rootView.findViewById(id);
      if (searchDevicesLayout == null) {
        break missingId;
      }

      id = R.id.tv_register_etc_get_sms_code;
      TextView getSmsCodeText = rootView.findViewById(id);
      if (getSmsCodeText == null) {
        break missingId;
      }

      id = R.id.tv_search_etc_devices;
      TextView searchDevicesText = rootView.findViewById(id);
      if (searchDevicesText == null) {
        break missingId;
      }

      // Bound as a plain View, so a view of any type at this id is accepted.
      id = R.id.view_input_verification_code;
      View verificationCodeView = rootView.findViewById(id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // This lookup and the next one sit outside the missing-id checks, so neither can cause the
      // exception below.
      View vinLine = rootView.findViewById(R.id.view_vin_line);

      TextView deviceNameText = rootView.findViewById(R.id.tv_device_name);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EtcReplaceVerifyMainBinding((LinearLayout) rootView, deviceNumberInput, nextButton,
          ownerPhoneText, vinInput, vinErrorText, topBar, lossReportTips, searchDevicesLayout,
          getSmsCodeText, searchDevicesText, verificationCodeView, vinLine, deviceNameText);
    }
    // Reached only by a break from one of the eleven checked lookups; the resource name ends in
    // id/ plus the missing view's entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypted prefix followed by the missing view's resource name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

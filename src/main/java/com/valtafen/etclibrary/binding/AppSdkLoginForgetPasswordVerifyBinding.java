/*
 * Binds the seven child views of the activity_app_sdk_login_forget_password_verify layout to typed
 * fields on a LinearLayout root. inflate creates the tree and then delegates to bind. bind either
 * returns a fully populated binding or throws a NullPointerException naming the first required id
 * it could not find. Instances are immutable and hold only view references, so their lifetime
 * follows the inflated views.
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

public final class AppSdkLoginForgetPasswordVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final EditText smsCodeInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView phoneNumberError;

  @NonNull
  public final TextView getSmsCodeText;

  @NonNull
  public final View phoneNumberErrorView;

  /**
   * Only bind calls this, once all seven lookups have succeeded, so no field is ever null.
   */
  private AppSdkLoginForgetPasswordVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText phoneNumberInput, @NonNull EditText smsCodeInput,
      @NonNull Button nextButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView phoneNumberError, @NonNull TextView getSmsCodeText,
      @NonNull View phoneNumberErrorView) {
    this.rootView = rootView;
    this.phoneNumberInput = phoneNumberInput;
    this.smsCodeInput = smsCodeInput;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.phoneNumberError = phoneNumberError;
    this.getSmsCodeText = getSmsCodeText;
    this.phoneNumberErrorView = phoneNumberErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkLoginForgetPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkLoginForgetPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is always the layout root. Attaching
    // is done separately with addView when requested.
    View root = inflater.inflate(R.layout.activity_app_sdk_login_forget_password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkLoginForgetPasswordVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of id name, which decides which id gets reported when
    // several are missing. findViewById searches only this root's subtree, so ids such as
    // etclibrary_topbar and etclibrary_btn_next, which other layouts also use, resolve to this
    // layout's copies.
    missingId: {
      id = R.id.et_input_forget_phone_number;
      EditText phoneNumberInput = rootView.findViewById(id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.et_input_forget_sms_code;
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

      id = R.id.tv_error_forget_phone_number;
      TextView phoneNumberError = rootView.findViewById(id);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.tv_register_etc_get_sms_code;
      TextView getSmsCodeText = rootView.findViewById(id);
      if (getSmsCodeText == null) {
        break missingId;
      }

      id = R.id.view_error_forget_phone_number;
      View phoneNumberErrorView = rootView.findViewById(id);
      if (phoneNumberErrorView == null) {
        break missingId;
      }

      // Constructor arguments follow this lookup order, which is not the field declaration order.
      return new AppSdkLoginForgetPasswordVerifyBinding((LinearLayout) rootView, phoneNumberInput,
          smsCodeInput, nextButton, topBar, phoneNumberError, getSmsCodeText,
          phoneNumberErrorView);
    }
    // Builds the error message from the id left by the failed lookup, so the exception names
    // exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

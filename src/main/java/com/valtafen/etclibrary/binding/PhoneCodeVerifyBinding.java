/*
 * Gives typed access to the phone number, verification code and install code inputs of
 * R.layout.layout_etc_phone_code_verify. It also covers the error texts, dividers, agreement text
 * and check views around those inputs. inflate builds the layout, and bind resolves sixteen
 * required children in a fixed order, constructing the binding only after all of them are found.
 * The fields are public and final, so callers can read and change the views but cannot replace
 * them.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class PhoneCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView installAgreementError;

  @NonNull
  public final LinearLayout installCheckAll;

  @NonNull
  public final TextView installCodeAgreement;

  @NonNull
  public final LinearLayout installCodeAll;

  /**
   * Bound to etclibrary_phone_install_code_check, which is a different view from
   * installCodeCheckLayout under the _check_ll id.
   */
  @NonNull
  public final ImageView installCodeCheck;

  @NonNull
  public final LinearLayout installCodeCheckLayout;

  @NonNull
  public final View installCodeDivider;

  @NonNull
  public final TextView installCodeError;

  @NonNull
  public final EditText installCodeInput;

  @NonNull
  public final View verifyCodeDivider;

  @NonNull
  public final TextView verifyCodeError;

  /**
   * Bound to the id etclibrary_phone_verify_code_get2, not to an id without the trailing 2.
   */
  @NonNull
  public final TextView verifyCodeGet;

  @NonNull
  public final EditText verifyCodeInput;

  @NonNull
  public final View verifyPhoneDivider;

  @NonNull
  public final TextView verifyPhoneError;

  @NonNull
  public final EditText verifyPhoneInput;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private PhoneCodeVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView installAgreementError, @NonNull LinearLayout installCheckAll,
      @NonNull TextView installCodeAgreement, @NonNull LinearLayout installCodeAll,
      @NonNull ImageView installCodeCheck, @NonNull LinearLayout installCodeCheckLayout,
      @NonNull View installCodeDivider, @NonNull TextView installCodeError,
      @NonNull EditText installCodeInput, @NonNull View verifyCodeDivider,
      @NonNull TextView verifyCodeError, @NonNull TextView verifyCodeGet,
      @NonNull EditText verifyCodeInput, @NonNull View verifyPhoneDivider,
      @NonNull TextView verifyPhoneError, @NonNull EditText verifyPhoneInput) {
    this.rootView = rootView;
    this.installAgreementError = installAgreementError;
    this.installCheckAll = installCheckAll;
    this.installCodeAgreement = installCodeAgreement;
    this.installCodeAll = installCodeAll;
    this.installCodeCheck = installCodeCheck;
    this.installCodeCheckLayout = installCodeCheckLayout;
    this.installCodeDivider = installCodeDivider;
    this.installCodeError = installCodeError;
    this.installCodeInput = installCodeInput;
    this.verifyCodeDivider = verifyCodeDivider;
    this.verifyCodeError = verifyCodeError;
    this.verifyCodeGet = verifyCodeGet;
    this.verifyCodeInput = verifyCodeInput;
    this.verifyPhoneDivider = verifyPhoneDivider;
    this.verifyPhoneError = verifyPhoneError;
    this.verifyPhoneInput = verifyPhoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; after a non-attaching inflate, the caller adds this view to
    // a container.
    return rootView;
  }

  @NonNull
  public static PhoneCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only provides layout params; the addView below performs any
    // attaching.
    View root = inflater.inflate(R.layout.layout_etc_phone_code_verify, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCodeVerifyBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out here with id still set to it. For example, if
    // etclibrary_phone_verify_code_input is absent, the twelve lookups before it pass, and the
    // exception names that id.
    missingId: {
      id = R.id.etclibrary_phone_install_agreement_error;
      // The result of findViewById is cast to the declared type, so a view of another class at
      // this id throws ClassCastException.
      TextView installAgreementError = rootView.findViewById(id);
      if (installAgreementError == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_check_all;
      LinearLayout installCheckAll = rootView.findViewById(id);
      if (installCheckAll == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_code_agreement;
      TextView installCodeAgreement = rootView.findViewById(id);
      if (installCodeAgreement == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_code_all;
      LinearLayout installCodeAll = rootView.findViewById(id);
      if (installCodeAll == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_code_check;
      ImageView installCodeCheck = rootView.findViewById(id);
      if (installCodeCheck == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_code_check_ll;
      LinearLayout installCodeCheckLayout = rootView.findViewById(id);
      if (installCodeCheckLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_code_divider;
      View installCodeDivider = rootView.findViewById(id);
      if (installCodeDivider == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_code_error;
      TextView installCodeError = rootView.findViewById(id);
      if (installCodeError == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_install_code_input;
      EditText installCodeInput = rootView.findViewById(id);
      if (installCodeInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_verify_code_divider;
      View verifyCodeDivider = rootView.findViewById(id);
      if (verifyCodeDivider == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_verify_code_error;
      TextView verifyCodeError = rootView.findViewById(id);
      if (verifyCodeError == null) {
        break missingId;
      }

      // The layout must define the id ending in get2; that is the only id this field is looked up
      // under.
      id = R.id.etclibrary_phone_verify_code_get2;
      TextView verifyCodeGet = rootView.findViewById(id);
      if (verifyCodeGet == null) {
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
      TextView verifyPhoneError = rootView.findViewById(id);
      if (verifyPhoneError == null) {
        break missingId;
      }

      id = R.id.etclibrary_phone_verify_phone_input;
      EditText verifyPhoneInput = rootView.findViewById(id);
      if (verifyPhoneInput == null) {
        break missingId;
      }

      // ClassCastException if the root view is not a LinearLayout, even after every child was
      // found.
      return new PhoneCodeVerifyBinding((LinearLayout) rootView, installAgreementError,
          installCheckAll, installCodeAgreement, installCodeAll, installCodeCheck,
          installCodeCheckLayout, installCodeDivider, installCodeError, installCodeInput,
          verifyCodeDivider, verifyCodeError, verifyCodeGet, verifyCodeInput, verifyPhoneDivider,
          verifyPhoneError, verifyPhoneInput);
    }
    // Full resource name of the failed id, in the form package:id/entry; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

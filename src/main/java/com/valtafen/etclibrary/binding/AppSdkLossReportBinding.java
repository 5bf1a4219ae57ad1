/*
 * Binds the eleven child views of the activity_app_sdk_loss_report layout, an SMS-code entry
 * screen with a top bar, owner phone field, tips area and next button, to typed fields on a
 * LinearLayout root. Each inflate overload inflates the layout and returns bind(root). bind
 * performs one findViewById per field and either builds the binding with all of them or throws a
 * NullPointerException naming the resource id that was missing. Callers therefore never see a null
 * field.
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

public final class AppSdkLossReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText verificationCodeInput;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView ownerPhoneText;

  @NonNull
  public final TextView vinError;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView getSmsCodeText;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  @NonNull
  public final LinearLayout lossReportTipsLayout;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final View verificationCodeView;

  /**
   * Called only from bind after every lookup has succeeded, so all eleven fields and the root are
   * non-null.
   */
  private AppSdkLossReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText verificationCodeInput, @NonNull Button nextButton,
      @NonNull TextView ownerPhoneText, @NonNull TextView vinError, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView getSmsCodeText, @NonNull LinearLayout verificationCodeLayout,
      @NonNull LinearLayout lossReportTipsLayout, @NonNull LinearLayout phoneNumberLayout,
      @NonNull TextView phoneNumberTitle, @NonNull View verificationCodeView) {
    this.rootView = rootView;
    this.verificationCodeInput = verificationCodeInput;
    this.nextButton = nextButton;
    this.ownerPhoneText = ownerPhoneText;
    this.vinError = vinError;
    this.topBar = topBar;
    this.getSmsCodeText = getSmsCodeText;
    this.verificationCodeLayout = verificationCodeLayout;
    this.lossReportTipsLayout = lossReportTipsLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberTitle = phoneNumberTitle;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSdkLossReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortcut inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkLossReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached guarantees that the returned view is the layout root. Attachment, when
    // asked for, is a separate addView so that bind still receives the root.
    View root = inflater.inflate(R.layout.activity_app_sdk_loss_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkLossReportBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns any failed lookup into a jump to the shared error path. id is
    // assigned before each search, so after a break it names the first absent view. For example,
    // if ll_phone_number is missing, id equals R.id.ll_phone_number, and tv_phone_number_title and
    // view_input_verification_code are never looked up.
    missingId: {
      id = R.id.et_input_verification_code;
      EditText verificationCodeInput = rootView.findViewById(id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Typed as TextView, so the lookup succeeds whether the view under this id is a TextView or
      // a subclass such as EditText.
      id = R.id.etclibrary_edt_owner_phone;
      TextView ownerPhoneText = rootView.findViewById(id);
      if (ownerPhoneText == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin_error;
      TextView vinError = rootView.findViewById(id);
      if (vinError == null) {
        break missingId;
      }

      // etclibrary_topbar is also used by other layouts, but findViewById searches only this
      // root's subtree, so it finds this layout's bar.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_report_loss_etc_get_sms_code;
      TextView getSmsCodeText = rootView.findViewById(id);
      if (getSmsCodeText == null) {
        break missingId;
      }

      id = R.id.ll_input_verification_code;
      LinearLayout verificationCodeLayout = rootView.findViewById(id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      id = R.id.ll_loss_report_tips;
      LinearLayout lossReportTipsLayout = rootView.findViewById(id);
      if (lossReportTipsLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout phoneNumberLayout = rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_title;
      TextView phoneNumberTitle = rootView.findViewById(id);
      if (phoneNumberTitle == null) {
        break missingId;
      }

      id = R.id.view_input_verification_code;
      View verificationCodeView = rootView.findViewById(id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AppSdkLossReportBinding((LinearLayout) rootView, verificationCodeInput, nextButton,
          ownerPhoneText, vinError, topBar, getSmsCodeText, verificationCodeLayout,
          lossReportTipsLayout, phoneNumberLayout, phoneNumberTitle, verificationCodeView);
    }
    // Runs only after a break. The resource name makes the exception name the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

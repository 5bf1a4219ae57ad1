/*
 * Binds the loss-report screen: a LinearLayout root with a top bar, two loss-type options, a phone
 * number and verification code area, tips, an error text and a next button. Both inflate overloads
 * end in bind. bind resolves eighteen child views one at a time, updating id before each lookup.
 * The first lookup that returns null leaves the labeled block, and a NullPointerException then
 * names that id. Only when every lookup succeeds is the private constructor called, so no binding
 * is ever built with a missing view.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class BackLossReportBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText verificationCodeInput;

  /**
   * Each of the two loss-type options has a FrameLayout, an ImageView and a TextView with a
   * matching 1 or 2 suffix. Nothing here links them, so keeping an option's three views in step is
   * up to the caller.
   */
  @NonNull
  public final FrameLayout lossType1Layout;

  @NonNull
  public final FrameLayout lossType2Layout;

  @NonNull
  public final LinearLayout backLoseTopLayout;

  @NonNull
  public final Button nextButton;

  /**
   * Held as a TextView, so only TextView methods are reachable through this field, whatever
   * subclass the layout uses for that id.
   */
  @NonNull
  public final TextView ownerPhoneText;

  /**
   * Stored like every other field; whether it is shown or hidden is left entirely to the caller.
   */
  @NonNull
  public final TextView vinErrorText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView smsCodeText;

  @NonNull
  public final ImageView lossType1Image;

  @NonNull
  public final ImageView lossType2Image;

  @NonNull
  public final LinearLayout verificationCodeLayout;

  @NonNull
  public final LinearLayout lossReportTipsLayout;

  @NonNull
  public final LinearLayout phoneNumberLayout;

  @NonNull
  public final TextView lossType1Text;

  @NonNull
  public final TextView lossType2Text;

  @NonNull
  public final TextView phoneNumberTitleText;

  /**
   * Typed as plain View, so the binding assumes nothing about this view's class beyond being a
   * View.
   */
  @NonNull
  public final View verificationCodeView;

  /**
   * Only bind calls this private constructor, after all eighteen lookups have succeeded; each view
   * is stored once in its final field.
   */
  private BackLossReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText verificationCodeInput, @NonNull FrameLayout lossType1Layout,
      @NonNull FrameLayout lossType2Layout, @NonNull LinearLayout backLoseTopLayout,
      @NonNull Button nextButton, @NonNull TextView ownerPhoneText, @NonNull TextView vinErrorText,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView smsCodeText,
      @NonNull ImageView lossType1Image, @NonNull ImageView lossType2Image,
      @NonNull LinearLayout verificationCodeLayout, @NonNull LinearLayout lossReportTipsLayout,
      @NonNull LinearLayout phoneNumberLayout, @NonNull TextView lossType1Text,
      @NonNull TextView lossType2Text, @NonNull TextView phoneNumberTitleText,
      @NonNull View verificationCodeView) {
    this.rootView = rootView;
    this.verificationCodeInput = verificationCodeInput;
    this.lossType1Layout = lossType1Layout;
    this.lossType2Layout = lossType2Layout;
    this.backLoseTopLayout = backLoseTopLayout;
    this.nextButton = nextButton;
    this.ownerPhoneText = ownerPhoneText;
    this.vinErrorText = vinErrorText;
    this.topBar = topBar;
    this.smsCodeText = smsCodeText;
    this.lossType1Image = lossType1Image;
    this.lossType2Image = lossType2Image;
    this.verificationCodeLayout = verificationCodeLayout;
    this.lossReportTipsLayout = lossReportTipsLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.lossType1Text = lossType1Text;
    this.lossType2Text = lossType2Text;
    this.phoneNumberTitleText = phoneNumberTitleText;
    this.verificationCodeView = verificationCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackLossReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackLossReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params; the root is attached below only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_back_loss_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackLossReportBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so it names the first missing view once the block is
    // left.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with one break,
    // instead of a separate throw after each check.
    missingId: {
      id = R.id.et_input_verification_code;
      EditText verificationCodeInput = rootView.findViewById(id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.etc_loss_type1_all;
      FrameLayout lossType1Layout = rootView.findViewById(id);
      if (lossType1Layout == null) {
        break missingId;
      }

      id = R.id.etc_loss_type2_all;
      FrameLayout lossType2Layout = rootView.findViewById(id);
      if (lossType2Layout == null) {
        break missingId;
      }

      id = R.id.etclibrary_back_lose_top;
      LinearLayout backLoseTopLayout = rootView.findViewById(id);
      if (backLoseTopLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Stored in a TextView variable; findViewById is generic, so the assignment fixes the type
      // the caller sees.
      id = R.id.etclibrary_edt_owner_phone;
      TextView ownerPhoneText = rootView.findViewById(id);
      if (ownerPhoneText == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin_error;
      TextView vinErrorText = rootView.findViewById(id);
      if (vinErrorText == null) {
        break missingId;
      }

      // etclibrary_topbar and etclibrary_btn_next are ids shared with other layouts in this
      // package; the search stays under rootView.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_report_loss_etc_get_sms_code;
      TextView smsCodeText = rootView.findViewById(id);
      if (smsCodeText == null) {
        break missingId;
      }

      id = R.id.img_loss_type1;
      ImageView lossType1Image = rootView.findViewById(id);
      if (lossType1Image == null) {
        break missingId;
      }

      id = R.id.img_loss_type2;
      ImageView lossType2Image = rootView.findViewById(id);
      if (lossType2Image == null) {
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

      id = R.id.tv_loss_type1;
      TextView lossType1Text = rootView.findViewById(id);
      if (lossType1Text == null) {
        break missingId;
      }

      id = R.id.tv_loss_type2;
      TextView lossType2Text = rootView.findViewById(id);
      if (lossType2Text == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_title;
      TextView phoneNumberTitleText = rootView.findViewById(id);
      if (phoneNumberTitleText == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all eighteen child views were found.
      id = R.id.view_input_verification_code;
      View verificationCodeView = rootView.findViewById(id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException used for missing ids.
      return new BackLossReportBinding((LinearLayout) rootView, verificationCodeInput,
          lossType1Layout, lossType2Layout, backLoseTopLayout, nextButton, ownerPhoneText,
          vinErrorText, topBar, smsCodeText, lossType1Image, lossType2Image, verificationCodeLayout,
          lossReportTipsLayout, phoneNumberLayout, lossType1Text, lossType2Text, phoneNumberTitleText,
          verificationCodeView);
    }
    // Reached only through a break, so id names the first missing view in lookup order, e.g.
    // et_input_verification_code if that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

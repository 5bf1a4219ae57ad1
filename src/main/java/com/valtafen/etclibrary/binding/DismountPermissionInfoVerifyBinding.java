/*
 * Binds the dismount identity-check screen to typed fields. These are plain views plus four
 * included sections, each wrapped in its own binding class: ID front upload, driving licence
 * upload, phone-code verify and step view. The inflate overloads lead into bind, which finds each
 * child in a fixed order, binds included sections through their own bind methods, and only then
 * builds the binding from all the parts.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class DismountPermissionInfoVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppCompatImageView cardColorImage;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView cardColorText;

  @NonNull
  public final AppCompatImageView idCardTypeImage;

  @NonNull
  public final LinearLayout etcSelectCardColorLayout;

  @NonNull
  public final LinearLayout idCardTypeLayout;

  @NonNull
  public final EtcIdFrontUploadBinding uploadRoot;

  @NonNull
  public final EtcDrivingLicenceFrontUploadBinding uploadRootDriving;

  @NonNull
  public final PhoneCodeVerifyBinding uploadRootPhone;

  @NonNull
  public final LinearLayout uploadRootPhoneAll;

  @NonNull
  public final TextView idCardTypeText;

  @NonNull
  public final TextView indentingTypeTitle;

  @NonNull
  public final StepViewBinding viewStepLayout;

  private DismountPermissionInfoVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull AppCompatImageView cardColorImage,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView cardColorText,
      @NonNull AppCompatImageView idCardTypeImage,
      @NonNull LinearLayout etcSelectCardColorLayout, @NonNull LinearLayout idCardTypeLayout,
      @NonNull EtcIdFrontUploadBinding uploadRoot,
      @NonNull EtcDrivingLicenceFrontUploadBinding uploadRootDriving,
      @NonNull PhoneCodeVerifyBinding uploadRootPhone, @NonNull LinearLayout uploadRootPhoneAll,
      @NonNull TextView idCardTypeText, @NonNull TextView indentingTypeTitle,
      @NonNull StepViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.cardColorImage = cardColorImage;
    this.topBar = topBar;
    this.cardColorText = cardColorText;
    this.idCardTypeImage = idCardTypeImage;
    this.etcSelectCardColorLayout = etcSelectCardColorLayout;
    this.idCardTypeLayout = idCardTypeLayout;
    this.uploadRoot = uploadRoot;
    this.uploadRootDriving = uploadRootDriving;
    this.uploadRootPhone = uploadRootPhone;
    this.uploadRootPhoneAll = uploadRootPhoneAll;
    this.idCardTypeText = idCardTypeText;
    this.indentingTypeTitle = indentingTypeTitle;
    this.viewStepLayout = viewStepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DismountPermissionInfoVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DismountPermissionInfoVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the root handed to bind is this layout's own root.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_app_sdk_dismount_permission_info_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DismountPermissionInfoVerifyBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // The lookups run from the next button to the step view. The first null leaves the block with
    // id holding that view's id, which becomes the resource name in the exception.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_img_register_etc_select_card_color;
      AppCompatImageView cardColorImage = rootView.findViewById(id);
      if (cardColorImage == null) {
        break missingId;
      }

      // The top bar id has no layout-specific prefix, so this looks up whichever view with that id
      // is found first under this root.
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_register_etc_select_card_color;
      TextView cardColorText = rootView.findViewById(id);
      if (cardColorText == null) {
        break missingId;
      }

      id = R.id.img_id_card_type;
      AppCompatImageView idCardTypeImage = rootView.findViewById(id);
      if (idCardTypeImage == null) {
        break missingId;
      }

      id = R.id.ll_etc_select_card_color;
      LinearLayout etcSelectCardColorLayout = rootView.findViewById(id);
      if (etcSelectCardColorLayout == null) {
        break missingId;
      }

      id = R.id.ll_id_card_type;
      LinearLayout idCardTypeLayout = rootView.findViewById(id);
      if (idCardTypeLayout == null) {
        break missingId;
      }

      id = R.id.ll_upload_root;
      // An included section is fetched as a plain View first. Its null check comes before its
      // nested bind, so a missing include is reported by this outer id.
      View uploadRoot = rootView.findViewById(id);
      if (uploadRoot == null) {
        break missingId;
      }
      // The nested bind checks the included section's own children and can throw its own
      // NullPointerException, which names an inner id rather than ll_upload_root.
      EtcIdFrontUploadBinding binduploadRoot = EtcIdFrontUploadBinding.bind(uploadRoot);

      id = R.id.ll_upload_root_driving;
      View uploadRootDriving = rootView.findViewById(id);
      if (uploadRootDriving == null) {
        break missingId;
      }
      EtcDrivingLicenceFrontUploadBinding binduploadRootDriving = EtcDrivingLicenceFrontUploadBinding.bind(uploadRootDriving);

      id = R.id.ll_upload_root_phone;
      View uploadRootPhone = rootView.findViewById(id);
      if (uploadRootPhone == null) {
        break missingId;
      }
      PhoneCodeVerifyBinding binduploadRootPhone = PhoneCodeVerifyBinding.bind(uploadRootPhone);

      id = R.id.ll_upload_root_phone_all;
      // This lookup is typed as a LinearLayout, separate from the phone-code include bound just
      // above, so both the section binding and this container are kept.
      LinearLayout uploadRootPhoneAll = rootView.findViewById(id);
      if (uploadRootPhoneAll == null) {
        break missingId;
      }

      id = R.id.tv_id_card_type;
      TextView idCardTypeText = rootView.findViewById(id);
      if (idCardTypeText == null) {
        break missingId;
      }

      id = R.id.tv_show_indenting_type_title;
      TextView indentingTypeTitle = rootView.findViewById(id);
      if (indentingTypeTitle == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      // The step view is the last lookup, so reaching the constructor means every plain view and
      // every included section was found and bound.
      StepViewBinding binviewStepLayout = StepViewBinding.bind(viewStepLayout);

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new DismountPermissionInfoVerifyBinding((LinearLayout) rootView, nextButton,
          cardColorImage, topBar, cardColorText, idCardTypeImage, etcSelectCardColorLayout,
          idCardTypeLayout, binduploadRoot, binduploadRootDriving, binduploadRootPhone,
          uploadRootPhoneAll, idCardTypeText, indentingTypeTitle, binviewStepLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

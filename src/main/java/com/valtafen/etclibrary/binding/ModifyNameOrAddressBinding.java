/*
 * Inflates or wraps the activity_app_sdk_modify_name_or_address layout and exposes its views as
 * typed fields. Two of those fields are nested bindings, UploadPublicBinding and StepViewBinding,
 * built from included views. Control runs from either inflate overload into bind. bind performs
 * eight lookups in alphabetical id order, builds each nested binding right after its container is
 * found, and then calls the private constructor. A missing view stops bind with a
 * NullPointerException naming that view's resource name. The root must be a LinearLayout.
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

public final class ModifyNameOrAddressBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final AppCompatImageView idCardTypeIcon;

  @NonNull
  public final LinearLayout idCardTypeLayout;

  /**
   * Binding over the view found under R.id.ll_upload_root, created by UploadPublicBinding.bind;
   * its children are reached through this object.
   */
  @NonNull
  public final UploadPublicBinding uploadRoot;

  @NonNull
  public final TextView idCardTypeText;

  @NonNull
  public final TextView indentingTypeTitle;

  /**
   * Binding over the view under R.id.view_step_layout, created by StepViewBinding.bind.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  private ModifyNameOrAddressBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull AppCompatImageView idCardTypeIcon,
      @NonNull LinearLayout idCardTypeLayout, @NonNull UploadPublicBinding uploadRoot,
      @NonNull TextView idCardTypeText, @NonNull TextView indentingTypeTitle,
      @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.idCardTypeIcon = idCardTypeIcon;
    this.idCardTypeLayout = idCardTypeLayout;
    this.uploadRoot = uploadRoot;
    this.idCardTypeText = idCardTypeText;
    this.indentingTypeTitle = indentingTypeTitle;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNameOrAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNameOrAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attachment, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_app_sdk_modify_name_or_address, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNameOrAddressBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the id of a missing view is left for the error message.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path; the id last
    // assigned is the one reported.
    missingId: {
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

      id = R.id.img_id_card_type;
      AppCompatImageView idCardTypeIcon = rootView.findViewById(id);
      if (idCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_id_card_type;
      LinearLayout idCardTypeLayout = rootView.findViewById(id);
      if (idCardTypeLayout == null) {
        break missingId;
      }

      id = R.id.ll_upload_root;
      View llUploadRoot = rootView.findViewById(id);
      if (llUploadRoot == null) {
        break missingId;
      }
      // UploadPublicBinding.bind runs before tv_id_card_type is looked up, so a failure inside it
      // surfaces before any later lookup.
      UploadPublicBinding binding_uploadRoot = UploadPublicBinding.bind(llUploadRoot);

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
      // StepViewBinding.bind runs last, after every plain lookup has passed.
      StepViewBinding binding_stepLayout = StepViewBinding.bind(viewStepLayout);

      // Reached only after all eight lookups; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ModifyNameOrAddressBinding((LinearLayout) rootView, nextButton, topBar,
          idCardTypeIcon, idCardTypeLayout, binding_uploadRoot, idCardTypeText, indentingTypeTitle,
          binding_stepLayout);
    }
    // Converts the id left in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

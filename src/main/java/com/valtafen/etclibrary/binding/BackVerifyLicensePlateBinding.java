/*
 * Binds the back license-plate verification screen, a LinearLayout root with a plate input, tip
 * texts, a card colour selector, a top bar, a next button and an included step layout. inflate
 * creates the layout and calls bind. bind resolves each view in order and casts the root once,
 * using it both as the root and as the parentLayout field. The included step layout is found as a
 * plain view and wrapped in its own StepViewBinding. As in the other bindings, the first missing
 * id ends the lookups with a NullPointerException that names it.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.valtafen.etclibrary.widgetview.carnumberinput.LicensePlateView;

public final class BackVerifyLicensePlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom plate-entry view from this library; this binding only locates it and sets nothing on
   * it.
   */
  @NonNull
  public final LicensePlateView licensePlateInput;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipText2;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppCompatImageView cardColorImage;

  @NonNull
  public final RelativeLayout licensePlateLayout;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView cardColorText;

  /**
   * The same object as rootView, because bind passes the cast root for both parameters; getRoot()
   * and parentLayout return one view.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout cardColorLayout;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by id and wraps it,
   * so the step views are reached through this field's own fields.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  private BackVerifyLicensePlateBinding(@NonNull LinearLayout rootView,
      @NonNull LicensePlateView licensePlateInput, @NonNull TextView tipText,
      @NonNull TextView tipText2, @NonNull Button nextButton,
      @NonNull AppCompatImageView cardColorImage, @NonNull RelativeLayout licensePlateLayout,
      @NonNull AppSdkEtcTopBar topBar, @NonNull TextView cardColorText,
      @NonNull LinearLayout parentLayout, @NonNull LinearLayout cardColorLayout,
      @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.licensePlateInput = licensePlateInput;
    this.tipText = tipText;
    this.tipText2 = tipText2;
    this.nextButton = nextButton;
    this.cardColorImage = cardColorImage;
    this.licensePlateLayout = licensePlateLayout;
    this.topBar = topBar;
    this.cardColorText = cardColorText;
    this.parentLayout = parentLayout;
    this.cardColorLayout = cardColorLayout;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackVerifyLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackVerifyLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching follows separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_back_verify_license_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackVerifyLicensePlateBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that the error path after the block can name the view that
    // was missing.
    missingId: {
      id = R.id.etclibrary_apply_etc_input_license_plate;
      LicensePlateView licensePlateInput = rootView.findViewById(id);
      if (licensePlateInput == null) {
        break missingId;
      }

      id = R.id.etclibrary_apply_etc_input_license_plate_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.etclibrary_apply_etc_input_license_plate_tip2;
      TextView tipText2 = rootView.findViewById(id);
      if (tipText2 == null) {
        break missingId;
      }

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

      id = R.id.etclibrary_rl_apply_etc_input_license_plate;
      RelativeLayout licensePlateLayout = rootView.findViewById(id);
      if (licensePlateLayout == null) {
        break missingId;
      }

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

      // The root layout is exposed as its own field as well.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // The root was cast just above, before this lookup, so a root that is not a LinearLayout
      // throws ClassCastException even if later ids are missing.
      id = R.id.ll_etc_select_card_color;
      LinearLayout cardColorLayout = rootView.findViewById(id);
      if (cardColorLayout == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View, because only its id is known here;
      // its typed children are resolved by the next step.
      id = R.id.view_step_layout;
      View stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }
      // StepViewBinding.bind receives the included view as its own root, so its lookups search
      // only inside that subtree.
      StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

      // parentLayout fills both the root parameter and the parentLayout parameter, giving the two
      // fields one shared view.
      return new BackVerifyLicensePlateBinding(parentLayout, licensePlateInput, tipText,
          tipText2, nextButton, cardColorImage, licensePlateLayout, topBar, cardColorText,
          parentLayout, cardColorLayout, binding_stepLayout);
    }
    // If view_step_layout is missing, id names it here; failures inside the nested bind are not
    // caught by this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

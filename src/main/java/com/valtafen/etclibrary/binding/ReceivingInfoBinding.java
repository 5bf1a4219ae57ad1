/*
 * Gives typed access to the views of the receiving-info form layout: name, phone, code and address
 * inputs, delivery and scene choices, a next button, a top bar and an included step view. inflate
 * builds the layout and passes its root to bind. bind checks seventeen child ids in a fixed order,
 * wraps the included step view in a StepViewBinding, and stores everything in a holder whose
 * fields never change. A missing child stops bind with a NullPointerException that names the
 * absent resource.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ReceivingInfoBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the public rootLayout field holds the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText addressDetailInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final TextView deliveryLabel;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView nameTipLabel;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView phoneTipLabel;

  /**
   * The same LinearLayout as rootView, exposed as a public field so callers can reach the root
   * under a view-typed name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView sceneImage;

  @NonNull
  public final LinearLayout sceneLayout;

  @NonNull
  public final TextView sceneLabel;

  /**
   * A nested binding for the included step view rather than a raw View, so that view's own
   * children are reached through it.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  @NonNull
  public final LinearLayout switchLayout;

  /**
   * Project-specific top bar widget, found by the shared etclibrary_topbar id that other screens'
   * bindings also use.
   */
  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * Private; only bind calls it. Its parameters follow the field order, so rootLayout appears both
   * first as the root and again later as the field.
   */
  private ReceivingInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText addressInput,
      @NonNull EditText addressDetailInput, @NonNull EditText codeInput,
      @NonNull ImageView deliveryImage, @NonNull LinearLayout deliveryLayout,
      @NonNull TextView deliveryLabel, @NonNull EditText nameInput, @NonNull TextView nameTipLabel,
      @NonNull Button nextButton, @NonNull EditText phoneInput, @NonNull TextView phoneTipLabel,
      @NonNull LinearLayout rootLayout, @NonNull ImageView sceneImage,
      @NonNull LinearLayout sceneLayout, @NonNull TextView sceneLabel,
      @NonNull StepViewBinding stepLayout, @NonNull LinearLayout switchLayout,
      @NonNull AppSdkEtcTopBar topBar) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressDetailInput = addressDetailInput;
    this.codeInput = codeInput;
    this.deliveryImage = deliveryImage;
    this.deliveryLayout = deliveryLayout;
    this.deliveryLabel = deliveryLabel;
    this.nameInput = nameInput;
    this.nameTipLabel = nameTipLabel;
    this.nextButton = nextButton;
    this.phoneInput = phoneInput;
    this.phoneTipLabel = phoneTipLabel;
    this.rootLayout = rootLayout;
    this.sceneImage = sceneImage;
    this.sceneLayout = sceneLayout;
    this.sceneLabel = sceneLabel;
    this.stepLayout = stepLayout;
    this.switchLayout = switchLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceivingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added to parent only after inflation, and the parent
   * must then be non-null.
   */
  @NonNull
  public static ReceivingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be resolved; attachToRoot stays false so the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_app_sdk_receiving_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivingInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name whichever view was
    // missing.
    int id;
    // Lookups run in id-name order and each one breaks out on null. For example, a layout without
    // et_receiving_info_code passes the first two checks and fails with that id.
    missingId: {
      id = R.id.et_receiving_info_address;
      EditText addressInput = rootView.findViewById(id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_address_detail;
      EditText addressDetailInput = rootView.findViewById(id);
      if (addressDetailInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_code;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_receiving_info_phone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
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

      id = R.id.img_receiving_info_delivery;
      ImageView deliveryImage = rootView.findViewById(id);
      if (deliveryImage == null) {
        break missingId;
      }

      id = R.id.img_receiving_info_scene;
      ImageView sceneImage = rootView.findViewById(id);
      if (sceneImage == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so it needs no null check. A root that is not a
      // LinearLayout throws ClassCastException here, before any later missing-view check can run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_receiving_info_delivery;
      LinearLayout deliveryLayout = rootView.findViewById(id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.ll_receiving_info_scene;
      LinearLayout sceneLayout = rootView.findViewById(id);
      if (sceneLayout == null) {
        break missingId;
      }

      id = R.id.ll_receiving_info_switch;
      LinearLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tv_receiving_info_delivery;
      TextView deliveryLabel = rootView.findViewById(id);
      if (deliveryLabel == null) {
        break missingId;
      }

      id = R.id.tv_receiving_info_name_tip;
      TextView nameTipLabel = rootView.findViewById(id);
      if (nameTipLabel == null) {
        break missingId;
      }

      id = R.id.tv_receiving_info_phone_tip;
      TextView phoneTipLabel = rootView.findViewById(id);
      if (phoneTipLabel == null) {
        break missingId;
      }

      id = R.id.tv_receiving_info_scene;
      TextView sceneLabel = rootView.findViewById(id);
      if (sceneLabel == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      // The step view is found as a plain View, then wrapped by StepViewBinding.bind, which
      // handles its inner children; any exception that method raises passes through uncaught here.
      View stepLayout = rootView.findViewById(id);
      if (stepLayout == null) {
        break missingId;
      }
      StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

      // rootLayout is passed twice, as the root and as the rootLayout field, so getRoot() and
      // rootLayout always refer to the same view.
      return new ReceivingInfoBinding(rootLayout, addressInput, addressDetailInput,
          codeInput, deliveryImage, deliveryLayout, deliveryLabel, nameInput, nameTipLabel,
          nextButton, phoneInput, phoneTipLabel, rootLayout, sceneImage, sceneLayout, sceneLabel,
          binding_stepLayout, switchLayout, topBar);
    }
    // Reached only by a break; the saved id is turned into its full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, which points directly at the view the
    // layout lacks.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

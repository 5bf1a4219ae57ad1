/*
 * Wraps the activation start screen's view tree, a LinearLayout root with two buttons, two text
 * views, a phone row layout and a top bar, so callers reach each child through a final field
 * instead of repeated lookups. Both inflate overloads build the tree from the layout resource and
 * pass its root to bind, which finds every child by id and only then calls the private
 * constructor. Because bind throws at the first id it cannot resolve, any instance that exists
 * holds all six views.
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
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivationStartBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, whose override narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView carText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final LinearLayout phoneAllLayout;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  private ActivationStartBinding(@NonNull LinearLayout rootView, @NonNull Button activateButton,
      @NonNull Button cancelButton, @NonNull TextView carText, @NonNull TextView phoneText,
      @NonNull LinearLayout phoneAllLayout, @NonNull AppSdkEtcTopBar topBar) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.cancelButton = cancelButton;
    this.carText = carText;
    this.phoneText = phoneText;
    this.phoneAllLayout = phoneAllLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params, and
    // attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_activation_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationStartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A null result followed by break leaves the block with id
    // naming the view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.etclibrary_activation_start_activate;
      Button activateButton = rootView.findViewById(id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_activation_start_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_activation_start_car;
      TextView carText = rootView.findViewById(id);
      if (carText == null) {
        break missingId;
      }

      id = R.id.etclibrary_activation_start_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.etclibrary_activation_start_phone_all;
      LinearLayout phoneAllLayout = rootView.findViewById(id);
      if (phoneAllLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the root handed to bind is a LinearLayout; any other view type ends in a
      // ClassCastException.
      return new ActivationStartBinding((LinearLayout) rootView, activateButton, cancelButton,
          carText, phoneText, phoneAllLayout, topBar);
    }
    // Reached only by a break. The missing id is turned into its full resource name, which is
    // appended to the result of StringCrypt.decrypt to form the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(resourceName));
  }
}

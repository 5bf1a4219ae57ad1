/*
 * Looks up the tip text, the activate and look buttons and the top bar inside the Bluetooth course
 * layout and keeps them as final fields, so callers reach each view without searching again. Both
 * inflate overloads build the view tree and pass it to bind, and bind checks every view before any
 * binding object exists. A caller that already holds the tree can call bind directly. A missing
 * view ends in a NullPointerException, never in a partly filled binding.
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

public final class BluetoothCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final Button lookButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * The parameter order is tip text, activate button, look button, top bar, which differs from the
   * field order. bind passes its locals in exactly this sequence, so any reorder here must be
   * matched there.
   */
  private BluetoothCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView tipText,
      @NonNull Button activateButton, @NonNull Button lookButton,
      @NonNull AppSdkEtcTopBar topBar) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.activateButton = activateButton;
    this.lookButton = lookButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up its layout parameters; attach stays false.
    // The root is added afterwards only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_bluetooth_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothCourseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.etclibrary_activation_bluetooth_course_tip;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.etclibrary_bluetooth_course_activate;
      Button activateButton = rootView.findViewById(id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_bluetooth_course_look;
      Button lookButton = rootView.findViewById(id);
      if (lookButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException even
      // though all four lookups succeeded.
      return new BluetoothCourseBinding((LinearLayout) rootView, tipText, activateButton,
          lookButton, topBar);
    }
    // id still holds the lookup that failed. For example, if the look button is absent, id is
    // etclibrary_bluetooth_course_look, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

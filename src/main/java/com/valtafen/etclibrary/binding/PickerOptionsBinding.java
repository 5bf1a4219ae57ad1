/*
 * Binds the three option wheels of R.layout.layout_etc_pickerview_options, and the layout that
 * holds them, to typed fields. inflate builds the layout and hands its root to bind. bind resolves
 * options1, options2, options3 and optionspicker in that order and throws with the resource name
 * of the first one missing. The root itself must be a LinearLayout.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

public final class PickerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcWheelView options1Wheel;

  @NonNull
  public final AppSdkEtcWheelView options2Wheel;

  @NonNull
  public final AppSdkEtcWheelView options3Wheel;

  /**
   * Found by id below the root; since findViewById also matches the view it is called on, this is
   * the root itself only if the root carries the optionspicker id.
   */
  @NonNull
  public final LinearLayout optionsPicker;

  private PickerOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcWheelView options1Wheel, @NonNull AppSdkEtcWheelView options2Wheel,
      @NonNull AppSdkEtcWheelView options3Wheel, @NonNull LinearLayout optionsPicker) {
    this.rootView = rootView;
    this.options1Wheel = options1Wheel;
    this.options2Wheel = options2Wheel;
    this.options3Wheel = options3Wheel;
    this.optionsPicker = optionsPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; attaching happens below, and only
    // on request.
    View root = inflater.inflate(R.layout.layout_etc_pickerview_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerOptionsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // For example, if options3 is missing, options1 and options2 pass, id is left at
    // R.id.options3, and the exception names it.
    missingId: {
      id = R.id.options1;
      // A view at this id that is not an AppSdkEtcWheelView throws ClassCastException here.
      AppSdkEtcWheelView options1Wheel = rootView.findViewById(id);
      if (options1Wheel == null) {
        break missingId;
      }

      id = R.id.options2;
      AppSdkEtcWheelView options2Wheel = rootView.findViewById(id);
      if (options2Wheel == null) {
        break missingId;
      }

      id = R.id.options3;
      AppSdkEtcWheelView options3Wheel = rootView.findViewById(id);
      if (options3Wheel == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionsPicker = rootView.findViewById(id);
      if (optionsPicker == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new PickerOptionsBinding((LinearLayout) rootView, options1Wheel, options2Wheel,
          options3Wheel, optionsPicker);
    }
    // Full name of the failed id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

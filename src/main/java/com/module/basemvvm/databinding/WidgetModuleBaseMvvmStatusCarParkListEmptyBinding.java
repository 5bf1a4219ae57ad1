/*
 * Wraps the car-park-list empty state: a no-data message and a rounded refresh text view on a
 * LinearLayout root. inflate creates the views and then delegates to bind. bind looks up
 * tvNoneData and then tvRefresh, and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmStatusCarParkListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoneData;

  /**
   * A rounded text view from the roundview library, found by the same ID lookup as the plain
   * TextView.
   */
  @NonNull
  public final RoundTextView tvRefresh;

  private WidgetModuleBaseMvvmStatusCarParkListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoneData, @NonNull RoundTextView tvRefresh) {
    this.rootView = rootView;
    this.tvNoneData = tvNoneData;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusCarParkListEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusCarParkListEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params, then attaches by hand when asked. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_status_car_park_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusCarParkListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared order. If both views are missing, the message names tvNoneData,
    // because the first failure ends the block.
    missingId: {
      id = R.id.tvNoneData;
      TextView tvNoneData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneData == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      RoundTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new WidgetModuleBaseMvvmStatusCarParkListEmptyBinding((LinearLayout) rootView,
          tvNoneData, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

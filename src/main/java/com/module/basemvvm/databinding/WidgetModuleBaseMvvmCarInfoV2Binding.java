/*
 * Keeps typed references to the views of layout widget_module_base_mvvm_car_info_v2 under a
 * LinearLayout root. The inflate overloads build the view tree and pass its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind finds five required descendants by id, in
 * declaration order. It constructs the instance only if none is missing, and otherwise throws
 * naming the first absent id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmCarInfoV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id below the root, distinct from rootView. findChildViewById searches
   * the root's descendants.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private WidgetModuleBaseMvvmCarInfoV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull ImageView ivLogo, @NonNull TextView tvCarNumber,
      @NonNull TextView tvMileage, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivLogo = ivLogo;
    this.tvCarNumber = tvCarNumber;
    this.tvMileage = tvMileage;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmCarInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmCarInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned and bound. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_car_info_v2, parent, false);
    // Requires a non-null parent when true. A null parent here throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmCarInfoV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the failing id for the
    // error message below.
    missingId: {
      id = R.id.itemLayout;
      // If a view with this id exists but is not a LinearLayout, the assignment throws
      // ClassCastException rather than taking the null path.
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvMileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the given root is not a LinearLayout.
      return new WidgetModuleBaseMvvmCarInfoV2Binding((LinearLayout) rootView, itemLayout, ivLogo,
          tvCarNumber, tvMileage, tvSwitch);
    }
    // For example, a tree lacking only tvMileage passes itemLayout, ivLogo and tvCarNumber, breaks
    // at tvMileage, and reports that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

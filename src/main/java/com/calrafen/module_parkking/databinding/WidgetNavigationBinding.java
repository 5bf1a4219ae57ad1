/*
 * Holds typed references to the views of the widget_navigation layout: a ConstraintLayout root
 * with three TextViews and two plain Views. inflate inflates the layout and passes its root to
 * bind. bind finds each child by ID and returns a binding only when all five are present;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;

public final class WidgetNavigationBinding implements ViewBinding {
  /**
   * This is what getRoot returns. bind casts the given view to ConstraintLayout, so a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBaiDu;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvGa;

  /**
   * Typed as plain View, so bind accepts any view class with this ID.
   */
  @NonNull
  public final View vLineBai;

  @NonNull
  public final View vLineGa;

  private WidgetNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBaiDu,
      @NonNull TextView tvCancle, @NonNull TextView tvGa, @NonNull View vLineBai,
      @NonNull View vLineGa) {
    this.rootView = rootView;
    this.tvBaiDu = tvBaiDu;
    this.tvCancle = tvCancle;
    this.tvGa = tvGa;
    this.vLineBai = vLineBai;
    this.vLineGa = vLineGa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the inflated layout itself and not the parent, which bind
    // requires. When attachToParent is true, the view is then added to the parent explicitly.
    View root = inflater.inflate(R.layout.widget_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds the ID that was not
      // found. Lookups run in this fixed order and stop at the first miss, so only one missing
      // view is ever reported.
      id = R.id.tvBaiDu;
      TextView tvBaiDu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiDu == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvGa;
      TextView tvGa = ViewBindings.findChildViewById(rootView, id);
      if (tvGa == null) {
        break missingId;
      }

      id = R.id.vLineBai;
      View vLineBai = ViewBindings.findChildViewById(rootView, id);
      if (vLineBai == null) {
        break missingId;
      }

      id = R.id.vLineGa;
      View vLineGa = ViewBindings.findChildViewById(rootView, id);
      if (vLineGa == null) {
        break missingId;
      }

      return new WidgetNavigationBinding((ConstraintLayout) rootView, tvBaiDu, tvCancle, tvGa,
          vLineBai, vLineGa);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a title bar whose RelativeLayout root holds a company text view and a right-hand text
 * view. homeTopLayout and rootView end up as the same object, so getRoot and homeTopLayout reach
 * the same view. inflate creates the tree and calls bind. bind requires tvCompany and then
 * tvRight.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmTechnicianImTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the cast root in bind, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout homeTopLayout;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvRight;

  private WidgetModuleBaseMvvmTechnicianImTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeTopLayout, @NonNull TextView tvCompany,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.homeTopLayout = homeTopLayout;
    this.tvCompany = tvCompany;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmTechnicianImTitleBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmTechnicianImTitleBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. Attaching is explicit, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_technician_im_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to RelativeLayout before any lookup, so a root of another type throws
   * ClassCastException even when both text views are present. It then finds tvCompany and tvRight
   * by ID.
   */
  @NonNull
  public static WidgetModuleBaseMvvmTechnicianImTitleBarBinding bind(@NonNull View rootView) {
    // The root view itself is the homeTopLayout.
    RelativeLayout homeTopLayout = (RelativeLayout) rootView;

    int id;
    // ViewBindings.findChildViewById searches the root's children, not the root itself, which is
    // why the root is taken by cast rather than looked up. If tvCompany is missing, tvRight is
    // never searched.
    missingId: {
      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new WidgetModuleBaseMvvmTechnicianImTitleBarBinding((RelativeLayout) rootView,
          homeTopLayout, tvCompany, tvRight);
    }
    // Converts the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

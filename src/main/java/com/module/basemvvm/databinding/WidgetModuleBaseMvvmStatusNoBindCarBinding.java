/*
 * Wraps the no-bound-car status screen: a back image, a no-car image and a title bar container,
 * all under a LinearLayout root. inflate builds the tree and calls bind. bind resolves ivBack,
 * ivNoCar and titleBar in that order and fails on the first absent ID. All three references are
 * required, so a successful bind guarantees none of them is null.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmStatusNoBindCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoCar;

  /**
   * A LinearLayout found by ID below the root, separate from the rootView field.
   */
  @NonNull
  public final LinearLayout titleBar;

  private WidgetModuleBaseMvvmStatusNoBindCarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivNoCar, @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoCar = ivNoCar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusNoBindCarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusNoBindCarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_status_no_bind_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusNoBindCarBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order. For example, with ivBack found but ivNoCar missing, the block exits
    // with id set to R.id.ivNoCar and titleBar is never searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivNoCar;
      ImageView ivNoCar = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all three views are found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new WidgetModuleBaseMvvmStatusNoBindCarBinding((LinearLayout) rootView, ivBack, ivNoCar,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a title bar layout that exposes no child views, only its LinearLayout root through
 * getRoot. inflate creates the view and bind wraps it, so no ID lookup can fail here.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private WidgetModuleBaseMvvmTitleBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmTitleBarBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check stops a binding from ever holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new WidgetModuleBaseMvvmTitleBarBinding((LinearLayout) rootView);
  }
}

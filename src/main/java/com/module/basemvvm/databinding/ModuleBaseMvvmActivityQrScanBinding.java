/*
 * Wraps the QR scan layout, whose ConstraintLayout root has no children referenced by id. bind
 * therefore only checks and casts the root, and both inflate overloads end in bind.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.module.basemvvm.R;

/**
 * 扫一扫
 *
 */
public final class ModuleBaseMvvmActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Public alias of the root; it holds the same instance as rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ModuleBaseMvvmActivityQrScanBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleBaseMvvmActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_base_mvvm_activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmActivityQrScanBinding bind(@NonNull View rootView) {
    // This is the only failure bind reports itself, since it does no child lookups.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

    // The one cast view is passed for both fields, so getRoot() and rootView are always the same
    // object.
    return new ModuleBaseMvvmActivityQrScanBinding(rootViewLayout, rootViewLayout);
  }
}

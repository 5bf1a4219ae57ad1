/*
 * View binding for activity_park_preview, whose layout has no required child views, so the root
 * CoordinatorLayout is all it exposes, both as getRoot() and as llRoot. inflate builds the tree
 * and passes it to bind, which only checks and casts the root.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.calrafen.module_parkking.R;

public final class ActivityParkPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout llRoot;

  private ActivityParkPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_park_preview, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, since the
    // inflater itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkPreviewBinding bind(@NonNull View rootView) {
    // With no child to look up, this is the only check bind makes; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llRoot is the root itself, so for a non-null view the cast is the only way bind can fail,
    // with ClassCastException when the root is not a CoordinatorLayout.
    CoordinatorLayout llRoot = (CoordinatorLayout) rootView;

    return new ActivityParkPreviewBinding((CoordinatorLayout) rootView, llRoot);
  }
}

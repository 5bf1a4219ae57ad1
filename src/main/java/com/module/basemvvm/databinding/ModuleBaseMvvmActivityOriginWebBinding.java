/*
 * Binds the origin web layout, a LinearLayout root holding one FrameLayout found by id, and also
 * exposes the root itself as mRootView. Both inflate overloads hand the root, detached or
 * attached, to bind, which checks for the FrameLayout.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class ModuleBaseMvvmActivityOriginWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as the private rootView and the value of getRoot.
   */
  @NonNull
  public final LinearLayout mRootView;

  @NonNull
  public final FrameLayout viewGroup;

  private ModuleBaseMvvmActivityOriginWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mRootView, @NonNull FrameLayout viewGroup) {
    this.rootView = rootView;
    this.mRootView = mRootView;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmActivityOriginWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmActivityOriginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by addView, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.module_base_mvvm_activity_origin_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmActivityOriginWebBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException rather
    // than the missing-view error.
    LinearLayout mRootView = (LinearLayout) rootView;

    // On a missing view, break out and report the id looked up last.
    int id;
    // viewGroup is the only required child. If it is absent, id stays R.id.viewGroup and the
    // message names it.
    missingId: {
      id = R.id.viewGroup;
      FrameLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      return new ModuleBaseMvvmActivityOriginWebBinding((LinearLayout) rootView, mRootView, viewGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_parknew that exposes only its root CoordinatorLayout, both through
 * getRoot() and as llRoot. inflate creates the tree from the layout and hands it to bind, which
 * has no children to find and only validates and casts the root.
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

public final class ActivityParknewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout llRoot;

  private ActivityParknewBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityParknewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by delegating to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParknewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parknew, parent, false);
    // Attaching is done only here by addView, never by the inflater, so a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParknewBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message rootView; this is the only explicit check
    // bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as llRoot rather than found by ID, so a non-CoordinatorLayout root fails
    // with ClassCastException here instead of a missing-ID error.
    CoordinatorLayout llRoot = (CoordinatorLayout) rootView;

    return new ActivityParknewBinding((CoordinatorLayout) rootView, llRoot);
  }
}

/*
 * Binds the main menu layout, a LinearLayout root holding one BottomBar found by id. inflate
 * creates the root and attaches it only on request. bind confirms the BottomBar exists before
 * building the object.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.module.basemvvm.widget.BottomBar;

/**
 * 主菜单
 *
 */
public final class ModuleBaseMvvmBottomTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child reference; bind will not construct the object without it.
   */
  @NonNull
  public final BottomBar bottomBar;

  private ModuleBaseMvvmBottomTabBarBinding(@NonNull LinearLayout rootView,
      @NonNull BottomBar bottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmBottomTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmBottomTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params. addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_base_mvvm_bottom_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmBottomTabBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id looked up last.
    int id;
    // With a single lookup, any failure message names bottomBar.
    missingId: {
      id = R.id.bottomBar;
      BottomBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookup has
      // succeeded.
      return new ModuleBaseMvvmBottomTabBarBinding((LinearLayout) rootView, bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

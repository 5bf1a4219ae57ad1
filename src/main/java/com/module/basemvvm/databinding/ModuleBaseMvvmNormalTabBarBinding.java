/*
 * Binds the module_base_mvvm_normal_tab_bar layout: a LinearLayout root with one NormalTabBar
 * found by id beneath it. inflate builds the view tree and hands it to bind. bind returns an
 * instance only when the tab bar exists and otherwise throws NullPointerException naming the
 * missing id.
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
import com.module.basemvvm.widget.NormalTabBar;

public final class ModuleBaseMvvmNormalTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalTabBar normalTabBar;

  private ModuleBaseMvvmNormalTabBarBinding(@NonNull LinearLayout rootView,
      @NonNull NormalTabBar normalTabBar) {
    this.rootView = rootView;
    this.normalTabBar = normalTabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmNormalTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmNormalTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.module_base_mvvm_normal_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmNormalTabBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.normalTabBar;
      // The search covers descendants of rootView and not rootView itself, so the tab bar's id
      // must sit on a child view.
      NormalTabBar normalTabBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTabBar == null) {
        break missingId;
      }

      return new ModuleBaseMvvmNormalTabBarBinding((LinearLayout) rootView, normalTabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the lookup above returned null; the id becomes its full resource name in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

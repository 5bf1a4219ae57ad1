/*
 * Binds module_base_mvvm_test_activity: a RelativeLayout root with a single TabViewPager. inflate
 * creates the tree and passes it to bind. bind returns an instance when the pager is found below
 * the root and otherwise throws NullPointerException naming the missing id.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.module.basemvvm.widget.TabViewPager;

public final class ModuleBaseMvvmTestActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabViewPager tabViewPager;

  /**
   * Private: every instance comes from bind with a non-null pager.
   */
  private ModuleBaseMvvmTestActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TabViewPager tabViewPager) {
    this.rootView = rootView;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's parent-dependent layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root; addView attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.module_base_mvvm_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmTestActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tabViewPager;
      TabViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ModuleBaseMvvmTestActivityBinding((RelativeLayout) rootView, tabViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

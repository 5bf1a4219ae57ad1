/*
 * Binds module_base_mvvm_test_fragment, whose root is a StatusLayout holding two GridMenuView
 * instances and a SmartRefreshLayout. bind looks up the three child ids in order and fails on the
 * first missing one. The root itself is not looked up but cast, and that one object fills both
 * rootView and statusLayout. inflate builds the tree and defers to bind.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;
import com.module.basemvvm.widget.GridMenuView;
import com.module.basemvvm.widget.StatusLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ModuleBaseMvvmTestFragmentBinding implements ViewBinding {
  @NonNull
  private final StatusLayout rootView;

  @NonNull
  public final GridMenuView gridMenu1;

  @NonNull
  public final GridMenuView gridMenu2;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  /**
   * The same object as rootView and getRoot(), exposed under the layout's own id name.
   */
  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Private: instances come only from bind after all three child lookups succeeded.
   */
  private ModuleBaseMvvmTestFragmentBinding(@NonNull StatusLayout rootView,
      @NonNull GridMenuView gridMenu1, @NonNull GridMenuView gridMenu2,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.gridMenu1 = gridMenu1;
    this.gridMenu2 = gridMenu2;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public StatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; addView attaches it and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_base_mvvm_test_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmTestFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.gridMenu1;
      GridMenuView gridMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (gridMenu1 == null) {
        break missingId;
      }

      id = R.id.gridMenu2;
      GridMenuView gridMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (gridMenu2 == null) {
        break missingId;
      }

      id = R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      // There is no lookup here because findChildViewById searches only below rootView, so the
      // root is taken directly. A root that is not a StatusLayout throws ClassCastException on
      // this line.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ModuleBaseMvvmTestFragmentBinding((StatusLayout) rootView, gridMenu1, gridMenu2,
          mSmartRefreshLayout, statusLayout);
    }
    // For example, if gridMenu1 and gridMenu2 exist but mSmartRefreshLayout is absent, id still
    // holds R.id.mSmartRefreshLayout and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

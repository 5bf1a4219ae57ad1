/*
 * Binds the map point pick layout: a CoordinatorLayout root containing a map container, a map
 * view, a list, a status layout and a toolbar. Both inflate overloads inflate the layout detached
 * and pass its root to bind. bind looks up the five children by id in a fixed order and throws on
 * the first one that is absent. llRoot is not looked up, because it is the root itself, so llRoot
 * and getRoot return the same object.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldenia.base.widget.MyBaiDuMapContainer;
import com.module.basemvvm.R;
import com.module.basemvvm.widget.ExMapView;
import com.module.basemvvm.widget.ListRecyclerView;
import com.module.basemvvm.widget.StatusLayout;

/**
 * 地图点
 *
 */
public final class ModuleBaseMvvmActivityMapPointPickBinding implements ViewBinding {
  /**
   * Same instance as llRoot; both come from casting the view passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MyBaiDuMapContainer llMapContainer;

  @NonNull
  public final CoordinatorLayout llRoot;

  @NonNull
  public final ExMapView mapView;

  @NonNull
  public final ListRecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  private ModuleBaseMvvmActivityMapPointPickBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MyBaiDuMapContainer llMapContainer, @NonNull CoordinatorLayout llRoot,
      @NonNull ExMapView mapView, @NonNull ListRecyclerView recyclerView,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llMapContainer = llMapContainer;
    this.llRoot = llRoot;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmActivityMapPointPickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created with default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmActivityMapPointPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the root when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_base_mvvm_activity_map_point_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmActivityMapPointPickBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id looked up last.
    int id;
    missingId: {
      id = R.id.ll_map_container;
      MyBaiDuMapContainer llMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMapContainer == null) {
        break missingId;
      }

      // The root stands in for llRoot without a lookup, so no id is recorded for it. A root that
      // is not a CoordinatorLayout fails here with ClassCastException, after ll_map_container has
      // already been found.
      CoordinatorLayout llRoot = (CoordinatorLayout) rootView;

      // Example: if ll_map_container is present but map_view is absent, id is R.id.map_view at the
      // break and the message names that entry.
      id = R.id.map_view;
      ExMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ListRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same instance as llRoot.
      return new ModuleBaseMvvmActivityMapPointPickBinding((CoordinatorLayout) rootView,
          llMapContainer, llRoot, mapView, recyclerView, statusLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the widget_map layout, whose root is a MyBaiDuMapContainer holding an ExMapView with id
 * map_view. bind needs only that one child lookup. The root is cast directly, and the same object
 * is stored both as rootView and as llMapContainer.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;
import com.seldenia.base.widget.MyBaiDuMapContainer;
import com.module.basemvvm.widget.ExMapView;

public final class WidgetMapBinding implements ViewBinding {
  @NonNull
  private final MyBaiDuMapContainer rootView;

  @NonNull
  public final MyBaiDuMapContainer llMapContainer;

  @NonNull
  public final ExMapView mapView;

  private WidgetMapBinding(@NonNull MyBaiDuMapContainer rootView,
      @NonNull MyBaiDuMapContainer llMapContainer, @NonNull ExMapView mapView) {
    this.rootView = rootView;
    this.llMapContainer = llMapContainer;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MyBaiDuMapContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than found. findChildViewById
      // searches only the root's children and would never return the root.
      MyBaiDuMapContainer llMapContainer = (MyBaiDuMapContainer) rootView;

      // map_view is the only required lookup. If it is absent, id still holds R.id.map_view and
      // the error names it.
      id = R.id.map_view;
      ExMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast to the same type twice, so getRoot() and llMapContainer refer to one
      // object.
      return new WidgetMapBinding((MyBaiDuMapContainer) rootView, llMapContainer, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

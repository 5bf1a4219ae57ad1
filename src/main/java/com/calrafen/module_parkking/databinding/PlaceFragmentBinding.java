/*
 * Binds the place_fragment layout, whose root is a RelativeLayout rather than a ConstraintLayout.
 * It holds a RelativeLayout, a RecyclerView, two text views and a SmartRefreshLayout. inflate
 * creates the view tree and passes its root to bind, which looks up the five children by id in a
 * fixed order and builds the binding only when all are found; the first absent id is named in a
 * NullPointerException.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PlaceFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noDataPlace;

  @NonNull
  public final RecyclerView placeRecyclerView;

  @NonNull
  public final TextView refresh;

  /**
   * Its id is refreshLayoutLoadFragment, the same name used in load_fragment. Each binding
   * searches only beneath its own root, so the two do not collide.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutLoadFragment;

  @NonNull
  public final TextView tvNoneData;

  private PlaceFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noDataPlace, @NonNull RecyclerView placeRecyclerView,
      @NonNull TextView refresh, @NonNull SmartRefreshLayout refreshLayoutLoadFragment,
      @NonNull TextView tvNoneData) {
    this.rootView = rootView;
    this.noDataPlace = noDataPlace;
    this.placeRecyclerView = placeRecyclerView;
    this.refresh = refresh;
    this.refreshLayoutLoadFragment = refreshLayoutLoadFragment;
    this.tvNoneData = tvNoneData;
  }

  /**
   * Overrides with the narrower RelativeLayout return type, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so a given parent only provides layout params. The root is added to it
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.place_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.no_data_place;
      RelativeLayout noDataPlace = ViewBindings.findChildViewById(rootView, id);
      if (noDataPlace == null) {
        break missingId;
      }

      id = R.id.place_recyclerView;
      RecyclerView placeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (placeRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshLayoutLoadFragment;
      SmartRefreshLayout refreshLayoutLoadFragment = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutLoadFragment == null) {
        break missingId;
      }

      id = R.id.tvNoneData;
      TextView tvNoneData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneData == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after all five lookups have succeeded.
      return new PlaceFragmentBinding((RelativeLayout) rootView, noDataPlace, placeRecyclerView,
          refresh, refreshLayoutLoadFragment, tvNoneData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for activity_park, a CoordinatorLayout root with an app bar, toolbar, search row,
 * back button, a Baidu map view, a location button, a tab view and a plain View. inflate creates
 * the tree and always routes it through bind, so both entry points get the same checks. bind looks
 * up nine children by ID in a fixed order, stops at the first one that is missing and throws with
 * its resource name; only when every lookup succeeds is a binding built.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.calrafen.module_parkking.R;
import com.calrafen.tablayout.TabTopFragment;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityParkBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not a separate child: bind sets it to the root view itself, so it and getRoot() refer to the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout cdlContent;

  /**
   * Typed as TextView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView etInputAddress;

  @NonNull
  public final ImageView ivBack;

  /**
   * The map view class from the Baidu map SDK, unlike the module's own MapView type used by the
   * detail screen binding.
   */
  @NonNull
  public final MapView ivMapView;

  @NonNull
  public final ImageButton ivUpdateLocation;

  /**
   * A custom view type from com.calrafen.tablayout; bind finds it in the view tree by ID like any
   * other child view.
   */
  @NonNull
  public final TabTopFragment parkTab;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to the layout ID view with no narrower type, so callers get only View methods.
   */
  @NonNull
  public final View view;

  private ActivityParkBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout cdlContent, @NonNull TextView etInputAddress,
      @NonNull ImageView ivBack, @NonNull MapView ivMapView, @NonNull ImageButton ivUpdateLocation,
      @NonNull TabTopFragment parkTab, @NonNull RelativeLayout rlSearchLayout,
      @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cdlContent = cdlContent;
    this.etInputAddress = etInputAddress;
    this.ivBack = ivBack;
    this.ivMapView = ivMapView;
    this.ivUpdateLocation = ivUpdateLocation;
    this.parkTab = parkTab;
    this.rlSearchLayout = rlSearchLayout;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps layout params from parent but leaves attaching to
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup inside this block can break out to the error path below; falling off the end is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // No lookup for cdlContent, so it can never trigger the missing-ID exit; the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout cdlContent = (CoordinatorLayout) rootView;

      // Each lookup sets id first, so a break reports the view that was just missing; if
      // iv_map_view is absent, the message names iv_map_view even though app_bar, etInputAddress
      // and ivBack were already found.
      id = R.id.etInputAddress;
      TextView etInputAddress = ViewBindings.findChildViewById(rootView, id);
      if (etInputAddress == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_map_view;
      MapView ivMapView = ViewBindings.findChildViewById(rootView, id);
      if (ivMapView == null) {
        break missingId;
      }

      id = R.id.iv_update_location;
      ImageButton ivUpdateLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateLocation == null) {
        break missingId;
      }

      id = R.id.parkTab;
      TabTopFragment parkTab = ViewBindings.findChildViewById(rootView, id);
      if (parkTab == null) {
        break missingId;
      }

      id = R.id.rl_search_layout;
      RelativeLayout rlSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, which is what lets every field carry
      // @NonNull.
      return new ActivityParkBinding((CoordinatorLayout) rootView, appBar, cdlContent,
          etInputAddress, ivBack, ivMapView, ivUpdateLocation, parkTab, rlSearchLayout, toolbar,
          view);
    }
    // Only the first missing view is reported; later IDs in the order are never checked once one
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the public_fragment layout to typed, final fields so callers can reach them
 * without their own id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up five child views by id, checks that each is present, and then calls the
 * private constructor. bind can also be called on its own for a view already inflated from this
 * layout. The object keeps no other state and changes nothing after it is built.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class PublicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final RecyclerView publicRecyclerView;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final SmartRefreshLayout refreshLayoutPublicFragment;

  @NonNull
  public final TextView tvNoneData;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private PublicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout noDataView, @NonNull RecyclerView publicRecyclerView,
      @NonNull TextView refresh, @NonNull SmartRefreshLayout refreshLayoutPublicFragment,
      @NonNull TextView tvNoneData) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.publicRecyclerView = publicRecyclerView;
    this.refresh = refresh;
    this.refreshLayoutPublicFragment = refreshLayoutPublicFragment;
    this.tvNoneData = tvNoneData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attach set to false, so parent supplies the
    // root's layout params but inflate still returns the layout's own root. Passing true would
    // return parent itself, and bind would then search the wrong view. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.public_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.no_data_view;
      RelativeLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.public_recyclerView;
      RecyclerView publicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (publicRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshLayoutPublicFragment;
      SmartRefreshLayout refreshLayoutPublicFragment = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutPublicFragment == null) {
        break missingId;
      }

      id = R.id.tvNoneData;
      TextView tvNoneData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneData == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout. Any other root throws
      // ClassCastException here.
      return new PublicFragmentBinding((ConstraintLayout) rootView, noDataView, publicRecyclerView,
          refresh, refreshLayoutPublicFragment, tvNoneData);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // name ending in id/tvNoneData rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

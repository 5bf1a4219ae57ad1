/*
 * Binds the load_fragment layout: a RecyclerView, a RelativeLayout, two text views and a
 * SmartRefreshLayout under a ConstraintLayout root. inflate creates the view tree and hands it to
 * bind, which resolves the five children by id in a fixed order and passes them to the private
 * constructor. The first absent id ends the lookup with a NullPointerException naming it, so a
 * binding never holds a null field.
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

public final class LoadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView loadRecyclerView;

  @NonNull
  public final RelativeLayout noDataView;

  @NonNull
  public final TextView refresh;

  /**
   * Typed directly as the library's SmartRefreshLayout, unlike AllFragmentBinding, whose refresh
   * view is a PageSmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutLoadFragment;

  @NonNull
  public final TextView tvNoneData;

  /**
   * The two TextView parameters, refresh and tvNoneData, are not adjacent, but their order must
   * still match the call in bind, since the compiler cannot tell them apart.
   */
  private LoadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView loadRecyclerView, @NonNull RelativeLayout noDataView,
      @NonNull TextView refresh, @NonNull SmartRefreshLayout refreshLayoutLoadFragment,
      @NonNull TextView tvNoneData) {
    this.rootView = rootView;
    this.loadRecyclerView = loadRecyclerView;
    this.noDataView = noDataView;
    this.refresh = refresh;
    this.refreshLayoutLoadFragment = refreshLayoutLoadFragment;
    this.tvNoneData = tvNoneData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView below attaches the root
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.load_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.load_recyclerView;
      RecyclerView loadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loadRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      RelativeLayout noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The id refresh is also looked up in place_fragment. The search here covers only the
      // children of rootView, so only this layout's view can be found.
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

      return new LoadFragmentBinding((ConstraintLayout) rootView, loadRecyclerView, noDataView,
          refresh, refreshLayoutLoadFragment, tvNoneData);
    }
    // getResourceName maps the numeric id back to its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

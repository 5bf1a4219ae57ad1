/*
 * Binds the views of the all_fragment layout to typed fields. inflate creates the view tree and
 * hands its root to bind, which looks up the refresh layout, the list and the status layout by id
 * and passes them to the private constructor. Whether a caller inflates through this class or
 * passes an already inflated root to bind, a missing child ends in a NullPointerException naming
 * its resource, and the root must be a ConstraintLayout for the cast to succeed.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;
import com.module.basemvvm.widget.ListRecyclerView;
import com.module.basemvvm.widget.PageSmartRefreshLayout;
import com.module.basemvvm.widget.StatusLayout;

public final class AllFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageSmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final ListRecyclerView recyclerView;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument was
   * found.
   */
  private AllFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageSmartRefreshLayout mSmartRefreshLayout,
      @NonNull ListRecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerView = recyclerView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only lends layout params
    // here. The explicit addView below does the attaching, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.mSmartRefreshLayout;
      PageSmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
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

      return new AllFragmentBinding((ConstraintLayout) rootView, mSmartRefreshLayout, recyclerView,
          statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_poi layout, a ConstraintLayout root holding two text views, tvName and
 * tvNameDesc. inflate creates the tree, and bind resolves both by id, in that order, before
 * constructing the binding.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrafen.module_parkking.R;

public final class ItemPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameDesc;

  /**
   * Both parameters are TextView, so swapping them would still compile; their order must match the
   * call in bind.
   */
  private ItemPoiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvNameDesc) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNameDesc = tvNameDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. attachToParent decides whether addView adds the root to parent
    // afterwards, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The id is tvName_desc while the field is tvNameDesc. If tvName is missing, this lookup
      // never runs and the error names tvName instead.
      id = R.id.tvName_desc;
      TextView tvNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDesc == null) {
        break missingId;
      }

      return new ItemPoiBinding((ConstraintLayout) rootView, tvName, tvNameDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

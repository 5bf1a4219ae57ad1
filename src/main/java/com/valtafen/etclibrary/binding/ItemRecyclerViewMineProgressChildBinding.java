/*
 * Binds the item_recycler_view_mine_progress_child layout, a FrameLayout root with a status
 * ImageView and a description TextView. inflate builds the tree and passes its root to bind, which
 * looks both children up by id. bind returns a new binding only if both exist; otherwise it throws
 * NullPointerException with the missing id's resource name.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemRecyclerViewMineProgressChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBusinessStatus;

  @NonNull
  public final TextView tvBusinessDesc;

  private ItemRecyclerViewMineProgressChildBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBusinessStatus, @NonNull TextView tvBusinessDesc) {
    this.rootView = rootView;
    this.ivBusinessStatus = ivBusinessStatus;
    this.tvBusinessDesc = tvBusinessDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewMineProgressChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewMineProgressChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_view_mine_progress_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewMineProgressChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Two lookups, image first: if only the description is missing, id equals
    // R.id.tv_business_desc when the block is left.
    missingId: {
      id = R.id.iv_business_status;
      ImageView ivBusinessStatus = (ImageView) rootView.findViewById(id);
      if (ivBusinessStatus == null) {
        break missingId;
      }

      id = R.id.tv_business_desc;
      TextView tvBusinessDesc = (TextView) rootView.findViewById(id);
      if (tvBusinessDesc == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemRecyclerViewMineProgressChildBinding((FrameLayout) rootView, ivBusinessStatus,
          tvBusinessDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's resource name ends the exception message.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

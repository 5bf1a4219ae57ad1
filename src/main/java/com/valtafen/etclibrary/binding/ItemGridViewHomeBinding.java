/*
 * Binds layout item_grid_view_home, an image and a label under a LinearLayout root. Instances come
 * from inflate, which inflates the root unattached and may add it to a parent, or from bind on an
 * existing root. bind fails with a NullPointerException naming whichever of the two ids it finds
 * missing first.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemGridViewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ids iv_grid and tv_grid respectively, and non-null in any binding that bind
   * returns.
   */
  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final TextView tvGrid;

  private ItemGridViewHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGrid,
      @NonNull TextView tvGrid) {
    this.rootView = rootView;
    this.ivGrid = ivGrid;
    this.tvGrid = tvGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridViewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridViewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the item's root rather than the parent; attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.item_grid_view_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridViewHomeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // iv_grid is checked before tv_grid, so if both are absent the exception reports iv_grid.
      id = R.id.iv_grid;
      ImageView ivGrid = rootView.findViewById(id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.tv_grid;
      TextView tvGrid = rootView.findViewById(id);
      if (tvGrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item layout's top element is not a LinearLayout.
      return new ItemGridViewHomeBinding((LinearLayout) rootView, ivGrid, tvGrid);
    }
    // Forms the message from the StringCrypt.getDecrypt result followed by the failed id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.getDecrypt("").concat(missingId));
  }
}

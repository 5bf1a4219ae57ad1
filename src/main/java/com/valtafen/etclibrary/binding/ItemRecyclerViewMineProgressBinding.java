/*
 * Binds the item_recycler_view_mine_progress layout, a LinearLayout root holding a TextView
 * button, a nested RecyclerView and two TextViews for plate number and status. inflate builds the
 * tree and hands its root to bind. bind finds the four children by id in order and throws
 * NullPointerException with the resource name of the first missing one.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class ItemRecyclerViewMineProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * Only exposed here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewChild;

  @NonNull
  public final TextView tvPlateNum;

  @NonNull
  public final TextView tvStatus;

  private ItemRecyclerViewMineProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView button, @NonNull RecyclerView recyclerViewChild,
      @NonNull TextView tvPlateNum, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerViewChild = recyclerViewChild;
    this.tvPlateNum = tvPlateNum;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewMineProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewMineProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_view_mine_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewMineProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, so after a break it names the missing view; e.g. without
    // the nested list, button is found and id is R.id.recyclerview_child.
    missingId: {
      id = R.id.button;
      TextView button = (TextView) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recyclerview_child;
      // The cast needs the view under recyclerview_child to be a RecyclerView or subclass.
      RecyclerView recyclerViewChild = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewChild == null) {
        break missingId;
      }

      id = R.id.tv_plate_num;
      TextView tvPlateNum = (TextView) rootView.findViewById(id);
      if (tvPlateNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // All four found; the root must be a LinearLayout or the cast throws ClassCastException.
      return new ItemRecyclerViewMineProgressBinding((LinearLayout) rootView, button,
          recyclerViewChild, tvPlateNum, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

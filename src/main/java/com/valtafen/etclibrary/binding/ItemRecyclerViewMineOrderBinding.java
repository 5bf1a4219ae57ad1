/*
 * Binds the item_recycler_view_mine_order layout, a LinearLayout root with three action TextViews,
 * an icon ImageView and six TextViews for order details such as plate, bank, status and time.
 * inflate creates the tree, optionally attaches it to a parent, and passes its root to bind. bind
 * checks ten ids in a fixed order and returns a new binding holding all of them, or throws
 * NullPointerException naming the first id not found. The caller then sets text and listeners
 * through the public fields.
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

public final class ItemRecyclerViewMineOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the bt prefix, so the view with id bt_mine_order_cancel must be a
   * TextView or a subclass such as Button, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btOrderCancel;

  @NonNull
  public final TextView btOrderDetail;

  @NonNull
  public final TextView btOrderSign;

  @NonNull
  public final ImageView ivOrderIcon;

  @NonNull
  public final TextView tvOrderActive;

  @NonNull
  public final TextView tvOrderBank;

  @NonNull
  public final TextView tvOrderPlate;

  @NonNull
  public final TextView tvOrderSign;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  private ItemRecyclerViewMineOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btOrderCancel, @NonNull TextView btOrderDetail,
      @NonNull TextView btOrderSign, @NonNull ImageView ivOrderIcon,
      @NonNull TextView tvOrderActive, @NonNull TextView tvOrderBank, @NonNull TextView tvOrderPlate,
      @NonNull TextView tvOrderSign, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.btOrderCancel = btOrderCancel;
    this.btOrderDetail = btOrderDetail;
    this.btOrderSign = btOrderSign;
    this.ivOrderIcon = ivOrderIcon;
    this.tvOrderActive = tvOrderActive;
    this.tvOrderBank = tvOrderBank;
    this.tvOrderPlate = tvOrderPlate;
    this.tvOrderSign = tvOrderSign;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewMineOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewMineOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root; with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_recycler_view_mine_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewMineOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the current lookup when a break leaves the block: if the icon view is missing, the
    // three action views are found and id equals R.id.iv_mine_order_icon at the throw.
    missingId: {
      id = R.id.bt_mine_order_cancel;
      TextView btOrderCancel = (TextView) rootView.findViewById(id);
      if (btOrderCancel == null) {
        break missingId;
      }

      id = R.id.bt_mine_order_detail;
      TextView btOrderDetail = (TextView) rootView.findViewById(id);
      if (btOrderDetail == null) {
        break missingId;
      }

      id = R.id.bt_mine_order_sign;
      TextView btOrderSign = (TextView) rootView.findViewById(id);
      if (btOrderSign == null) {
        break missingId;
      }

      // The only ImageView of the ten lookups; every other view is cast to TextView.
      id = R.id.iv_mine_order_icon;
      ImageView ivOrderIcon = (ImageView) rootView.findViewById(id);
      if (ivOrderIcon == null) {
        break missingId;
      }

      id = R.id.tv_mine_order_active;
      TextView tvOrderActive = (TextView) rootView.findViewById(id);
      if (tvOrderActive == null) {
        break missingId;
      }

      id = R.id.tv_mine_order_bank;
      TextView tvOrderBank = (TextView) rootView.findViewById(id);
      if (tvOrderBank == null) {
        break missingId;
      }

      id = R.id.tv_mine_order_plate;
      TextView tvOrderPlate = (TextView) rootView.findViewById(id);
      if (tvOrderPlate == null) {
        break missingId;
      }

      // tvOrderSign is a separate view from btOrderSign; they use distinct ids tv_mine_order_sign
      // and bt_mine_order_sign.
      id = R.id.tv_mine_order_sign;
      TextView tvOrderSign = (TextView) rootView.findViewById(id);
      if (tvOrderSign == null) {
        break missingId;
      }

      id = R.id.tv_mine_order_status;
      TextView tvOrderStatus = (TextView) rootView.findViewById(id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_mine_order_time;
      TextView tvOrderTime = (TextView) rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemRecyclerViewMineOrderBinding((LinearLayout) rootView, btOrderCancel,
          btOrderDetail, btOrderSign, ivOrderIcon, tvOrderActive, tvOrderBank, tvOrderPlate,
          tvOrderSign, tvOrderStatus, tvOrderTime);
    }
    // The id's resource name in package:type/entry form ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

/*
 * Binds the item_park layout: seven text views, plus the root ConstraintLayout, which is exposed
 * twice, through getRoot and through the itemview field. inflate builds the tree and passes its
 * root to bind. bind checks the seven TextView ids in a fixed order and stops at the first absent
 * one with a NullPointerException naming it; otherwise it builds the binding with every reference
 * non-null.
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

public final class ItemParkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView isCharged;

  /**
   * Same object as rootView, not a separate child, so listeners or layout changes set on it affect
   * the whole item.
   */
  @NonNull
  public final ConstraintLayout itemview;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChargeValue;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvParkName;

  @NonNull
  public final TextView tvParkingAmount;

  @NonNull
  public final TextView tvSmallParkingInfo;

  /**
   * rootView and itemview receive the same reference from bind. The seven TextView parameters
   * share one type, so their order must match the call in bind.
   */
  private ItemParkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView isCharged,
      @NonNull ConstraintLayout itemview, @NonNull TextView tvAddress,
      @NonNull TextView tvChargeValue, @NonNull TextView tvDistance, @NonNull TextView tvParkName,
      @NonNull TextView tvParkingAmount, @NonNull TextView tvSmallParkingInfo) {
    this.rootView = rootView;
    this.isCharged = isCharged;
    this.itemview = itemview;
    this.tvAddress = tvAddress;
    this.tvChargeValue = tvChargeValue;
    this.tvDistance = tvDistance;
    this.tvParkName = tvParkName;
    this.tvParkingAmount = tvParkingAmount;
    this.tvSmallParkingInfo = tvSmallParkingInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a parent, if any, only provides layout params. When attachToParent is
    // true, addView adds the root and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.isCharged;
      TextView isCharged = ViewBindings.findChildViewById(rootView, id);
      if (isCharged == null) {
        break missingId;
      }

      // The root layout itself is the item view.
      ConstraintLayout itemview = (ConstraintLayout) rootView;

      // itemview needs no lookup, so id still holds R.id.isCharged until this assignment; a
      // failure at any later step reports its own id.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvChargeValue;
      TextView tvChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeValue == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvParkName;
      TextView tvParkName = ViewBindings.findChildViewById(rootView, id);
      if (tvParkName == null) {
        break missingId;
      }

      id = R.id.tvParkingAmount;
      TextView tvParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingAmount == null) {
        break missingId;
      }

      id = R.id.tvSmallParkingInfo;
      TextView tvSmallParkingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallParkingInfo == null) {
        break missingId;
      }

      // rootView is cast again here. Both casts act on the same object, so they succeed or fail
      // together.
      return new ItemParkBinding((ConstraintLayout) rootView, isCharged, itemview, tvAddress,
          tvChargeValue, tvDistance, tvParkName, tvParkingAmount, tvSmallParkingInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

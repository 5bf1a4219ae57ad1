/*
 * Binds the item_recycler_view_mine_vehical_list layout, a FrameLayout root holding a car
 * ImageView and TextViews for bill information, car number, province and car type. inflate builds
 * the tree and hands its root to bind, which resolves the five children by id in that order. bind
 * returns a new binding only when every view exists and otherwise throws NullPointerException
 * naming the first missing id.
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

public final class ItemRecyclerViewMineVehicalListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final TextView tvBillInformation;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvCarProvince;

  @NonNull
  public final TextView tvCarType;

  private ItemRecyclerViewMineVehicalListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCar, @NonNull TextView tvBillInformation, @NonNull TextView tvCarNum,
      @NonNull TextView tvCarProvince, @NonNull TextView tvCarType) {
    this.rootView = rootView;
    this.ivCar = ivCar;
    this.tvBillInformation = tvBillInformation;
    this.tvCarNum = tvCarNum;
    this.tvCarProvince = tvCarProvince;
    this.tvCarType = tvCarType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerViewMineVehicalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerViewMineVehicalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_view_mine_vehical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerViewMineVehicalListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break carries the failing id out; e.g. with no province
    // view, the image, bill and number views are found and id equals R.id.tv_car_province.
    missingId: {
      id = R.id.iv_car;
      ImageView ivCar = (ImageView) rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.tv_bill_information;
      TextView tvBillInformation = (TextView) rootView.findViewById(id);
      if (tvBillInformation == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = (TextView) rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_car_province;
      TextView tvCarProvince = (TextView) rootView.findViewById(id);
      if (tvCarProvince == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = (TextView) rootView.findViewById(id);
      if (tvCarType == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemRecyclerViewMineVehicalListBinding((FrameLayout) rootView, ivCar,
          tvBillInformation, tvCarNum, tvCarProvince, tvCarType);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

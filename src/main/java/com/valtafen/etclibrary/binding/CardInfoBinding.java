/*
 * Binds the views of the fragment_app_sdk_card_info layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate method builds the view tree and hands its root to
 * bind, which looks up each child by id and passes all of them to the private constructor. A
 * binding exists only when every listed view is found; otherwise bind throws before any object is
 * made. The root must be a LinearLayout, and the rootContainer field refers to that same root
 * object.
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

/**
 * All fields are final and set once by the constructor, so a binding stays tied to the one view
 * tree it was bound to, and a newly inflated tree needs a new binding.
 */
public final class CardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView etclibraryDeductionBank;

  @NonNull
  public final TextView etclibraryEquipmentStatus;

  @NonNull
  public final TextView etclibraryEquipmentStatusTv;

  @NonNull
  public final TextView etclibraryPlateNumber;

  @NonNull
  public final TextView etclibraryPlateNumberFirst;

  @NonNull
  public final LinearLayout etclibraryToUpgrade;

  @NonNull
  public final TextView etclibraryVehiclType;

  @NonNull
  public final ImageView imgObuStatusBannerBg;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llCardRoot;

  @NonNull
  public final LinearLayout llShowReason;

  @NonNull
  public final LinearLayout llVehiclesIsNull;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvShowReason;

  /**
   * Private so that instances come only from bind, which has already checked that each view
   * argument is non-null.
   */
  private CardInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContainer,
      @NonNull TextView etclibraryDeductionBank, @NonNull TextView etclibraryEquipmentStatus,
      @NonNull TextView etclibraryEquipmentStatusTv, @NonNull TextView etclibraryPlateNumber,
      @NonNull TextView etclibraryPlateNumberFirst, @NonNull LinearLayout etclibraryToUpgrade,
      @NonNull TextView etclibraryVehiclType, @NonNull ImageView imgObuStatusBannerBg,
      @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llCardRoot,
      @NonNull LinearLayout llShowReason, @NonNull LinearLayout llVehiclesIsNull,
      @NonNull TextView tvCompanyName, @NonNull TextView tvShowReason) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.etclibraryDeductionBank = etclibraryDeductionBank;
    this.etclibraryEquipmentStatus = etclibraryEquipmentStatus;
    this.etclibraryEquipmentStatusTv = etclibraryEquipmentStatusTv;
    this.etclibraryPlateNumber = etclibraryPlateNumber;
    this.etclibraryPlateNumberFirst = etclibraryPlateNumberFirst;
    this.etclibraryToUpgrade = etclibraryToUpgrade;
    this.etclibraryVehiclType = etclibraryVehiclType;
    this.imgObuStatusBannerBg = imgObuStatusBannerBg;
    this.llCarInfo = llCarInfo;
    this.llCardRoot = llCardRoot;
    this.llShowReason = llShowReason;
    this.llVehiclesIsNull = llVehiclesIsNull;
    this.tvCompanyName = tvCompanyName;
    this.tvShowReason = tvShowReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_app_sdk_card_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it still holds the id of the first view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below; only a full run of lookups reaches the return.
    missingId: {
      // Runs before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-id error.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.etclibrary_deduction_bank;
      TextView etclibraryDeductionBank = rootView.findViewById(id);
      if (etclibraryDeductionBank == null) {
        break missingId;
      }

      id = R.id.etclibrary_equipment_status;
      TextView etclibraryEquipmentStatus = rootView.findViewById(id);
      if (etclibraryEquipmentStatus == null) {
        break missingId;
      }

      id = R.id.etclibrary_equipment_status_tv;
      TextView etclibraryEquipmentStatusTv = rootView.findViewById(id);
      if (etclibraryEquipmentStatusTv == null) {
        break missingId;
      }

      id = R.id.etclibrary_plate_number;
      TextView etclibraryPlateNumber = rootView.findViewById(id);
      if (etclibraryPlateNumber == null) {
        break missingId;
      }

      id = R.id.etclibrary_plate_number_first;
      TextView etclibraryPlateNumberFirst = rootView.findViewById(id);
      if (etclibraryPlateNumberFirst == null) {
        break missingId;
      }

      id = R.id.etclibrary_toUpgrade;
      LinearLayout etclibraryToUpgrade = rootView.findViewById(id);
      if (etclibraryToUpgrade == null) {
        break missingId;
      }

      id = R.id.etclibrary_vehicl_type;
      TextView etclibraryVehiclType = rootView.findViewById(id);
      if (etclibraryVehiclType == null) {
        break missingId;
      }

      id = R.id.img_obu_status_banner_bg;
      ImageView imgObuStatusBannerBg = rootView.findViewById(id);
      if (imgObuStatusBannerBg == null) {
        break missingId;
      }

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = rootView.findViewById(id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_card_root;
      LinearLayout llCardRoot = rootView.findViewById(id);
      if (llCardRoot == null) {
        break missingId;
      }

      id = R.id.ll_show_reason;
      LinearLayout llShowReason = rootView.findViewById(id);
      if (llShowReason == null) {
        break missingId;
      }

      id = R.id.ll_vehicles_is_null;
      LinearLayout llVehiclesIsNull = rootView.findViewById(id);
      if (llVehiclesIsNull == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_show_reason;
      TextView tvShowReason = rootView.findViewById(id);
      if (tvShowReason == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held in rootContainer.
      return new CardInfoBinding((LinearLayout) rootView, rootContainer, etclibraryDeductionBank,
          etclibraryEquipmentStatus, etclibraryEquipmentStatusTv, etclibraryPlateNumber,
          etclibraryPlateNumberFirst, etclibraryToUpgrade, etclibraryVehiclType,
          imgObuStatusBannerBg, llCarInfo, llCardRoot, llShowReason, llVehiclesIsNull,
          tvCompanyName, tvShowReason);
    }
    // Turns the numeric id into its full resource name so the error names the first missing view
    // in lookup order; e.g. if ll_car_info is absent, lookups stop there and the later ids are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringCrypt.decrypt result for an empty string followed by that resource
    // name; NullPointerException is unchecked, so callers need not declare it.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

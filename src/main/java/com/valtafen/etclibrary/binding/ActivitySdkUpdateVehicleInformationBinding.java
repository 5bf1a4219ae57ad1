/*
 * Maps the vehicle-information form layout onto typed, non-null fields: a LinearLayout root,
 * nineteen EditText inputs, two AppSdkEtcRoundRelativeLayout containers with their image, text and
 * plain View children, the card-colour selector views, an AppSdkEtcTopBar and a Button. The
 * inflate methods create the tree and pass it to bind, and a caller can also pass an existing tree
 * to bind directly. bind finds all thirty-three child views by id, one after another, and throws
 * as soon as one is absent, so a returned binding never has a null field. The instance holds only
 * these final references and no other state.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/** View binding of layout/activity_sdk_update_vehicle_information (updating a vehicle's licence details). */
public final class ActivitySdkUpdateVehicleInformationBinding implements ViewBinding {
  /**
   * Top-level view, exposed only through getRoot; bind casts the tree root to LinearLayout, so any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is held; this class attaches no click listener to it.
   */
  @NonNull
  public final Button btnNext;

  /**
   * The nineteen EditText fields from here on are plain references; this class neither reads nor
   * checks their text, so reading and checking input falls to the code holding the binding.
   */
  @NonNull
  public final EditText etAccMobile;

  @NonNull
  public final EditText etAccName;

  @NonNull
  public final EditText etAccSsn;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etApprovedLoad;

  @NonNull
  public final EditText etBrandModel;

  @NonNull
  public final EditText etDepartment;

  @NonNull
  public final EditText etEngNo;

  @NonNull
  public final EditText etInspectionRecord;

  @NonNull
  public final EditText etInspectionValidDate;

  @NonNull
  public final EditText etIssueDate;

  @NonNull
  public final EditText etOverallSize;

  @NonNull
  public final EditText etOwner;

  @NonNull
  public final EditText etPlateNumber;

  @NonNull
  public final EditText etRegDate;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etTotalMass;

  @NonNull
  public final EditText etVehicleModel;

  @NonNull
  public final EditText etVinCode;

  /**
   * Typed as AppSdkEtcRoundRelativeLayout, so the view under this id must be that class or a
   * subclass of it, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout flytVehicleLicenseBack;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout flytVehicleLicenseFront;

  @NonNull
  public final ImageView imgSelectCardColor;

  @NonNull
  public final ImageView imgVehicleLicenseBack;

  @NonNull
  public final ImageView imgVehicleLicenseFront;

  @NonNull
  public final LinearLayout llSelectCardColor;

  /**
   * Typed as AppSdkEtcTopBar, so bind accepts only that class or a subclass under R.id.title_bar.
   */
  @NonNull
  public final AppSdkEtcTopBar titleBar;

  @NonNull
  public final TextView tvPlateProvince;

  @NonNull
  public final TextView tvSelectCardColor;

  @NonNull
  public final TextView tvVehicleLicenseBack;

  @NonNull
  public final TextView tvVehicleLicenseFront;

  /**
   * Declared as plain View, so bind accepts a view of any type under this id and checks only that
   * it exists.
   */
  @NonNull
  public final View viewVehicleLicenseBack;

  @NonNull
  public final View viewVehicleLicenseFront;

  /**
   * Private, so every instance comes from bind with each of the thirty-three arguments already
   * checked for null.
   */
  private ActivitySdkUpdateVehicleInformationBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull EditText etAccMobile, @NonNull EditText etAccName, @NonNull EditText etAccSsn, @NonNull EditText etAddress, @NonNull EditText etApprovedLoad, @NonNull EditText etBrandModel, @NonNull EditText etDepartment, @NonNull EditText etEngNo, @NonNull EditText etInspectionRecord, @NonNull EditText etInspectionValidDate, @NonNull EditText etIssueDate, @NonNull EditText etOverallSize, @NonNull EditText etOwner, @NonNull EditText etPlateNumber, @NonNull EditText etRegDate, @NonNull EditText etRemarks, @NonNull EditText etTotalMass, @NonNull EditText etVehicleModel, @NonNull EditText etVinCode, @NonNull AppSdkEtcRoundRelativeLayout flytVehicleLicenseBack, @NonNull AppSdkEtcRoundRelativeLayout flytVehicleLicenseFront, @NonNull ImageView imgSelectCardColor, @NonNull ImageView imgVehicleLicenseBack, @NonNull ImageView imgVehicleLicenseFront, @NonNull LinearLayout llSelectCardColor, @NonNull AppSdkEtcTopBar titleBar, @NonNull TextView tvPlateProvince, @NonNull TextView tvSelectCardColor, @NonNull TextView tvVehicleLicenseBack, @NonNull TextView tvVehicleLicenseFront, @NonNull View viewVehicleLicenseBack, @NonNull View viewVehicleLicenseFront) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etAccMobile = etAccMobile;
    this.etAccName = etAccName;
    this.etAccSsn = etAccSsn;
    this.etAddress = etAddress;
    this.etApprovedLoad = etApprovedLoad;
    this.etBrandModel = etBrandModel;
    this.etDepartment = etDepartment;
    this.etEngNo = etEngNo;
    this.etInspectionRecord = etInspectionRecord;
    this.etInspectionValidDate = etInspectionValidDate;
    this.etIssueDate = etIssueDate;
    this.etOverallSize = etOverallSize;
    this.etOwner = etOwner;
    this.etPlateNumber = etPlateNumber;
    this.etRegDate = etRegDate;
    this.etRemarks = etRemarks;
    this.etTotalMass = etTotalMass;
    this.etVehicleModel = etVehicleModel;
    this.etVinCode = etVinCode;
    this.flytVehicleLicenseBack = flytVehicleLicenseBack;
    this.flytVehicleLicenseFront = flytVehicleLicenseFront;
    this.imgSelectCardColor = imgSelectCardColor;
    this.imgVehicleLicenseBack = imgVehicleLicenseBack;
    this.imgVehicleLicenseFront = imgVehicleLicenseFront;
    this.llSelectCardColor = llSelectCardColor;
    this.titleBar = titleBar;
    this.tvPlateProvince = tvPlateProvince;
    this.tvSelectCardColor = tvSelectCardColor;
    this.tvVehicleLicenseBack = tvVehicleLicenseBack;
    this.tvVehicleLicenseFront = tvVehicleLicenseFront;
    this.viewVehicleLicenseBack = viewVehicleLicenseBack;
    this.viewVehicleLicenseFront = viewVehicleLicenseFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivitySdkUpdateVehicleInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdkUpdateVehicleInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to derive layout params, always with attachToRoot false, so root is this
    // layout's own top view as bind needs, and attaching happens on its own below.
    View root = inflater.inflate(R.layout.activity_sdk_update_vehicle_information, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdkUpdateVehicleInformationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the single throw after the block, carrying the id last
    // stored in id.
    missingId: {
      id = R.id.btn_next;
      // findViewById searches rootView and all its descendants and returns the generic type, so a
      // view with this id that is not a Button throws ClassCastException here instead of reaching
      // the null check.
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // Lookups run in this fixed order, alphabetical by id name, so when several views are
      // missing only the first in that order is reported.
      id = R.id.et_acc_mobile;
      EditText etAccMobile = rootView.findViewById(id);
      if (etAccMobile == null) {
        break missingId;
      }

      id = R.id.et_acc_name;
      EditText etAccName = rootView.findViewById(id);
      if (etAccName == null) {
        break missingId;
      }

      id = R.id.et_acc_ssn;
      EditText etAccSsn = rootView.findViewById(id);
      if (etAccSsn == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_approved_load;
      EditText etApprovedLoad = rootView.findViewById(id);
      if (etApprovedLoad == null) {
        break missingId;
      }

      id = R.id.et_brand_model;
      EditText etBrandModel = rootView.findViewById(id);
      if (etBrandModel == null) {
        break missingId;
      }

      id = R.id.et_department;
      EditText etDepartment = rootView.findViewById(id);
      if (etDepartment == null) {
        break missingId;
      }

      id = R.id.et_eng_no;
      EditText etEngNo = rootView.findViewById(id);
      if (etEngNo == null) {
        break missingId;
      }

      id = R.id.et_inspection_record;
      EditText etInspectionRecord = rootView.findViewById(id);
      if (etInspectionRecord == null) {
        break missingId;
      }

      id = R.id.et_inspection_valid_date;
      EditText etInspectionValidDate = rootView.findViewById(id);
      if (etInspectionValidDate == null) {
        break missingId;
      }

      id = R.id.et_issue_date;
      EditText etIssueDate = rootView.findViewById(id);
      if (etIssueDate == null) {
        break missingId;
      }

      id = R.id.et_overall_size;
      EditText etOverallSize = rootView.findViewById(id);
      if (etOverallSize == null) {
        break missingId;
      }

      id = R.id.et_owner;
      EditText etOwner = rootView.findViewById(id);
      if (etOwner == null) {
        break missingId;
      }

      id = R.id.et_plate_number;
      EditText etPlateNumber = rootView.findViewById(id);
      if (etPlateNumber == null) {
        break missingId;
      }

      id = R.id.et_reg_date;
      EditText etRegDate = rootView.findViewById(id);
      if (etRegDate == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = rootView.findViewById(id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_total_mass;
      EditText etTotalMass = rootView.findViewById(id);
      if (etTotalMass == null) {
        break missingId;
      }

      id = R.id.et_vehicle_model;
      EditText etVehicleModel = rootView.findViewById(id);
      if (etVehicleModel == null) {
        break missingId;
      }

      id = R.id.et_vin_code;
      EditText etVinCode = rootView.findViewById(id);
      if (etVinCode == null) {
        break missingId;
      }

      // The first lookup into a library view type; a differently typed view under this id fails on
      // the assignment rather than the null check.
      id = R.id.flyt_vehicle_license_back;
      AppSdkEtcRoundRelativeLayout flytVehicleLicenseBack = rootView.findViewById(id);
      if (flytVehicleLicenseBack == null) {
        break missingId;
      }

      id = R.id.flyt_vehicle_license_front;
      AppSdkEtcRoundRelativeLayout flytVehicleLicenseFront = rootView.findViewById(id);
      if (flytVehicleLicenseFront == null) {
        break missingId;
      }

      id = R.id.img_select_card_color;
      ImageView imgSelectCardColor = rootView.findViewById(id);
      if (imgSelectCardColor == null) {
        break missingId;
      }

      id = R.id.img_vehicle_license_back;
      ImageView imgVehicleLicenseBack = rootView.findViewById(id);
      if (imgVehicleLicenseBack == null) {
        break missingId;
      }

      id = R.id.img_vehicle_license_front;
      ImageView imgVehicleLicenseFront = rootView.findViewById(id);
      if (imgVehicleLicenseFront == null) {
        break missingId;
      }

      id = R.id.ll_select_card_color;
      LinearLayout llSelectCardColor = rootView.findViewById(id);
      if (llSelectCardColor == null) {
        break missingId;
      }

      // A view under R.id.title_bar that is not an AppSdkEtcTopBar fails on this assignment.
      id = R.id.title_bar;
      AppSdkEtcTopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_plate_province;
      TextView tvPlateProvince = rootView.findViewById(id);
      if (tvPlateProvince == null) {
        break missingId;
      }

      id = R.id.tv_select_card_color;
      TextView tvSelectCardColor = rootView.findViewById(id);
      if (tvSelectCardColor == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_license_back;
      TextView tvVehicleLicenseBack = rootView.findViewById(id);
      if (tvVehicleLicenseBack == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_license_front;
      TextView tvVehicleLicenseFront = rootView.findViewById(id);
      if (tvVehicleLicenseFront == null) {
        break missingId;
      }

      // Typed as View, so only a missing view can fail this lookup.
      id = R.id.view_vehicle_license_back;
      View viewVehicleLicenseBack = rootView.findViewById(id);
      if (viewVehicleLicenseBack == null) {
        break missingId;
      }

      id = R.id.view_vehicle_license_front;
      View viewVehicleLicenseFront = rootView.findViewById(id);
      if (viewVehicleLicenseFront == null) {
        break missingId;
      }

      // Arguments match constructor parameters by position; nineteen of them are EditText, so
      // swapping two would still compile but put each view in the other's field.
      return new ActivitySdkUpdateVehicleInformationBinding((LinearLayout) rootView, btnNext, etAccMobile, etAccName, etAccSsn, etAddress, etApprovedLoad, etBrandModel, etDepartment, etEngNo, etInspectionRecord, etInspectionValidDate, etIssueDate, etOverallSize, etOwner, etPlateNumber, etRegDate, etRemarks, etTotalMass, etVehicleModel, etVinCode, flytVehicleLicenseBack, flytVehicleLicenseFront, imgSelectCardColor, imgVehicleLicenseBack, imgVehicleLicenseFront, llSelectCardColor, titleBar, tvPlateProvince, tvSelectCardColor, tvVehicleLicenseBack, tvVehicleLicenseFront, viewVehicleLicenseBack, viewVehicleLicenseFront);
    }
    // Example: if every view before et_owner is found but et_owner is not, id equals
    // R.id.et_owner, the message is a resource name ending in id/et_owner, and et_plate_number and
    // the lookups after it never run.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}

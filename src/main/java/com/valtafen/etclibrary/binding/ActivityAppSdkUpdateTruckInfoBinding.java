/*
 * Binds the widgets of layout activity_app_sdk_update_truck_info to typed final fields, so callers
 * reach them without doing their own lookups. inflate builds the view tree from the layout and
 * hands it to bind, and bind can also be called on a tree made elsewhere. bind looks up each
 * required id in alphabetical order of the id names. It stops at the first id that is absent and
 * throws a NullPointerException naming it; otherwise it passes every view found to the private
 * constructor. Apart from these view references the binding keeps no state.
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
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ActivityAppSdkUpdateTruckInfoBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts whatever view it receives to LinearLayout, so a layout whose root
   * is another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.ll_cover, not from an id called cover, so bind must change if that layout id
   * is renamed.
   */
  @NonNull
  public final LinearLayout cover;

  @NonNull
  public final EditText etTruckNumberOfAxes;

  @NonNull
  public final EditText etTruckPlateNum;

  @NonNull
  public final EditText etTruckTotalMass;

  @NonNull
  public final EditText etTruckTyresNum;

  @NonNull
  public final EditText etTruckWheelBase;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final TextView etclibraryEdtVehiclelicenseVehicletypeErrorText;

  @NonNull
  public final AppSdkEtcTopBar etclibraryTopbar;

  @NonNull
  public final ImageView imgTruckVehicleRegistrationCertificatePic;

  @NonNull
  public final LinearLayout llTruckVehicleRegistrationCertificate;

  @NonNull
  public final TextView tvTruckPlateNumError;

  @NonNull
  public final TextView tvTruckPlateNumFirst;

  @NonNull
  public final TextView tvTruckVehicleRegistrationCertificateSubtitle;

  @NonNull
  public final TextView tvTruckVehicleRegistrationCertificateTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * follows the fields, not the lookup order: cover is second here but is found tenth in bind.
   */
  private ActivityAppSdkUpdateTruckInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cover,
      @NonNull EditText etTruckNumberOfAxes, @NonNull EditText etTruckPlateNum,
      @NonNull EditText etTruckTotalMass, @NonNull EditText etTruckTyresNum,
      @NonNull EditText etTruckWheelBase, @NonNull Button etclibraryBtnNext,
      @NonNull TextView etclibraryEdtVehiclelicenseVehicletypeErrorText,
      @NonNull AppSdkEtcTopBar etclibraryTopbar,
      @NonNull ImageView imgTruckVehicleRegistrationCertificatePic,
      @NonNull LinearLayout llTruckVehicleRegistrationCertificate,
      @NonNull TextView tvTruckPlateNumError, @NonNull TextView tvTruckPlateNumFirst,
      @NonNull TextView tvTruckVehicleRegistrationCertificateSubtitle,
      @NonNull TextView tvTruckVehicleRegistrationCertificateTitle) {
    this.rootView = rootView;
    this.cover = cover;
    this.etTruckNumberOfAxes = etTruckNumberOfAxes;
    this.etTruckPlateNum = etTruckPlateNum;
    this.etTruckTotalMass = etTruckTotalMass;
    this.etTruckTyresNum = etTruckTyresNum;
    this.etTruckWheelBase = etTruckWheelBase;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.etclibraryEdtVehiclelicenseVehicletypeErrorText = etclibraryEdtVehiclelicenseVehicletypeErrorText;
    this.etclibraryTopbar = etclibraryTopbar;
    this.imgTruckVehicleRegistrationCertificatePic = imgTruckVehicleRegistrationCertificatePic;
    this.llTruckVehicleRegistrationCertificate = llTruckVehicleRegistrationCertificate;
    this.tvTruckPlateNumError = tvTruckPlateNumError;
    this.tvTruckPlateNumFirst = tvTruckPlateNumFirst;
    this.tvTruckVehicleRegistrationCertificateSubtitle = tvTruckVehicleRegistrationCertificateSubtitle;
    this.tvTruckVehicleRegistrationCertificateTitle = tvTruckVehicleRegistrationCertificateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSdkUpdateTruckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container, so its own layout attributes
    // are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSdkUpdateTruckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams of the right type. attachToRoot
    // is false, so the returned view is the layout's own root rather than parent, and attaching is
    // done below.
    View root = inflater.inflate(R.layout.activity_app_sdk_update_truck_info, parent, false);
    // With attachToParent true, parent must not be null. The view is added before bind runs, so if
    // bind throws, the view is still left inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSdkUpdateTruckInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so all later lookups
    // are skipped and id still holds the missing one. For example, if et_truck_plate_num is
    // absent, the exception names it even when later views are absent too.
    missingId: {
      id = R.id.et_truck_number_of_axes;
      // findViewById is generic, so its result is cast to EditText at this assignment; a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      // The root itself is searched too, and when ids repeat, the first view found is the one
      // bound.
      EditText etTruckNumberOfAxes = rootView.findViewById(id);
      if (etTruckNumberOfAxes == null) {
        break missingId;
      }

      id = R.id.et_truck_plate_num;
      EditText etTruckPlateNum = rootView.findViewById(id);
      if (etTruckPlateNum == null) {
        break missingId;
      }

      id = R.id.et_truck_total_mass;
      EditText etTruckTotalMass = rootView.findViewById(id);
      if (etTruckTotalMass == null) {
        break missingId;
      }

      id = R.id.et_truck_tyres_num;
      EditText etTruckTyresNum = rootView.findViewById(id);
      if (etTruckTyresNum == null) {
        break missingId;
      }

      id = R.id.et_truck_wheel_base;
      EditText etTruckWheelBase = rootView.findViewById(id);
      if (etTruckWheelBase == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vehicletype_error_text;
      TextView etclibraryEdtVehiclelicenseVehicletypeErrorText = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseVehicletypeErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar etclibraryTopbar = rootView.findViewById(id);
      if (etclibraryTopbar == null) {
        break missingId;
      }

      id = R.id.img_truck_vehicle_registration_certificate_pic;
      ImageView imgTruckVehicleRegistrationCertificatePic = rootView.findViewById(id);
      if (imgTruckVehicleRegistrationCertificatePic == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      LinearLayout cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ll_truck_vehicle_registration_certificate;
      LinearLayout llTruckVehicleRegistrationCertificate = rootView.findViewById(id);
      if (llTruckVehicleRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.tv_truck_plate_num_error;
      TextView tvTruckPlateNumError = rootView.findViewById(id);
      if (tvTruckPlateNumError == null) {
        break missingId;
      }

      id = R.id.tv_truck_plate_num_first;
      TextView tvTruckPlateNumFirst = rootView.findViewById(id);
      if (tvTruckPlateNumFirst == null) {
        break missingId;
      }

      id = R.id.tv_truck_vehicle_registration_certificate_subtitle;
      TextView tvTruckVehicleRegistrationCertificateSubtitle = rootView.findViewById(id);
      if (tvTruckVehicleRegistrationCertificateSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_truck_vehicle_registration_certificate_title;
      TextView tvTruckVehicleRegistrationCertificateTitle = rootView.findViewById(id);
      if (tvTruckVehicleRegistrationCertificateTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new ActivityAppSdkUpdateTruckInfoBinding((LinearLayout) rootView, cover, etTruckNumberOfAxes,
          etTruckPlateNum, etTruckTotalMass, etTruckTyresNum, etTruckWheelBase, etclibraryBtnNext,
          etclibraryEdtVehiclelicenseVehicletypeErrorText, etclibraryTopbar,
          imgTruckVehicleRegistrationCertificatePic, llTruckVehicleRegistrationCertificate,
          tvTruckPlateNumError, tvTruckPlateNumFirst, tvTruckVehicleRegistrationCertificateSubtitle,
          tvTruckVehicleRegistrationCertificateTitle);
    }
    // Reached only when a required view is missing; report it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the id's full package:type/name form and throws
    // Resources.NotFoundException if the id is unknown; that name is appended to whatever
    // StringCrypt.decrypt returns. The local missingId and the block label share a name, which
    // Java allows because labels and variables live in separate namespaces.
    throw new NullPointerException(StringCrypt.decrypt("")
          .concat(missingId));
  }
}

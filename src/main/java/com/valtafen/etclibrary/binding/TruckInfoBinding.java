/*
 * Binds the truck info layout to fifteen typed child views and one nested binding for an included
 * view. Both inflate overloads build the tree and pass its root to bind. bind looks up the views
 * by id in a fixed order, building the nested binding once its container is found. An instance
 * exists only if all sixteen lookups succeed; otherwise the first missing id ends the search and
 * is named in an exception. The fields are final, set once in the private constructor, and public
 * for callers to read.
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

public final class TruckInfoBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned by both getRoot and getRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under et_truck_number_of_axes; the field name does not mirror the id.
   */
  @NonNull
  public final EditText truckAxesNumberInput;

  @NonNull
  public final EditText truckPlateNumInput;

  @NonNull
  public final EditText truckTotalMassInput;

  @NonNull
  public final EditText truckTyresNumInput;

  @NonNull
  public final EditText truckWheelBaseInput;

  @NonNull
  public final Button nextButton;

  /**
   * Looked up under an id beginning with edt but typed as TextView; the cast also accepts an
   * EditText there, since EditText extends TextView.
   */
  @NonNull
  public final TextView vehicleTypeErrorText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView vehicleRegistrationCertificateImage;

  /**
   * Found under ll_cover.
   */
  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final LinearLayout vehicleRegistrationCertificateLayout;

  @NonNull
  public final TextView plateNumErrorText;

  /**
   * Found under tv_truck_plate_num_first.
   */
  @NonNull
  public final TextView plateNumFirstText;

  @NonNull
  public final TextView vehicleRegistrationCertificateSubtitle;

  @NonNull
  public final TextView vehicleRegistrationCertificateTitle;

  /**
   * Nested binding over the view found under view_step_layout.
   */
  @NonNull
  public final StepViewBinding stepLayout;

  private TruckInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText truckAxesNumberInput,
      @NonNull EditText truckPlateNumInput, @NonNull EditText truckTotalMassInput,
      @NonNull EditText truckTyresNumInput, @NonNull EditText truckWheelBaseInput,
      @NonNull Button nextButton, @NonNull TextView vehicleTypeErrorText,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView vehicleRegistrationCertificateImage,
      @NonNull LinearLayout coverLayout, @NonNull LinearLayout vehicleRegistrationCertificateLayout,
      @NonNull TextView plateNumErrorText, @NonNull TextView plateNumFirstText,
      @NonNull TextView vehicleRegistrationCertificateSubtitle,
      @NonNull TextView vehicleRegistrationCertificateTitle, @NonNull StepViewBinding stepLayout) {
    this.rootView = rootView;
    this.truckAxesNumberInput = truckAxesNumberInput;
    this.truckPlateNumInput = truckPlateNumInput;
    this.truckTotalMassInput = truckTotalMassInput;
    this.truckTyresNumInput = truckTyresNumInput;
    this.truckWheelBaseInput = truckWheelBaseInput;
    this.nextButton = nextButton;
    this.vehicleTypeErrorText = vehicleTypeErrorText;
    this.topBar = topBar;
    this.vehicleRegistrationCertificateImage = vehicleRegistrationCertificateImage;
    this.coverLayout = coverLayout;
    this.vehicleRegistrationCertificateLayout = vehicleRegistrationCertificateLayout;
    this.plateNumErrorText = plateNumErrorText;
    this.plateNumFirstText = plateNumFirstText;
    this.vehicleRegistrationCertificateSubtitle = vehicleRegistrationCertificateSubtitle;
    this.vehicleRegistrationCertificateTitle = vehicleRegistrationCertificateTitle;
    this.stepLayout = stepLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static TruckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs; the parent only
    // resolves layout params.
    View root = inflater.inflate(R.layout.activity_app_sdk_register_truck_info, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruckInfoBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // Any failed lookup breaks out to the throw after this block, so the constructor never
        // sees a null view.
        missingId: {
            // The five inputs come first, so a layout missing an input is reported before any
            // other lookup runs.
            id = R.id.et_truck_number_of_axes;
            EditText truckAxesNumberInput = (EditText) rootView.findViewById(id);
            if (truckAxesNumberInput == null) {
                break missingId;
            }

            id = R.id.et_truck_plate_num;
            EditText truckPlateNumInput = (EditText) rootView.findViewById(id);
            if (truckPlateNumInput == null) {
                break missingId;
            }

            id = R.id.et_truck_total_mass;
            EditText truckTotalMassInput = (EditText) rootView.findViewById(id);
            if (truckTotalMassInput == null) {
                break missingId;
            }

            id = R.id.et_truck_tyres_num;
            EditText truckTyresNumInput = (EditText) rootView.findViewById(id);
            if (truckTyresNumInput == null) {
                break missingId;
            }

            id = R.id.et_truck_wheel_base;
            EditText truckWheelBaseInput = (EditText) rootView.findViewById(id);
            if (truckWheelBaseInput == null) {
                break missingId;
            }

            id = R.id.etclibrary_btn_next;
            Button nextButton = (Button) rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            // The cast succeeds for a TextView or any subclass declared under this id.
            id = R.id.etclibrary_edt_vehiclelicense_vehicletype_error_text;
            TextView vehicleTypeErrorText = (TextView) rootView.findViewById(id);
            if (vehicleTypeErrorText == null) {
                break missingId;
            }

            id = R.id.etclibrary_topbar;
            AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            // The cast requires an ImageView or subclass under this id.
            id = R.id.img_truck_vehicle_registration_certificate_pic;
            ImageView vehicleRegistrationCertificateImage = (ImageView) rootView.findViewById(id);
            if (vehicleRegistrationCertificateImage == null) {
                break missingId;
            }

            id = R.id.ll_cover;
            LinearLayout coverLayout = (LinearLayout) rootView.findViewById(id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.ll_truck_vehicle_registration_certificate;
            LinearLayout vehicleRegistrationCertificateLayout = (LinearLayout) rootView.findViewById(id);
            if (vehicleRegistrationCertificateLayout == null) {
                break missingId;
            }

            id = R.id.tv_truck_plate_num_error;
            TextView plateNumErrorText = (TextView) rootView.findViewById(id);
            if (plateNumErrorText == null) {
                break missingId;
            }

            id = R.id.tv_truck_plate_num_first;
            TextView plateNumFirstText = (TextView) rootView.findViewById(id);
            if (plateNumFirstText == null) {
                break missingId;
            }

            id = R.id.tv_truck_vehicle_registration_certificate_subtitle;
            TextView vehicleRegistrationCertificateSubtitle = (TextView) rootView.findViewById(id);
            if (vehicleRegistrationCertificateSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_truck_vehicle_registration_certificate_title;
            TextView vehicleRegistrationCertificateTitle = (TextView) rootView.findViewById(id);
            if (vehicleRegistrationCertificateTitle == null) {
                break missingId;
            }

            id = R.id.view_step_layout;
            // Looked up as a plain View because only the nested binding built from it is kept.
            View stepLayout = rootView.findViewById(id);
            if (stepLayout == null) {
                break missingId;
            }
            // Built only after the null check; it is the last lookup, so reaching the return means
            // all sixteen succeeded.
            StepViewBinding binding_stepLayout = StepViewBinding.bind(stepLayout);

            // Cast expects the layout's root element to be a LinearLayout.
            return new TruckInfoBinding((LinearLayout) rootView, truckAxesNumberInput,
                    truckPlateNumInput, truckTotalMassInput, truckTyresNumInput, truckWheelBaseInput,
                    nextButton, vehicleTypeErrorText, topBar, vehicleRegistrationCertificateImage,
                    coverLayout, vehicleRegistrationCertificateLayout, plateNumErrorText,
                    plateNumFirstText, vehicleRegistrationCertificateSubtitle,
                    vehicleRegistrationCertificateTitle, binding_stepLayout);
        }
        // For example, if only tv_truck_plate_num_error is missing, the eleven earlier lookups
        // pass, id holds that id, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringCrypt.decode("").concat(missingId));
  }

  /**
   * Same object as getRoot, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}

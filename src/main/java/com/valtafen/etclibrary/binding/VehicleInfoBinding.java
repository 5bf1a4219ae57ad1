/*
 * Holds the views of the activity_app_sdk_update_vehicle_info layout in typed fields: front and
 * back license photo areas, input fields with paired error texts, plate display views, a next
 * button, and a nested MoreInfoBinding. inflate builds the tree and calls bind. bind finds each
 * view by id, stops at the first one missing and reports it by name, and otherwise passes
 * everything positionally to the private constructor. The nested binding is created inside bind
 * from a sub-view, so this type and MoreInfoBinding must agree on that subtree.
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
import com.valtafen.etclibrary.widgetview.AppSdkEtcRoundRelativeLayout;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class VehicleInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The front and back photo areas each bind a round layout, a photo ImageView, a camera
   * ImageView, a title and a subtitle, told apart by the _front and _back suffixes of their ids.
   */
  @NonNull
  public final AppSdkEtcRoundRelativeLayout backLicenseLayout;

  @NonNull
  public final ImageView backCameraImage;

  @NonNull
  public final ImageView backLicenseImage;

  @NonNull
  public final TextView backLicenseSubtitle;

  @NonNull
  public final TextView backLicenseText;

  @NonNull
  public final AppSdkEtcRoundRelativeLayout frontLicenseLayout;

  @NonNull
  public final ImageView frontCameraImage;

  @NonNull
  public final ImageView frontLicenseImage;

  @NonNull
  public final TextView frontLicenseSubtitle;

  @NonNull
  public final TextView frontLicenseText;

  @NonNull
  public final Button nextButton;

  /**
   * A TextView, not an EditText, although its id etclibrary_edt_vehiclelicense_plate_first shares
   * the prefix of the edit fields.
   */
  @NonNull
  public final TextView plateFirst;

  @NonNull
  public final LinearLayout plateShowAll;

  @NonNull
  public final TextView registeredPlateShow;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * Each input EditText pairs with a TextView whose id is the same plus _error_text: vehicleType,
   * vin, brandModelNumber, engineNo, useCharacter, plate and owner. inputUserAddress has no such
   * pair.
   */
  @NonNull
  public final EditText vehicleType;

  @NonNull
  public final TextView vehicleTypeErrorText;

  @NonNull
  public final EditText vin;

  @NonNull
  public final TextView vinErrorText;

  @NonNull
  public final LinearLayout ocrBackLayout;

  @NonNull
  public final LinearLayout ocrFrontLayout;

  /**
   * Found by ll_show_more_info_root, an id different from the one that feeds moreInfoRoot, so the
   * two fields refer to separate views.
   */
  @NonNull
  public final LinearLayout moreInfoRootLayout;

  /**
   * A nested binding rather than a view; its root is the view with id
   * ll_show_more_info_root_include, and its own fields are set by MoreInfoBinding.bind.
   */
  @NonNull
  public final MoreInfoBinding moreInfoRoot;

  @NonNull
  public final EditText brandModelNumber;

  @NonNull
  public final TextView brandModelNumberErrorText;

  @NonNull
  public final EditText engineNo;

  @NonNull
  public final TextView engineNoErrorText;

  @NonNull
  public final EditText inputUserAddress;

  @NonNull
  public final EditText useCharacter;

  @NonNull
  public final TextView useCharacterErrorText;

  @NonNull
  public final EditText plate;

  @NonNull
  public final TextView plateErrorText;

  @NonNull
  public final TextView ownerErrorText;

  @NonNull
  public final EditText owner;

  @NonNull
  public final TextView showMoreVehicleInfo;

  /**
   * Parameter order differs from the lookup order in bind; arguments are matched only by position.
   */
  private VehicleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppSdkEtcRoundRelativeLayout backLicenseLayout, @NonNull ImageView backCameraImage,
      @NonNull ImageView backLicenseImage, @NonNull TextView backLicenseSubtitle,
      @NonNull TextView backLicenseText,
      @NonNull AppSdkEtcRoundRelativeLayout frontLicenseLayout,
      @NonNull ImageView frontCameraImage, @NonNull ImageView frontLicenseImage,
      @NonNull TextView frontLicenseSubtitle, @NonNull TextView frontLicenseText,
      @NonNull Button nextButton, @NonNull TextView plateFirst, @NonNull LinearLayout plateShowAll,
      @NonNull TextView registeredPlateShow, @NonNull AppSdkEtcTopBar topBar,
      @NonNull EditText vehicleType, @NonNull TextView vehicleTypeErrorText,
      @NonNull EditText vin, @NonNull TextView vinErrorText, @NonNull LinearLayout ocrBackLayout,
      @NonNull LinearLayout ocrFrontLayout, @NonNull LinearLayout moreInfoRootLayout,
      @NonNull MoreInfoBinding moreInfoRoot,
      @NonNull EditText brandModelNumber, @NonNull TextView brandModelNumberErrorText,
      @NonNull EditText engineNo, @NonNull TextView engineNoErrorText,
      @NonNull EditText inputUserAddress, @NonNull EditText useCharacter,
      @NonNull TextView useCharacterErrorText, @NonNull EditText plate,
      @NonNull TextView plateErrorText, @NonNull TextView ownerErrorText,
      @NonNull EditText owner, @NonNull TextView showMoreVehicleInfo) {
    this.rootView = rootView;
    this.backLicenseLayout = backLicenseLayout;
    this.backCameraImage = backCameraImage;
    this.backLicenseImage = backLicenseImage;
    this.backLicenseSubtitle = backLicenseSubtitle;
    this.backLicenseText = backLicenseText;
    this.frontLicenseLayout = frontLicenseLayout;
    this.frontCameraImage = frontCameraImage;
    this.frontLicenseImage = frontLicenseImage;
    this.frontLicenseSubtitle = frontLicenseSubtitle;
    this.frontLicenseText = frontLicenseText;
    this.nextButton = nextButton;
    this.plateFirst = plateFirst;
    this.plateShowAll = plateShowAll;
    this.registeredPlateShow = registeredPlateShow;
    this.topBar = topBar;
    this.vehicleType = vehicleType;
    this.vehicleTypeErrorText = vehicleTypeErrorText;
    this.vin = vin;
    this.vinErrorText = vinErrorText;
    this.ocrBackLayout = ocrBackLayout;
    this.ocrFrontLayout = ocrFrontLayout;
    this.moreInfoRootLayout = moreInfoRootLayout;
    this.moreInfoRoot = moreInfoRoot;
    this.brandModelNumber = brandModelNumber;
    this.brandModelNumberErrorText = brandModelNumberErrorText;
    this.engineNo = engineNo;
    this.engineNoErrorText = engineNoErrorText;
    this.inputUserAddress = inputUserAddress;
    this.useCharacter = useCharacter;
    this.useCharacterErrorText = useCharacterErrorText;
    this.plate = plate;
    this.plateErrorText = plateErrorText;
    this.ownerErrorText = ownerErrorText;
    this.owner = owner;
    this.showMoreVehicleInfo = showMoreVehicleInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters for the root
    // element, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters; addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_update_vehicle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all required ids. The root itself must be a LinearLayout
   * because of the cast at the end, otherwise ClassCastException is thrown even after every lookup
   * succeeded.
   */
  @NonNull
  public static VehicleInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of their id names, and id is set before each one. After a break, id
    // names the first missing view in that order, so a new lookup must also set id before checking
    // for null.
    missingId: {
      id = R.id.et_brand_model_number;
      EditText brandModelNumber = rootView.findViewById(id);
      if (brandModelNumber == null) {
        break missingId;
      }

      id = R.id.et_brand_model_number_error_text;
      TextView brandModelNumberErrorText = rootView.findViewById(id);
      if (brandModelNumberErrorText == null) {
        break missingId;
      }

      id = R.id.et_engine_no;
      EditText engineNo = rootView.findViewById(id);
      if (engineNo == null) {
        break missingId;
      }

      id = R.id.et_engine_no_error_text;
      TextView engineNoErrorText = rootView.findViewById(id);
      if (engineNoErrorText == null) {
        break missingId;
      }

      id = R.id.et_input_user_address;
      EditText inputUserAddress = rootView.findViewById(id);
      if (inputUserAddress == null) {
        break missingId;
      }

      id = R.id.et_use_character;
      EditText useCharacter = rootView.findViewById(id);
      if (useCharacter == null) {
        break missingId;
      }

      id = R.id.et_use_character_error_text;
      TextView useCharacterErrorText = rootView.findViewById(id);
      if (useCharacterErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_owner;
      // The local name differs from the field it fills; it is passed as the owner argument, second
      // to last, in the constructor call.
      EditText etclibraryEdtVehiclelicenseOwner = rootView.findViewById(id);
      if (etclibraryEdtVehiclelicenseOwner == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_owner_error_text;
      TextView ownerErrorText = rootView.findViewById(id);
      if (ownerErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_plate;
      EditText plate = rootView.findViewById(id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_plate_error_text;
      TextView plateErrorText = rootView.findViewById(id);
      if (plateErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_plate_first;
      TextView plateFirst = rootView.findViewById(id);
      if (plateFirst == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vehicletype;
      EditText vehicleType = rootView.findViewById(id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vehicletype_error_text;
      TextView vehicleTypeErrorText = rootView.findViewById(id);
      if (vehicleTypeErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vin;
      EditText vin = rootView.findViewById(id);
      if (vin == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_vehiclelicense_vin_error_text;
      TextView vinErrorText = rootView.findViewById(id);
      if (vinErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_flyt_vehiclelicense_back;
      AppSdkEtcRoundRelativeLayout backLicenseLayout = rootView.findViewById(id);
      if (backLicenseLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_flyt_vehiclelicense_front;
      AppSdkEtcRoundRelativeLayout frontLicenseLayout = rootView.findViewById(id);
      if (frontLicenseLayout == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_back;
      ImageView backLicenseImage = rootView.findViewById(id);
      if (backLicenseImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_camera_back;
      ImageView backCameraImage = rootView.findViewById(id);
      if (backCameraImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_camera_front;
      ImageView frontCameraImage = rootView.findViewById(id);
      if (frontCameraImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_imv_vehiclelicense_front;
      ImageView frontLicenseImage = rootView.findViewById(id);
      if (frontLicenseImage == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_register_etc_plate_show;
      TextView registeredPlateShow = rootView.findViewById(id);
      if (registeredPlateShow == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_back;
      TextView backLicenseText = rootView.findViewById(id);
      if (backLicenseText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_back_subtitle;
      TextView backLicenseSubtitle = rootView.findViewById(id);
      if (backLicenseSubtitle == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_front;
      TextView frontLicenseText = rootView.findViewById(id);
      if (frontLicenseText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_vehiclelicense_front_subtitle;
      TextView frontLicenseSubtitle = rootView.findViewById(id);
      if (frontLicenseSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_etc_plate_show_all;
      LinearLayout plateShowAll = rootView.findViewById(id);
      if (plateShowAll == null) {
        break missingId;
      }

      id = R.id.ll_ocr_vehicle_back;
      LinearLayout ocrBackLayout = rootView.findViewById(id);
      if (ocrBackLayout == null) {
        break missingId;
      }

      id = R.id.ll_ocr_vehicle_front;
      LinearLayout ocrFrontLayout = rootView.findViewById(id);
      if (ocrFrontLayout == null) {
        break missingId;
      }

      id = R.id.ll_show_more_info_root;
      LinearLayout moreInfoRootLayout = rootView.findViewById(id);
      if (moreInfoRootLayout == null) {
        break missingId;
      }

      id = R.id.ll_show_more_info_root_include;
      // Fetched as a plain View because it is only passed on to MoreInfoBinding.bind; this check
      // covers only that root being absent, not the views inside it.
      View moreInfoRoot = rootView.findViewById(id);
      if (moreInfoRoot == null) {
        break missingId;
      }
      // If MoreInfoBinding.bind throws, the exception leaves this method before
      // tv_show_more_vehicle_info is looked up, so a fault in the nested views is reported first.
      MoreInfoBinding binding_moreInfoRoot = MoreInfoBinding.bind(moreInfoRoot);

      id = R.id.tv_show_more_vehicle_info;
      TextView showMoreVehicleInfo = rootView.findViewById(id);
      if (showMoreVehicleInfo == null) {
        break missingId;
      }

      // Arguments are positional, and EditText extends TextView while many parameters share a
      // type, so a misplaced argument, such as vin in the vinErrorText slot, can still compile and
      // bind the wrong view.
      return new VehicleInfoBinding((LinearLayout) rootView, backLicenseLayout, backCameraImage,
          backLicenseImage, backLicenseSubtitle, backLicenseText, frontLicenseLayout,
          frontCameraImage, frontLicenseImage, frontLicenseSubtitle, frontLicenseText, nextButton,
          plateFirst, plateShowAll, registeredPlateShow, topBar, vehicleType, vehicleTypeErrorText,
          vin, vinErrorText, ocrBackLayout, ocrFrontLayout, moreInfoRootLayout,
          binding_moreInfoRoot, brandModelNumber,
          brandModelNumberErrorText, engineNo, engineNoErrorText, inputUserAddress, useCharacter,
          useCharacterErrorText, plate, plateErrorText, ownerErrorText, etclibraryEdtVehiclelicenseOwner,
          showMoreVehicleInfo);
    }
    // Reached only when a required view is missing; report it by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in the package:type/entry form from getResourceName,
    // so the missing id can be traced to the layout.
    throw new NullPointerException(StringCrypt.decrypt("")
          .concat(missingId));
  }
}

/*
 * Binds the activity_app_sdk_vehicle_sell_verify layout to typed fields under a LinearLayout root.
 * The fields are the next button, an owner phone text, a VIN edit field with its error text and a
 * VIN view, the top bar and an SMS-code text. bind resolves the seven views by id in order and
 * returns a holder only when all are present; the first missing one produces a
 * NullPointerException naming its resource.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class VehicleSellVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  /**
   * This field is typed as TextView although its id, etclibrary_edt_owner_phone, names an edit
   * field; an EditText at that id still fits, since EditText extends TextView.
   */
  @NonNull
  public final TextView ownerPhoneText;

  @NonNull
  public final EditText vinEditText;

  @NonNull
  public final TextView vinErrorText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final TextView getSmsCodeText;

  /**
   * Kept as a plain View, so any view class at etclibrary_view_vin is accepted.
   */
  @NonNull
  public final View vinView;

  private VehicleSellVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull TextView ownerPhoneText, @NonNull EditText vinEditText,
      @NonNull TextView vinErrorText, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView getSmsCodeText, @NonNull View vinView) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.ownerPhoneText = ownerPhoneText;
    this.vinEditText = vinEditText;
    this.vinErrorText = vinErrorText;
    this.topBar = topBar;
    this.getSmsCodeText = getSmsCodeText;
    this.vinView = vinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleSellVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleSellVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached before bind runs, so if bind throws, the root stays added to parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_vehicle_sell_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleSellVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_edt_owner_phone;
      TextView ownerPhoneText = rootView.findViewById(id);
      if (ownerPhoneText == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin;
      // The view at etclibrary_etd_vin must be an EditText or a subclass; anything else fails with
      // ClassCastException rather than the missing-view exception.
      EditText vinEditText = rootView.findViewById(id);
      if (vinEditText == null) {
        break missingId;
      }

      id = R.id.etclibrary_etd_vin_error;
      TextView vinErrorText = rootView.findViewById(id);
      if (vinErrorText == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_verify_owner_etc_get_sms_code;
      TextView getSmsCodeText = rootView.findViewById(id);
      if (getSmsCodeText == null) {
        break missingId;
      }

      id = R.id.etclibrary_view_vin;
      View vinView = rootView.findViewById(id);
      if (vinView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root must be a LinearLayout for
      // the cast to succeed.
      return new VehicleSellVerifyBinding((LinearLayout) rootView, nextButton, ownerPhoneText,
          vinEditText, vinErrorText, topBar, getSmsCodeText, vinView);
    }
    // Example: a layout without the error text breaks out with id equal to
    // R.id.etclibrary_etd_vin_error, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

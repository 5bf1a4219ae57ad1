/*
 * Binds one row of the company vehicle list: a car image and four text views for number, province,
 * status and type, on a FrameLayout root. inflate builds the row and bind resolves the five views
 * in order. The binding is constructed only when none is missing; otherwise bind throws on the
 * first absent one.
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

public final class CompanyVehicleListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carNumberText;

  @NonNull
  public final TextView carProvinceText;

  @NonNull
  public final TextView carStatusText;

  @NonNull
  public final TextView carTypeText;

  /**
   * The parameters follow the lookup order in bind: image, then number, province, status and type
   * texts.
   */
  private CompanyVehicleListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView carImage,
      @NonNull TextView carNumberText, @NonNull TextView carProvinceText,
      @NonNull TextView carStatusText, @NonNull TextView carTypeText) {
    this.rootView = rootView;
    this.carImage = carImage;
    this.carNumberText = carNumberText;
    this.carProvinceText = carProvinceText;
    this.carStatusText = carStatusText;
    this.carTypeText = carTypeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyVehicleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyVehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the row take its layout parameters without being
    // added. attachToParent true adds it via addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_company_vihical_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyVehicleListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups stop at the first null. For example, a row layout missing
      // tv_company_car_province reports that id, and the status and type views are never searched.
      id = R.id.iv_company_car;
      ImageView carImage = rootView.findViewById(id);
      if (carImage == null) {
        break missingId;
      }

      id = R.id.tv_company_car_num;
      TextView carNumberText = rootView.findViewById(id);
      if (carNumberText == null) {
        break missingId;
      }

      id = R.id.tv_company_car_province;
      TextView carProvinceText = rootView.findViewById(id);
      if (carProvinceText == null) {
        break missingId;
      }

      id = R.id.tv_company_car_status;
      TextView carStatusText = rootView.findViewById(id);
      if (carStatusText == null) {
        break missingId;
      }

      id = R.id.tv_company_car_type;
      TextView carTypeText = rootView.findViewById(id);
      if (carTypeText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new CompanyVehicleListItemBinding((FrameLayout) rootView, carImage, carNumberText,
          carProvinceText, carStatusText, carTypeText);
    }
    // id holds whichever of the five lookups failed, and its full resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

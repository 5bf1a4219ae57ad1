/*
 * Wraps one inflated activity_app_sdk_mechanism_info_item tree: a LinearLayout holding a refresh
 * icon and six TextViews for tips, department, employee authorization code and name, employee name
 * and phone. The inflate overloads build the tree and pass it to bind, which must find all seven
 * views before it calls the constructor. After that, the fields give direct access with no further
 * lookups. Because the lookups happen once in bind, keeping the instance avoids repeating
 * findViewById each time the views are updated.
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

public final class MechanismInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refreshImage;

  @NonNull
  public final TextView defaultTipsText;

  @NonNull
  public final TextView departmentNameText;

  @NonNull
  public final TextView employeeAuthCodeText;

  @NonNull
  public final TextView employeeAuthNameText;

  @NonNull
  public final TextView employeeNameText;

  @NonNull
  public final TextView employeePhoneText;

  private MechanismInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView refreshImage, @NonNull TextView defaultTipsText,
      @NonNull TextView departmentNameText, @NonNull TextView employeeAuthCodeText,
      @NonNull TextView employeeAuthNameText, @NonNull TextView employeeNameText,
      @NonNull TextView employeePhoneText) {
    this.rootView = rootView;
    this.refreshImage = refreshImage;
    this.defaultTipsText = defaultTipsText;
    this.departmentNameText = departmentNameText;
    this.employeeAuthCodeText = employeeAuthCodeText;
    this.employeeAuthNameText = employeeAuthNameText;
    this.employeeNameText = employeeNameText;
    this.employeePhoneText = employeePhoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MechanismInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MechanismInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent-specific layout parameters
    // while still being returned unattached.
    View root = inflater.inflate(R.layout.activity_app_sdk_mechanism_info_item, parent, false);
    // A true attachToParent with a null parent fails at addView; pass false when there is no
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MechanismInfoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookup order decides which id is reported when several are absent. With both
    // tv_department_name and tv_employee_phone_number missing, the break happens at
    // tv_department_name and the phone lookup never runs.
    missingId: {
      id = R.id.etclibrary_img_refresh;
      ImageView refreshImage = rootView.findViewById(id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.tv_default_tips;
      TextView defaultTipsText = rootView.findViewById(id);
      if (defaultTipsText == null) {
        break missingId;
      }

      id = R.id.tv_department_name;
      TextView departmentNameText = rootView.findViewById(id);
      if (departmentNameText == null) {
        break missingId;
      }

      id = R.id.tv_employee_authorization_code;
      TextView employeeAuthCodeText = rootView.findViewById(id);
      if (employeeAuthCodeText == null) {
        break missingId;
      }

      id = R.id.tv_employee_authorization_name;
      TextView employeeAuthNameText = rootView.findViewById(id);
      if (employeeAuthNameText == null) {
        break missingId;
      }

      id = R.id.tv_employee_name;
      TextView employeeNameText = rootView.findViewById(id);
      if (employeeNameText == null) {
        break missingId;
      }

      id = R.id.tv_employee_phone_number;
      TextView employeePhoneText = rootView.findViewById(id);
      if (employeePhoneText == null) {
        break missingId;
      }

      // All seven references are non-null here; the root cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new MechanismInfoItemBinding((LinearLayout) rootView, refreshImage, defaultTipsText,
          departmentNameText, employeeAuthCodeText, employeeAuthNameText, employeeNameText,
          employeePhoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

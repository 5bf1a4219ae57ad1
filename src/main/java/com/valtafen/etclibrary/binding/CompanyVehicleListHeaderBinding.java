/*
 * Binds the company name text of the vehicle list header layout, rooted at a ConstraintLayout.
 * inflate creates the header and bind checks its single view before wrapping it.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class CompanyVehicleListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView companyName;

  private CompanyVehicleListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView companyName) {
    this.rootView = rootView;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyVehicleListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyVehicleListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the header is added to it below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_company_vihical_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyVehicleListHeaderBinding bind(@NonNull View rootView) {
    // tv_company_name is also looked up by the vehicle list screen binding. The search here is
    // limited to this header's own tree, so each binding holds the view from the tree it was
    // given.
    int id = R.id.tv_company_name;
    TextView companyName = rootView.findViewById(id);
    if (companyName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new CompanyVehicleListHeaderBinding((ConstraintLayout) rootView, companyName);
  }
}

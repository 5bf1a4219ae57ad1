/*
 * Binds the activity_app_sdk_mechanism_info layout into one object of public final view
 * references: a LinearLayout root holding a top bar, a register-branch button, company-name and
 * id-number TextViews, a business licence line and a RecyclerView. inflate builds the tree from
 * the layout resource and delegates to bind. bind can also be used on its own for a tree inflated
 * elsewhere, as long as that tree carries every id it looks up. bind resolves the nine children in
 * a fixed order and builds the instance only after all are found, so no field is ever null.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class MechanismInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registerBranchButton;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView idNumberText;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final LinearLayout companyNameLayout;

  @NonNull
  public final TextView businessLicenseText;

  @NonNull
  public final RecyclerView mechanismList;

  @NonNull
  public final TextView branchInfoTitle;

  @NonNull
  public final TextView companyNameLabel;

  private MechanismInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button registerBranchButton, @NonNull TextView companyNameText,
      @NonNull TextView idNumberText, @NonNull AppSdkEtcTopBar topBar,
      @NonNull LinearLayout companyNameLayout, @NonNull TextView businessLicenseText,
      @NonNull RecyclerView mechanismList, @NonNull TextView branchInfoTitle,
      @NonNull TextView companyNameLabel) {
    this.rootView = rootView;
    this.registerBranchButton = registerBranchButton;
    this.companyNameText = companyNameText;
    this.idNumberText = idNumberText;
    this.topBar = topBar;
    this.companyNameLayout = companyNameLayout;
    this.businessLicenseText = businessLicenseText;
    this.mechanismList = mechanismList;
    this.branchInfoTitle = branchInfoTitle;
    this.companyNameLabel = companyNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MechanismInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MechanismInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so the returned view is the layout
    // root; parent, if given, only lends layout parameters until it is attached below.
    View root = inflater.inflate(R.layout.activity_app_sdk_mechanism_info, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MechanismInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is rewritten before each findViewById, so a break leaves it holding exactly the id that
    // was not found; for example, a tree without rv_mechanism_info breaks after six successful
    // lookups with id set to that id.
    missingId: {
      id = R.id.btn_register_branch_mechanise;
      Button registerBranchButton = rootView.findViewById(id);
      if (registerBranchButton == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      TextView companyNameText = rootView.findViewById(id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      TextView idNumberText = rootView.findViewById(id);
      if (idNumberText == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      // findViewById is generic, so the result is cast to AppSdkEtcTopBar; a view with this id but
      // of another class throws ClassCastException here instead of returning null.
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.ll_company_name;
      LinearLayout companyNameLayout = rootView.findViewById(id);
      if (companyNameLayout == null) {
        break missingId;
      }

      id = R.id.mechanism_info_business_license;
      TextView businessLicenseText = rootView.findViewById(id);
      if (businessLicenseText == null) {
        break missingId;
      }

      id = R.id.rv_mechanism_info;
      RecyclerView mechanismList = rootView.findViewById(id);
      if (mechanismList == null) {
        break missingId;
      }

      id = R.id.tv_branch_info_title;
      TextView branchInfoTitle = rootView.findViewById(id);
      if (branchInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView companyNameLabel = rootView.findViewById(id);
      if (companyNameLabel == null) {
        break missingId;
      }

      return new MechanismInfoBinding((LinearLayout) rootView, registerBranchButton,
          companyNameText, idNumberText, topBar, companyNameLayout, businessLicenseText,
          mechanismList, branchInfoTitle, companyNameLabel);
    }
    // The message is built from StringCrypt.decrypt's result followed by the resource name;
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

/*
 * Binds the user-information layout to a LinearLayout root and twenty-three typed child views: one
 * FrameLayout, four ImageViews, six LinearLayout rows, an AppSdkEtcTopBar and eleven TextViews.
 * The inflate methods build the tree and pass it to bind, and a caller can instead pass an
 * existing tree to bind directly. bind finds each child by id in a fixed order and throws at the
 * first one that is absent, so a returned instance never holds null. The binding keeps no state
 * beyond these final references.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

/** View binding of layout/activity_app_sdk_mine_user_info (the user's details). */
public final class AppSdkMineUserInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the tree root to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view under this id must be a FrameLayout or subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flRealName;

  @NonNull
  public final ImageView imgEtcPhoneTips;

  @NonNull
  public final ImageView ivAddressArrow;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final ImageView ivUpdateArrow;

  /**
   * The LinearLayout fields are plain references; this class attaches no click listeners to any of
   * them.
   */
  @NonNull
  public final LinearLayout llAppInfo;

  @NonNull
  public final LinearLayout llAppVersionName;

  @NonNull
  public final LinearLayout llAppVersionRow;

  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llGoUpdateApp;

  @NonNull
  public final LinearLayout llUserLogout;

  /**
   * Typed as AppSdkEtcTopBar, so bind accepts only that class or a subclass under R.id.title_bar.
   */
  @NonNull
  public final AppSdkEtcTopBar titleBar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAppVersionName;

  @NonNull
  public final TextView tvEtcPhone;

  @NonNull
  public final TextView tvIdNumber;

  /**
   * Typed as TextView, so bind requires a TextView or subclass under this id.
   */
  @NonNull
  public final TextView tvLogoutDivider;

  @NonNull
  public final TextView tvLogoutUser;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpdateHint;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Private, so each instance comes from bind with all twenty-three arguments already checked for
   * null.
   */
  private AppSdkMineUserInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRealName, @NonNull ImageView imgEtcPhoneTips, @NonNull ImageView ivAddressArrow, @NonNull ImageView ivNameArrow, @NonNull ImageView ivUpdateArrow, @NonNull LinearLayout llAppInfo, @NonNull LinearLayout llAppVersionName, @NonNull LinearLayout llAppVersionRow, @NonNull LinearLayout llChangePassword, @NonNull LinearLayout llGoUpdateApp, @NonNull LinearLayout llUserLogout, @NonNull AppSdkEtcTopBar titleBar, @NonNull TextView tvAddress, @NonNull TextView tvAgreement, @NonNull TextView tvAppVersionName, @NonNull TextView tvEtcPhone, @NonNull TextView tvIdNumber, @NonNull TextView tvLogoutDivider, @NonNull TextView tvLogoutUser, @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvUpdateHint, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.flRealName = flRealName;
    this.imgEtcPhoneTips = imgEtcPhoneTips;
    this.ivAddressArrow = ivAddressArrow;
    this.ivNameArrow = ivNameArrow;
    this.ivUpdateArrow = ivUpdateArrow;
    this.llAppInfo = llAppInfo;
    this.llAppVersionName = llAppVersionName;
    this.llAppVersionRow = llAppVersionRow;
    this.llChangePassword = llChangePassword;
    this.llGoUpdateApp = llGoUpdateApp;
    this.llUserLogout = llUserLogout;
    this.titleBar = titleBar;
    this.tvAddress = tvAddress;
    this.tvAgreement = tvAgreement;
    this.tvAppVersionName = tvAppVersionName;
    this.tvEtcPhone = tvEtcPhone;
    this.tvIdNumber = tvIdNumber;
    this.tvLogoutDivider = tvLogoutDivider;
    this.tvLogoutUser = tvLogoutUser;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvUpdateHint = tvUpdateHint;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, so its children are the ones the fields refer to.
    return rootView;
  }

  @NonNull
  public static AppSdkMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSdkMineUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and root stays this
    // layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.activity_app_sdk_mine_user_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSdkMineUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the single throw below, and id keeps the last id tried, so the
    // exception names the first missing view.
    missingId: {
      id = R.id.fl_real_name;
      // findViewById searches rootView and all its descendants; a view with this id that is not a
      // FrameLayout throws ClassCastException here, before the null check.
      FrameLayout flRealName = rootView.findViewById(id);
      if (flRealName == null) {
        break missingId;
      }

      id = R.id.img_etc_phone_tips;
      ImageView imgEtcPhoneTips = rootView.findViewById(id);
      if (imgEtcPhoneTips == null) {
        break missingId;
      }

      id = R.id.iv_address_arrow;
      ImageView ivAddressArrow = rootView.findViewById(id);
      if (ivAddressArrow == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = rootView.findViewById(id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_update_arrow;
      ImageView ivUpdateArrow = rootView.findViewById(id);
      if (ivUpdateArrow == null) {
        break missingId;
      }

      id = R.id.ll_app_info;
      LinearLayout llAppInfo = rootView.findViewById(id);
      if (llAppInfo == null) {
        break missingId;
      }

      id = R.id.ll_app_version_name;
      LinearLayout llAppVersionName = rootView.findViewById(id);
      if (llAppVersionName == null) {
        break missingId;
      }

      id = R.id.ll_app_version_row;
      LinearLayout llAppVersionRow = rootView.findViewById(id);
      if (llAppVersionRow == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = rootView.findViewById(id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_go_update_app;
      LinearLayout llGoUpdateApp = rootView.findViewById(id);
      if (llGoUpdateApp == null) {
        break missingId;
      }

      id = R.id.ll_user_logout;
      LinearLayout llUserLogout = rootView.findViewById(id);
      if (llUserLogout == null) {
        break missingId;
      }

      // A view under R.id.title_bar that is not an AppSdkEtcTopBar fails on this assignment.
      id = R.id.title_bar;
      AppSdkEtcTopBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_version_name;
      TextView tvAppVersionName = rootView.findViewById(id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      id = R.id.tv_etc_phone;
      TextView tvEtcPhone = rootView.findViewById(id);
      if (tvEtcPhone == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      TextView tvIdNumber = rootView.findViewById(id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_logout_divider;
      TextView tvLogoutDivider = rootView.findViewById(id);
      if (tvLogoutDivider == null) {
        break missingId;
      }

      id = R.id.tv_logout_user;
      TextView tvLogoutUser = rootView.findViewById(id);
      if (tvLogoutUser == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_update_hint;
      TextView tvUpdateHint = rootView.findViewById(id);
      if (tvUpdateHint == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Arguments match constructor parameters by position; eleven of them are TextView, so
      // swapping two would compile but bind each view to the other's field.
      return new AppSdkMineUserInfoBinding((LinearLayout) rootView, flRealName, imgEtcPhoneTips, ivAddressArrow, ivNameArrow, ivUpdateArrow, llAppInfo, llAppVersionName, llAppVersionRow, llChangePassword, llGoUpdateApp, llUserLogout, titleBar, tvAddress, tvAgreement, tvAppVersionName, tvEtcPhone, tvIdNumber, tvLogoutDivider, tvLogoutUser, tvMobile, tvName, tvUpdateHint, tvVersionName);
    }
    // Example: if all views up to tv_address are found but tv_agreement is not, id equals
    // R.id.tv_agreement, the message is a resource name ending in id/tv_agreement, and the nine
    // lookups after it never run.
    throw new NullPointerException(rootView.getResources().getResourceName(id));
  }
}

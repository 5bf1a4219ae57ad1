/*
 * Binds the activity_app_sdk_role_selection layout: a ConstraintLayout tree with a next button,
 * the top bar, two image views, a LinearLayout and three text views. inflate creates the tree and
 * delegates to bind. bind resolves each child by id in a fixed sequence, stops at the first one
 * missing and throws with its resource name. rootLayout is never looked up. It is the root view
 * itself cast to ConstraintLayout, so getRoot and rootLayout return the same object.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class RoleSelectionBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. It is the same instance as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final ImageView imgRoleEnterpriseEdition;

  @NonNull
  public final ImageView imgRolePersonalEdition;

  /**
   * bind assigns this straight from the root, with no findViewById call and no null check.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The field is declared as TextView, so the view under rg_role_enterprise_edition must be a
   * TextView or a subclass, or the cast in bind throws.
   */
  @NonNull
  public final TextView rgRoleEnterpriseEdition;

  @NonNull
  public final TextView rgRolePersonalEdition;

  @NonNull
  public final TextView tvLogoutUser;

  private RoleSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull AppSdkEtcTopBar topBar, @NonNull ImageView imgRoleEnterpriseEdition,
      @NonNull ImageView imgRolePersonalEdition, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout linearLayout2, @NonNull TextView rgRoleEnterpriseEdition,
      @NonNull TextView rgRolePersonalEdition, @NonNull TextView tvLogoutUser) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.topBar = topBar;
    this.imgRoleEnterpriseEdition = imgRoleEnterpriseEdition;
    this.imgRolePersonalEdition = imgRolePersonalEdition;
    this.rootLayout = rootLayout;
    this.linearLayout2 = linearLayout2;
    this.rgRoleEnterpriseEdition = rgRoleEnterpriseEdition;
    this.rgRolePersonalEdition = rgRolePersonalEdition;
    this.tvLogoutUser = tvLogoutUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_role_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSelectionBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id for the error message.
    int id;
    // Each null lookup breaks out of this block with id still set to the failing id. Because the
    // checks run top to bottom, an earlier missing view hides any later ones.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.img_role_enterprise_edition;
      ImageView imgRoleEnterpriseEdition = (ImageView) rootView.findViewById(id);
      if (imgRoleEnterpriseEdition == null) {
        break missingId;
      }

      id = R.id.img_role_personal_edition;
      ImageView imgRolePersonalEdition = (ImageView) rootView.findViewById(id);
      if (imgRolePersonalEdition == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root cannot be absent. The cast succeeds
      // only when the root is a ConstraintLayout, which the constructor call below also requires.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rg_role_enterprise_edition;
      TextView rgRoleEnterpriseEdition = (TextView) rootView.findViewById(id);
      if (rgRoleEnterpriseEdition == null) {
        break missingId;
      }

      id = R.id.rg_role_personal_edition;
      TextView rgRolePersonalEdition = (TextView) rootView.findViewById(id);
      if (rgRolePersonalEdition == null) {
        break missingId;
      }

      id = R.id.tv_logout_user;
      TextView tvLogoutUser = (TextView) rootView.findViewById(id);
      if (tvLogoutUser == null) {
        break missingId;
      }

      return new RoleSelectionBinding((ConstraintLayout) rootView, btnNext, topBar,
          imgRoleEnterpriseEdition, imgRolePersonalEdition, rootLayout, linearLayout2,
          rgRoleEnterpriseEdition, rgRolePersonalEdition, tvLogoutUser);
    }
    // The resource name of the failing id is appended to the message so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

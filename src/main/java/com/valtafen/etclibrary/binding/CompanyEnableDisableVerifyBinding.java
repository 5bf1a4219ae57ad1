/*
 * Binds the next button, the top bar and the car number text of the company enable/disable verify
 * screen to final fields on a LinearLayout root. Callers either use inflate to build the screen or
 * call bind on an existing tree. In both cases all three views are found before the binding is
 * built, and the first absent one raises a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class CompanyEnableDisableVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carNumberText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * The order is next button, top bar, car number text; bind passes its locals in exactly this
   * order.
   */
  private CompanyEnableDisableVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton, @NonNull AppSdkEtcTopBar topBar,
      @NonNull TextView carNumberText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.carNumberText = carNumberText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyEnableDisableVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyEnableDisableVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters; attachToParent true adds the root below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_company_enable_disable_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyEnableDisableVerifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // etclibrary_btn_next and etclibrary_topbar are the same ids the renew verify binding looks
      // up. findViewById searches only this root's subtree, so each binding gets the views of its
      // own tree.
      id = R.id.etclibrary_btn_next;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_etc_company_enable_disable_car_number;
      TextView carNumberText = rootView.findViewById(id);
      if (carNumberText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast requires the root to be a
      // LinearLayout.
      return new CompanyEnableDisableVerifyBinding((LinearLayout) rootView, nextButton, topBar,
          carNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

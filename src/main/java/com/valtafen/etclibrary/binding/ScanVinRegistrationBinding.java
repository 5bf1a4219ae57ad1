/*
 * Binds the activity_app_sdk_scan_vin_registration layout and exposes only its LinearLayout root,
 * the next button and the top bar. inflate builds the tree and calls bind. bind looks up the two
 * ids in order and throws with the name of the first one that is absent.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ScanVinRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  private ScanVinRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button etclibraryBtnNext, @NonNull AppSdkEtcTopBar topBar) {
    this.rootView = rootView;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanVinRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanVinRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_scan_vin_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanVinRegistrationBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id for the error message.
    int id;
    // A failed lookup breaks here with id still holding the missing id. The button is checked
    // before the top bar, so the button is reported first.
    missingId: {
      id = R.id.etclibrary_btn_next;
      Button etclibraryBtnNext = (Button) rootView.findViewById(id);
      if (etclibraryBtnNext == null) {
        break missingId;
      }

      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = (AppSdkEtcTopBar) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded. The cast to LinearLayout fails if the
      // layout's root is of another type.
      return new ScanVinRegistrationBinding((LinearLayout) rootView, etclibraryBtnNext, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

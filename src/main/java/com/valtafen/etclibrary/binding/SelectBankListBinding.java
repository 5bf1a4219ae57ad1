/*
 * Wraps the activity_app_sdk_manager_select_bank_list layout, a LinearLayout with a top bar and a
 * RecyclerView, so callers get both views without their own lookups. inflate builds the tree, and
 * bind finds the two views and fails if either is absent.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class SelectBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  @NonNull
  public final RecyclerView bankList;

  private SelectBankListBinding(@NonNull LinearLayout rootView, @NonNull AppSdkEtcTopBar topBar,
      @NonNull RecyclerView bankList) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.bankList = bankList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_manager_select_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBankListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The top bar is looked up first, so when both views are missing the failure names
    // etclibrary_topbar; id always holds the lookup that broke out.
    missingId: {
      id = R.id.etclibrary_topbar;
      AppSdkEtcTopBar topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.rv_select_bank;
      RecyclerView bankList = rootView.findViewById(id);
      if (bankList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the bound tree has another
      // root type.
      return new SelectBankListBinding((LinearLayout) rootView, topBar, bankList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

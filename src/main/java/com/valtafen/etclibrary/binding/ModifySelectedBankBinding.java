/*
 * Inflates or wraps the activity_app_sdk_modify_selected_bank layout and exposes a button, the top
 * bar, a RecyclerView and a nested IncludeItemEmptyBinding. bind performs four lookups, builds the
 * nested binding from the included view, and then constructs the instance. If any view is missing,
 * it throws a NullPointerException naming that id. The root must be a LinearLayout.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;

public final class ModifySelectedBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * Built by IncludeItemEmptyBinding.bind from the view under R.id.lauout_no_more_data.
   */
  @NonNull
  public final IncludeItemEmptyBinding noMoreData;

  @NonNull
  public final RecyclerView bankList;

  private ModifySelectedBankBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull AppSdkEtcTopBar topBar, @NonNull IncludeItemEmptyBinding noMoreData,
      @NonNull RecyclerView bankList) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.topBar = topBar;
    this.noMoreData = noMoreData;
    this.bankList = bankList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifySelectedBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifySelectedBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the result is the layout root, and a non-null parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.activity_app_sdk_modify_selected_bank, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifySelectedBankBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the id of a missing view is left for the error message.
    int id;
    // Lookups go in alphabetical id order; the first null result breaks out with id naming that
    // view.
    missingId: {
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

      id = R.id.lauout_no_more_data;
      View lauoutNoMoreData = rootView.findViewById(id);
      if (lauoutNoMoreData == null) {
        break missingId;
      }
      // The nested binding is created before rv_select_bank is checked, so its own checks run
      // first.
      IncludeItemEmptyBinding binding_noMoreData = IncludeItemEmptyBinding.bind(lauoutNoMoreData);

      id = R.id.rv_select_bank;
      RecyclerView bankList = rootView.findViewById(id);
      if (bankList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the LinearLayout cast fails on any other root
      // type.
      return new ModifySelectedBankBinding((LinearLayout) rootView, nextButton, topBar,
          binding_noMoreData, bankList);
    }
    // Turns the remaining id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

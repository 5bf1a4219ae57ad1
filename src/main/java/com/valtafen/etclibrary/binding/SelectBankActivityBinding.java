/*
 * Binds the activity_app_sdk_select_bank layout, which has a LinearLayout root with the next
 * button, the top bar, a RecyclerView and two included layouts. inflate builds the tree and calls
 * bind, which resolves ids in order. Each include is fetched as a plain view, null-checked, and
 * then wrapped by its own binding's bind. The resulting nested bindings become the
 * noMoreDataLayout and viewStepLayout fields. Any id missing at this level produces an exception
 * with its resource name.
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

public final class SelectBankActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button etclibraryBtnNext;

  @NonNull
  public final AppSdkEtcTopBar topBar;

  /**
   * This is a nested binding for the include found under the id lauout_no_more_data. That id does
   * not match this field's name.
   */
  @NonNull
  public final IncludeItemEmptyBinding noMoreDataLayout;

  @NonNull
  public final RecyclerView rvSelectBank;

  /**
   * This is a nested binding for the include found under view_step_layout. Its children are
   * reached through this object.
   */
  @NonNull
  public final StepViewBinding viewStepLayout;

  private SelectBankActivityBinding(@NonNull LinearLayout rootView, @NonNull Button etclibraryBtnNext,
      @NonNull AppSdkEtcTopBar topBar, @NonNull IncludeItemEmptyBinding noMoreDataLayout,
      @NonNull RecyclerView rvSelectBank, @NonNull StepViewBinding viewStepLayout) {
    this.rootView = rootView;
    this.etclibraryBtnNext = etclibraryBtnNext;
    this.topBar = topBar;
    this.noMoreDataLayout = noMoreDataLayout;
    this.rvSelectBank = rvSelectBank;
    this.viewStepLayout = viewStepLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBankActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBankActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBankActivityBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id for the error message.
    int id;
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

      // The include is checked against this layout's id before IncludeItemEmptyBinding.bind runs.
      // That nested bind runs before rv_select_bank is checked, so a failure inside it surfaces
      // first even if later ids are also missing.
      id = R.id.lauout_no_more_data;
      View noMoreDataLayout = rootView.findViewById(id);
      if (noMoreDataLayout == null) {
        break missingId;
      }
      IncludeItemEmptyBinding binding_noMoreDataLayout = IncludeItemEmptyBinding.bind(noMoreDataLayout);

      id = R.id.rv_select_bank;
      RecyclerView rvSelectBank = (RecyclerView) rootView.findViewById(id);
      if (rvSelectBank == null) {
        break missingId;
      }

      id = R.id.view_step_layout;
      View viewStepLayout = rootView.findViewById(id);
      if (viewStepLayout == null) {
        break missingId;
      }
      // This runs only after the include's null check. Anything thrown inside StepViewBinding.bind
      // is not caught here.
      StepViewBinding binding_viewStepLayout = StepViewBinding.bind(viewStepLayout);

      return new SelectBankActivityBinding((LinearLayout) rootView, etclibraryBtnNext, topBar,
          binding_noMoreDataLayout, rvSelectBank, binding_viewStepLayout);
    }
    // This is reached only through a break. The failing id's resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

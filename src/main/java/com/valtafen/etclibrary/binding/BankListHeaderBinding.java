/*
 * Binds the bank list header, a ConstraintLayout holding one account-name text view. With a single
 * view, bind uses no labeled block: it looks the view up once, throws a NullPointerException
 * naming the id if it is absent, and otherwise wraps the root.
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

public final class BankListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankAccountNameText;

  private BankListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankAccountNameText) {
    this.rootView = rootView;
    this.bankAccountNameText = bankAccountNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; the root is added to the parent below only on
    // request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_bank_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankListHeaderBinding bind(@NonNull View rootView) {
    // With only one lookup the id never changes, so the error message can only name
    // tv_bank_account_name.
    int id = R.id.tv_bank_account_name;
    TextView bankAccountNameText = rootView.findViewById(id);
    if (bankAccountNameText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    // The cast expects a ConstraintLayout root and throws ClassCastException for any other type.
    return new BankListHeaderBinding((ConstraintLayout) rootView, bankAccountNameText);
  }
}

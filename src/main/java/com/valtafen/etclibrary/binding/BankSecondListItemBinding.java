/*
 * Binds a list row that pairs a bank name text with a nested RecyclerView for that bank's
 * second-level entries. inflate builds the row from its layout and calls bind. bind finds both
 * children, in order, and throws naming the first one absent. getRoot returns the LinearLayout
 * root.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class BankSecondListItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView secondBankRecycler;

  public final TextView bankNameText;

  private BankSecondListItemBinding(LinearLayout rootView,
      RecyclerView secondBankRecycler, TextView bankNameText) {
    this.rootView = rootView;
    this.secondBankRecycler = secondBankRecycler;
    this.bankNameText = bankNameText;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static BankSecondListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The row is attached by addView, not by
   * the inflater, so bind always receives the row.
   */
  public static BankSecondListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_new_select_bank_second_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. rv_select_bank_second is checked first, so if both children
   * are missing the exception names that id, not tv_bank_name.
   */
  public static BankSecondListItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_select_bank_second;
      RecyclerView secondBankRecycler = rootView.findViewById(id);
      if (secondBankRecycler == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      return new BankSecondListItemBinding((LinearLayout) rootView, secondBankRecycler,
          bankNameText);
    }
    // id is the child that was not found, and its resource name ends the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(com.valtafen.etclibrary.StringCrypt.decrypt("").concat(resourceName));
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }
}

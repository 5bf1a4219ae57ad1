/*
 * Binds the views of one card list item layout to typed fields, so the code that fills an item can
 * set texts and images directly. inflate builds R.layout.layout_etc_list_card_item and passes the
 * root to bind. bind looks up eight children in order and stops with an exception naming the first
 * one missing. A ninth view, the corner mark, is looked up without a check and stored as whatever
 * the lookup returned.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class BankCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankBindingStatus;

  @NonNull
  public final TextView bankCardNumber;

  @NonNull
  public final TextView bankCardType;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankRemarks;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final LinearLayout cardNumberInfo;

  /**
   * Unlike the other fields, this one is not checked in bind, so it holds null when the layout has
   * no img_corner_mark view.
   */
  @NonNull
  public final ImageView cornerMark;

  private BankCardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bankBindingStatus,
      @NonNull TextView bankCardNumber, @NonNull TextView bankCardType, @NonNull TextView bankName,
      @NonNull TextView bankRemarks, @NonNull ImageView cardBackground,
      @NonNull ImageView bankIcon, @NonNull LinearLayout cardNumberInfo, @NonNull ImageView cornerMark) {
    this.rootView = rootView;
    this.bankBindingStatus = bankBindingStatus;
    this.bankCardNumber = bankCardNumber;
    this.bankCardType = bankCardType;
    this.bankName = bankName;
    this.bankRemarks = bankRemarks;
    this.cardBackground = cardBackground;
    this.bankIcon = bankIcon;
    this.cardNumberInfo = cardNumberInfo;
    this.cornerMark = cornerMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; the view is attached just below, and
    // only when asked.
    View root = inflater.inflate(R.layout.layout_etc_list_card_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardItemBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // break leaves id at the failing lookup. For example, with img_bank_icon missing, the six
    // earlier lookups pass and the exception names img_bank_icon.
    missingId: {
      id = R.id.etclibrary_tv_bank_binding_or_not;
      TextView bankBindingStatus = rootView.findViewById(id);
      if (bankBindingStatus == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_bank_card_number;
      TextView bankCardNumber = rootView.findViewById(id);
      if (bankCardNumber == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_bank_card_type;
      TextView bankCardType = rootView.findViewById(id);
      if (bankCardType == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_bank_name;
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_bank_remarks;
      TextView bankRemarks = rootView.findViewById(id);
      if (bankRemarks == null) {
        break missingId;
      }

      id = R.id.img_bank_card_bg;
      ImageView cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.img_bank_icon;
      ImageView bankIcon = rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.ll_card_number_info;
      LinearLayout cardNumberInfo = rootView.findViewById(id);
      if (cardNumberInfo == null) {
        break missingId;
      }

      // With no null check here, a layout without this view still binds; callers must test
      // cornerMark before using it.
      ImageView cornerMark = rootView.findViewById(R.id.img_corner_mark);

      // ClassCastException if the root view is not a LinearLayout.
      return new BankCardItemBinding((LinearLayout) rootView, bankBindingStatus, bankCardNumber,
          bankCardType, bankName, bankRemarks, cardBackground, bankIcon, cardNumberInfo, cornerMark);
    }
    // Full resource name of the id that failed, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

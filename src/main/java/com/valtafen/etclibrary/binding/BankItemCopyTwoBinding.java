/*
 * Binds a bank list row whose root is a RelativeLayout, holding the bank and type icons, a
 * selection layout and two text views. Callers either inflate the copy2 layout, which forwards to
 * bind, or call bind on an existing row. bind resolves six children by id in order, takes the root
 * itself as containerLayout, and throws on the first id that is absent. The returned object
 * exposes the views as final fields and returns the root from getRoot.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class BankItemCopyTwoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bankIcon;

  public final ImageView bankTypeIcon;

  public final LinearLayout bankSelectedAllLayout;

  /**
   * This field refers to the same RelativeLayout as rootView, because bind takes it from the root
   * with no lookup.
   */
  public final RelativeLayout containerLayout;

  public final LinearLayout textImageLayout;

  public final TextView bankNameText;

  public final TextView bankTypeText;

  private BankItemCopyTwoBinding(RelativeLayout rootView, ImageView bankIcon,
      ImageView bankTypeIcon, LinearLayout bankSelectedAllLayout,
      RelativeLayout containerLayout, LinearLayout textImageLayout,
      TextView bankNameText, TextView bankTypeText) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.bankTypeIcon = bankTypeIcon;
    this.bankSelectedAllLayout = bankSelectedAllLayout;
    this.containerLayout = containerLayout;
    this.textImageLayout = textImageLayout;
    this.bankNameText = bankNameText;
    this.bankTypeText = bankTypeText;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * This overload has no parent, so the row is neither attached nor given layout parameters from a
   * container.
   */
  public static BankItemCopyTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because addView is called on
   * parent otherwise. The inflater itself never attaches, so the row, not the parent, is what gets
   * bound.
   */
  public static BankItemCopyTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_new_select_bank_recycle_item_copy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or both casts throw ClassCastException. Missing children
   * are reported in lookup order: if only ll_bank_selected_all is absent, the two icon lookups
   * pass and id stops at R.id.ll_bank_selected_all.
   */
  public static BankItemCopyTwoBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_bank_icon;
      ImageView bankIcon = rootView.findViewById(id);
      if (bankIcon == null) {
        break missingId;
      }

      id = R.id.img_bank_type_icon;
      ImageView bankTypeIcon = rootView.findViewById(id);
      if (bankTypeIcon == null) {
        break missingId;
      }

      id = R.id.ll_bank_selected_all;
      LinearLayout bankSelectedAllLayout = rootView.findViewById(id);
      if (bankSelectedAllLayout == null) {
        break missingId;
      }

      // No check is needed because the root always exists. The cast happens before ll_text_image
      // and the two text views are looked up.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.ll_text_image;
      LinearLayout textImageLayout = rootView.findViewById(id);
      if (textImageLayout == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView bankNameText = rootView.findViewById(id);
      if (bankNameText == null) {
        break missingId;
      }

      id = R.id.tv_bank_type;
      TextView bankTypeText = rootView.findViewById(id);
      if (bankTypeText == null) {
        break missingId;
      }

      return new BankItemCopyTwoBinding((RelativeLayout) rootView, bankIcon, bankTypeIcon,
          bankSelectedAllLayout, containerLayout, textImageLayout, bankNameText, bankTypeText);
    }
    // Control comes here only after a break, so id names the child that failed and its resource
    // name ends the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(com.valtafen.etclibrary.StringCrypt.decrypt("").concat(resourceName));
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }
}

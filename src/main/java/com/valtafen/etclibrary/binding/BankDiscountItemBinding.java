/*
 * Wraps one bank-discount list row and finds its image, text and layout children once, so callers
 * read final fields instead of repeating lookups. Both inflate overloads build the row from its
 * layout and pass it to bind. bind checks each required child in a fixed order and then builds the
 * instance. bind can also be called directly on a row that was inflated elsewhere, and getRoot and
 * getRootLayout return the same root LinearLayout.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;

public final class BankDiscountItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView bankIcon;

  public final ImageView bankTypeIcon;

  public final ImageView discountIcon;

  public final LinearLayout discountLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root, with no id lookup of
   * its own.
   */
  public final LinearLayout containerLayout;

  public final LinearLayout textImageLayout;

  public final TextView bankNameText;

  public final TextView bankTypeText;

  public final TextView discountMessageText;

  private BankDiscountItemBinding(LinearLayout rootView, ImageView bankIcon,
      ImageView bankTypeIcon, ImageView discountIcon,
      LinearLayout discountLayout, LinearLayout containerLayout,
      LinearLayout textImageLayout, TextView bankNameText,
      TextView bankTypeText, TextView discountMessageText) {
    this.rootView = rootView;
    this.bankIcon = bankIcon;
    this.bankTypeIcon = bankTypeIcon;
    this.discountIcon = discountIcon;
    this.discountLayout = discountLayout;
    this.containerLayout = containerLayout;
    this.textImageLayout = textImageLayout;
    this.bankNameText = bankNameText;
    this.bankTypeText = bankTypeText;
    this.discountMessageText = discountMessageText;
  }

  @Override
  public View getRoot() {
    return getRootLayout();
  }

  public static BankDiscountItemBinding inflate(LayoutInflater inflater) {
    // No parent is given here, so the row stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only when parent is non-null, because addView is called on it. The
   * inflater is always told not to attach, so the returned view is the row itself, and a non-null
   * parent still supplies matching layout parameters.
   */
  public static BankDiscountItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_sdk_new_select_bank_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the casts throw ClassCastException. Each child is searched
   * for anywhere under the root. The first missing id stops the search: if img_bank_icon is found
   * but img_bank_type_icon is not, id still holds R.id.img_bank_type_icon and its name ends the
   * exception message.
   */
  public static BankDiscountItemBinding bind(View rootView) {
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

      id = R.id.img_discount_message;
      ImageView discountIcon = rootView.findViewById(id);
      if (discountIcon == null) {
        break missingId;
      }

      id = R.id.ll_discount_message;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      // The root is its own container, so it gets no null check. This cast runs before the lookups
      // that follow it, so a root of the wrong type fails here even if a later id is also missing.
      LinearLayout containerLayout = (LinearLayout) rootView;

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

      id = R.id.tv_discount_message;
      TextView discountMessageText = rootView.findViewById(id);
      if (discountMessageText == null) {
        break missingId;
      }

      return new BankDiscountItemBinding((LinearLayout) rootView, bankIcon, bankTypeIcon,
          discountIcon, discountLayout, containerLayout, textImageLayout, bankNameText,
          bankTypeText, discountMessageText);
    }
    // This is reached only by a break, so id is the first missing child, and getResourceName turns
    // it into the full resource name.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(com.valtafen.etclibrary.StringCrypt.decrypt("").concat(resourceName));
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }
}

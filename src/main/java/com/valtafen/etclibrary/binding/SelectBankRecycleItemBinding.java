/*
 * Binds the activity_app_sdk_select_bank_recycle_item layout, a LinearLayout with two image views,
 * an inner LinearLayout and a text view. inflate builds the tree and passes it to bind. bind looks
 * up the four child ids in order and throws with the resource name of the first one missing.
 * rootContainer is not looked up. It is the root view cast to LinearLayout, so it and getRoot
 * return the same object.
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

public final class SelectBankRecycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBankIcon;

  @NonNull
  public final ImageView imgPullDown;

  /**
   * bind assigns this from the root without a lookup, so it is the same instance as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout llTextImage;

  @NonNull
  public final TextView tvBankName;

  private SelectBankRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBankIcon, @NonNull ImageView imgPullDown,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout llTextImage,
      @NonNull TextView tvBankName) {
    this.rootView = rootView;
    this.imgBankIcon = imgBankIcon;
    this.imgPullDown = imgPullDown;
    this.rootContainer = rootContainer;
    this.llTextImage = llTextImage;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBankRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectBankRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_app_sdk_select_bank_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBankRecycleItemBinding bind(@NonNull View rootView) {
    // Any view that cannot be found breaks out with its id for the error message.
    int id;
    // A failed lookup breaks here with id still holding the missing id. Only the first absent view
    // is reported.
    missingId: {
      id = R.id.img_bank_icon;
      ImageView imgBankIcon = (ImageView) rootView.findViewById(id);
      if (imgBankIcon == null) {
        break missingId;
      }

      id = R.id.img_pull_down;
      ImageView imgPullDown = (ImageView) rootView.findViewById(id);
      if (imgPullDown == null) {
        break missingId;
      }

      // No lookup or null check is needed. The cast succeeds only when the root is a LinearLayout,
      // which the constructor call also requires.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_text_image;
      LinearLayout llTextImage = (LinearLayout) rootView.findViewById(id);
      if (llTextImage == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = (TextView) rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      return new SelectBankRecycleItemBinding((LinearLayout) rootView, imgBankIcon, imgPullDown,
          rootContainer, llTextImage, tvBankName);
    }
    // The failing id is converted to its resource name and appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

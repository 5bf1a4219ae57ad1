/*
 * Binds a list row holding one text label for choosing a map. The inflate overloads lead into
 * bind, which finds the label by id and wraps it with the root, or throws naming the missing id.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;

public final class DotSelectMapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectMapText;

  private DotSelectMapItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectMapText) {
    this.rootView = rootView;
    this.selectMapText = selectMapText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotSelectMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotSelectMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach, so bind sees this row's own root. When attachToParent
    // is true, the row is added by addView, and parent must not be null.
    View root = inflater.inflate(R.layout.activity_app_sdk_dot_select_map_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotSelectMapItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // There is a single lookup, so when it fails id still holds etclibrary_tv_select_map and the
    // error message names that resource.
    missingId: {
      id = R.id.etclibrary_tv_select_map;
      TextView selectMapText = rootView.findViewById(id);
      if (selectMapText == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DotSelectMapItemBinding((LinearLayout) rootView, selectMapText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

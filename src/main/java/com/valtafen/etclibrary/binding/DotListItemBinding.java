/*
 * Binds one list row, made up of an icon and name, address and distance labels, to typed fields.
 * The row's root LinearLayout is also exposed as itemLayout. Both inflate overloads end in bind,
 * which finds the children by id or throws naming the first one missing.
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

public final class DotListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView nameText;

  private DotListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout itemLayout, @NonNull TextView addressText,
      @NonNull TextView distanceText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so that bind works on its own root. Attaching is done
    // afterwards with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_dot_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DotListItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // Lookups run from the icon to the name label. The first null breaks out with id set to that
    // view's id.
    missingId: {
      id = R.id.etclibrary_img_dot_type;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // itemLayout is the root itself, not a child found by id, so it needs no null check. The
      // cast throws if the root is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.etclibrary_tv_dot_item_address;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_item_distance;
      TextView distanceText = rootView.findViewById(id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.etclibrary_tv_dot_item_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemLayout, so both fields refer to
      // the same view.
      return new DotListItemBinding((LinearLayout) rootView, icon, itemLayout, addressText,
          distanceText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

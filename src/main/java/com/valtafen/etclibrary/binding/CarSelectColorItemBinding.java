/*
 * Binds the single color text view of a car color list item, whose root is a LinearLayout. inflate
 * builds the row and hands it to bind, which fails at once if the text view is absent.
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

public final class CarSelectColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorText;

  private CarSelectColorItemBinding(@NonNull LinearLayout rootView, @NonNull TextView colorText) {
    this.rootView = rootView;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false applies the parent's layout parameters but leaves attaching to
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_sdk_car_select_color_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectColorItemBinding bind(@NonNull View rootView) {
    int id = R.id.etclibrary_tv_car_color;
    TextView colorText = rootView.findViewById(id);
    // With only one required view there is no labeled block; the missing id is reported directly
    // by its resource name.
    if (colorText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    // The cast requires a LinearLayout root; any other root type throws ClassCastException.
    return new CarSelectColorItemBinding((LinearLayout) rootView, colorText);
  }
}

/*
 * Binds the activty_search_vehicle_result_item layout, a LinearLayout row holding one plate-number
 * TextView. Because bind needs only that single lookup, it checks the result directly instead of
 * using a labelled block.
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

public final class SearchVehicleResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView plateText;

  private SearchVehicleResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView plateText) {
    this.rootView = rootView;
    this.plateText = plateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchVehicleResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchVehicleResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the row's layout params; the row is attached only when
    // attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activty_search_vehicle_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchVehicleResultItemBinding bind(@NonNull View rootView) {
    int id = R.id.tv_search_result_vehicle_plate;
    TextView plateText = rootView.findViewById(id);
    // A null result means the layout lacks tv_search_result_vehicle_plate. The exception message
    // then ends with that id's full resource name, instead of a binding being returned with a null
    // field.
    if (plateText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
    }

    return new SearchVehicleResultItemBinding((LinearLayout) rootView, plateText);
  }
}

/*
 * Binds one row of a trip list, made up of a circle label, two line views and a station label, to
 * typed fields. Both inflate overloads end in bind, which finds the four children by id or throws
 * a NullPointerException naming the first one that is missing.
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

public final class ConsumeTripInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView station;

  private ConsumeTripInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView circle,
      @NonNull View line1, @NonNull View line2, @NonNull TextView station) {
    this.rootView = rootView;
    this.circle = circle;
    this.line1 = line1;
    this.line2 = line2;
    this.station = station;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeTripInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumeTripInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind gets the row's own root. Attaching happens
    // afterwards through addView, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_sdk_consume_trip_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumeTripInfoItemBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // The labeled block is left at the first null lookup, with id set to the missing view's id.
    // For example, if the second line view is absent, the circle is found and then id holds
    // consume_trip_item_line2.
    missingId: {
      id = R.id.consume_trip_item_circle;
      TextView circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.consume_trip_item_line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.consume_trip_item_line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.consume_trip_item_station;
      TextView station = rootView.findViewById(id);
      if (station == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ConsumeTripInfoItemBinding((LinearLayout) rootView, circle, line1, line2, station);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

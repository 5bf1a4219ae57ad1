/*
 * Binds the year, month, day, hour, minute and second wheels of
 * R.layout.layout_etc_pickerview_time, and their container, to typed fields. inflate builds the
 * layout and passes the root to bind. bind resolves the ids in the order day, hour, min, month,
 * second, timepicker, year, which is alphabetical by id and not the order of the time units. When
 * several views are missing, the first one in that order is the one reported.
 */
package com.valtafen.etclibrary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;

public final class PickerTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppSdkEtcWheelView dayWheel;

  @NonNull
  public final AppSdkEtcWheelView hourWheel;

  @NonNull
  public final AppSdkEtcWheelView minuteWheel;

  @NonNull
  public final AppSdkEtcWheelView monthWheel;

  @NonNull
  public final AppSdkEtcWheelView secondWheel;

  /**
   * Found by id below the root; it is the root itself only if the root carries the timepicker id,
   * since findViewById matches its own view too.
   */
  @NonNull
  public final LinearLayout timePicker;

  @NonNull
  public final AppSdkEtcWheelView yearWheel;

  private PickerTimeBinding(@NonNull LinearLayout rootView, @NonNull AppSdkEtcWheelView dayWheel,
      @NonNull AppSdkEtcWheelView hourWheel, @NonNull AppSdkEtcWheelView minuteWheel,
      @NonNull AppSdkEtcWheelView monthWheel, @NonNull AppSdkEtcWheelView secondWheel,
      @NonNull LinearLayout timePicker, @NonNull AppSdkEtcWheelView yearWheel) {
    this.rootView = rootView;
    this.dayWheel = dayWheel;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.monthWheel = monthWheel;
    this.secondWheel = secondWheel;
    this.timePicker = timePicker;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attaching is done below, and only if
    // requested.
    View root = inflater.inflate(R.layout.layout_etc_pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTimeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // For example, if both month and year are missing, day, hour and min pass, the break happens
    // at month, and only month is named in the exception.
    missingId: {
      id = R.id.day;
      // Each lookup is cast to AppSdkEtcWheelView, so a view of another type at the id throws
      // ClassCastException.
      AppSdkEtcWheelView dayWheel = rootView.findViewById(id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.hour;
      AppSdkEtcWheelView hourWheel = rootView.findViewById(id);
      if (hourWheel == null) {
        break missingId;
      }

      // The id here is min, and it fills minuteWheel.
      id = R.id.min;
      AppSdkEtcWheelView minuteWheel = rootView.findViewById(id);
      if (minuteWheel == null) {
        break missingId;
      }

      id = R.id.month;
      AppSdkEtcWheelView monthWheel = rootView.findViewById(id);
      if (monthWheel == null) {
        break missingId;
      }

      id = R.id.second;
      AppSdkEtcWheelView secondWheel = rootView.findViewById(id);
      if (secondWheel == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.year;
      AppSdkEtcWheelView yearWheel = rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      // Arguments follow the lookup order, which matches the constructor's parameter order, not
      // the order of the time units.
      return new PickerTimeBinding((LinearLayout) rootView, dayWheel, hourWheel, minuteWheel,
          monthWheel, secondWheel, timePicker, yearWheel);
    }
    // Full resource name of the failed id, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name.
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }
}

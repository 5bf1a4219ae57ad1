/*
 * Binds the poi_tag_textview layout, whose root is itself a single TextView with no children to
 * look up. inflate creates it, and bind only checks for null and casts.
 */
package com.calrafen.module_parkking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrafen.module_parkking.R;

public final class PoiTagTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PoiTagTextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiTagTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiTagTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_tag_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiTagTextviewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case left; it is reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with ClassCastException.
    return new PoiTagTextviewBinding((TextView) rootView);
  }
}

/*
 * Binds the load-more footer layout, a LinearLayout root holding one loading TextView. inflate
 * creates the root and bind resolves tv_loading_text. bind then returns the binding or throws a
 * NullPointerException whose message ends with the missing id's resource name.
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

/**
 * 说明：A view binding class for etc library binding.
 */
public final class VehicleLoadMoreFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadingText;

  private VehicleLoadMoreFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static VehicleLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater derive layout params from
    // it; the addView below attaches the root only when requested.
    View root = inflater.inflate(R.layout.layout_etc_vehicle_load_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleLoadMoreFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_loading_text;
      TextView tvLoadingText = (TextView) rootView.findViewById(id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the text lookup, so a root of another type
      // that holds the text still fails with ClassCastException.
      return new VehicleLoadMoreFooterBinding((LinearLayout) rootView, tvLoadingText);
    }
    // Reached only through the break, so id is the tv_loading_text id and its resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCrypt.decrypt("").concat(missingId));
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}

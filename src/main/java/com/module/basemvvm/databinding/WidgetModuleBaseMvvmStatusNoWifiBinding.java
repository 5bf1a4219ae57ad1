/*
 * Wraps the no-network status layout: a message text view and a rounded refresh text view on a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind. bind finds
 * tvNoneWifi and then tvRefresh, and throws NullPointerException naming the first one missing.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.roundview.RoundTextView;
import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmStatusNoWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoneWifi;

  @NonNull
  public final RoundTextView tvRefresh;

  private WidgetModuleBaseMvvmStatusNoWifiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoneWifi, @NonNull RoundTextView tvRefresh) {
    this.rootView = rootView;
    this.tvNoneWifi = tvNoneWifi;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusNoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusNoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_status_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusNoWifiBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both views are absent, the message names tvNoneWifi.
    missingId: {
      id = R.id.tvNoneWifi;
      TextView tvNoneWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneWifi == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      RoundTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new WidgetModuleBaseMvvmStatusNoWifiBinding((LinearLayout) rootView, tvNoneWifi,
          tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

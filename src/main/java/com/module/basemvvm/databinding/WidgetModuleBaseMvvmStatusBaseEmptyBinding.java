/*
 * Wraps the empty-state layout that shows a single no-data text view. It exposes that view as
 * tvNoneData and the LinearLayout root through getRoot. Build it with either inflate overload, or
 * with bind on a view that is already inflated. bind throws NullPointerException naming tvNoneData
 * when the layout lacks that view.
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

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmStatusBaseEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoneData;

  private WidgetModuleBaseMvvmStatusBaseEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoneData) {
    this.rootView = rootView;
    this.tvNoneData = tvNoneData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusBaseEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusBaseEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below. If attachToParent
    // is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_status_base_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusBaseEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, a break here always means tvNoneData was missing, so the
    // message is built from R.id.tvNoneData.
    missingId: {
      id = R.id.tvNoneData;
      TextView tvNoneData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneData == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new WidgetModuleBaseMvvmStatusBaseEmptyBinding((LinearLayout) rootView, tvNoneData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

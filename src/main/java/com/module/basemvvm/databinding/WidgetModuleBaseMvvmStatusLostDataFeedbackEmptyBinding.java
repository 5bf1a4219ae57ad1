/*
 * Wraps the lost-data feedback empty state, which holds two text views on a LinearLayout root.
 * Both inflate overloads end in bind. bind requires tvNoneData and then tvNoneDataFeedBack, and
 * throws NullPointerException with the resource name of the first one missing.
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

public final class WidgetModuleBaseMvvmStatusLostDataFeedbackEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoneData;

  /**
   * Second required text view, looked up in bind only after tvNoneData has been found.
   */
  @NonNull
  public final TextView tvNoneDataFeedBack;

  private WidgetModuleBaseMvvmStatusLostDataFeedbackEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoneData, @NonNull TextView tvNoneDataFeedBack) {
    this.rootView = rootView;
    this.tvNoneData = tvNoneData;
    this.tvNoneDataFeedBack = tvNoneDataFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusLostDataFeedbackEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusLostDataFeedbackEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_status_lost_data_feedback_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmStatusLostDataFeedbackEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If tvNoneData is present but tvNoneDataFeedBack is not, id
    // holds R.id.tvNoneDataFeedBack when the block is left.
    missingId: {
      id = R.id.tvNoneData;
      TextView tvNoneData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneData == null) {
        break missingId;
      }

      id = R.id.tvNoneDataFeedBack;
      TextView tvNoneDataFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneDataFeedBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new WidgetModuleBaseMvvmStatusLostDataFeedbackEmptyBinding((LinearLayout) rootView,
          tvNoneData, tvNoneDataFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout widget_module_base_mvvm_dr_car_title_bar, a ConstraintLayout root that is exposed
 * both as rootView and as llSearch, with ivMsgSuggest, tvAnswer and tvMyAnswer found below it. The
 * inflate overloads build the tree and pass its root to bind, or callers call bind directly. bind
 * searches the three child ids in order and throws naming the first one absent. When all three are
 * present it constructs the binding with every field non-null.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmDrCarTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMsgSuggest;

  /**
   * The root view itself: bind casts the root rather than looking this up, so llSearch and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvMyAnswer;

  /**
   * Private, so instances come only from bind after its null checks.
   */
  private WidgetModuleBaseMvvmDrCarTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMsgSuggest, @NonNull ConstraintLayout llSearch,
      @NonNull TextView tvAnswer, @NonNull TextView tvMyAnswer) {
    this.rootView = rootView;
    this.ivMsgSuggest = ivMsgSuggest;
    this.llSearch = llSearch;
    this.tvAnswer = tvAnswer;
    this.tvMyAnswer = tvMyAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmDrCarTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmDrCarTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for binding. The optional parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_dr_car_title_bar, parent, false);
    // When true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmDrCarTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.ivMsgSuggest;
      ImageView ivMsgSuggest = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgSuggest == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot trigger the missing-id path. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llSearch = (ConstraintLayout) rootView;

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvMyAnswer;
      TextView tvMyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      // Reached only after ivMsgSuggest, tvAnswer and tvMyAnswer were all found.
      return new WidgetModuleBaseMvvmDrCarTitleBarBinding((ConstraintLayout) rootView, ivMsgSuggest,
          llSearch, tvAnswer, tvMyAnswer);
    }
    // For example, if only tvMyAnswer is absent, id still holds R.id.tvMyAnswer here and the
    // message ends in its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

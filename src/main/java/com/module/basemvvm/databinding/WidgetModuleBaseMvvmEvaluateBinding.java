/*
 * Binds layout widget_module_base_mvvm_evaluate, a LinearLayout root with two CheckBoxes,
 * selectId1 and selectId2. The inflate overloads build the tree and hand its root to bind. bind
 * finds both boxes by id and throws a NullPointerException naming the first missing one. A
 * binding, once returned, always holds both.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class WidgetModuleBaseMvvmEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root. A view with this id that is not a CheckBox makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox selectId1;

  @NonNull
  public final CheckBox selectId2;

  /**
   * Private; bind is the only caller.
   */
  private WidgetModuleBaseMvvmEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox selectId1, @NonNull CheckBox selectId2) {
    this.rootView = rootView;
    this.selectId1 = selectId1;
    this.selectId2 = selectId2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetModuleBaseMvvmEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetModuleBaseMvvmEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value. Attaching, if requested, needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.widget_module_base_mvvm_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetModuleBaseMvvmEvaluateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // selectId1 is searched first, so when both boxes are absent the error names selectId1.
    missingId: {
      id = R.id.selectId1;
      CheckBox selectId1 = ViewBindings.findChildViewById(rootView, id);
      if (selectId1 == null) {
        break missingId;
      }

      id = R.id.selectId2;
      CheckBox selectId2 = ViewBindings.findChildViewById(rootView, id);
      if (selectId2 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new WidgetModuleBaseMvvmEvaluateBinding((LinearLayout) rootView, selectId1, selectId2);
    }
    // Resolves the failing id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

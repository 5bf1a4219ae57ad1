/*
 * Binds the no-permission screen layout, a LinearLayout root with two text views found by id.
 * inflate builds the root either detached or added to a given parent. bind then checks both text
 * views before constructing the object. The class keeps only references and sets up nothing on the
 * views.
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

/**
 * 无权限提示页
 *
 */
public final class ModuleBaseMvvmActivityPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView tvPermissionTip2;

  /**
   * Private, so every instance comes from bind with both text views already confirmed.
   */
  private ModuleBaseMvvmActivityPermissionRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPermissionTip, @NonNull TextView tvPermissionTip2) {
    this.rootView = rootView;
    this.tvPermissionTip = tvPermissionTip;
    this.tvPermissionTip2 = tvPermissionTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmActivityPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets default layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmActivityPermissionRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. When attachToParent is true,
    // addView is called and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_base_mvvm_activity_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmActivityPermissionRequestBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id looked up last.
    int id;
    // Lookups run in order, tvPermissionTip first, so if both are missing only the first is
    // reported.
    missingId: {
      id = R.id.tvPermissionTip;
      TextView tvPermissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.tvPermissionTip2;
      TextView tvPermissionTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTip2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ModuleBaseMvvmActivityPermissionRequestBinding((LinearLayout) rootView,
          tvPermissionTip, tvPermissionTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

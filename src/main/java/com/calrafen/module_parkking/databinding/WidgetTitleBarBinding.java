/*
 * Holds typed references to the views of the widget_title_bar layout: a ConstraintLayout root with
 * two ImageViews and a TextView. The root itself is also exposed as rlTitle. inflate inflates the
 * layout and delegates to bind, which checks the three child IDs in order and throws
 * NullPointerException naming the first one that is missing.
 */
package com.calrafen.module_parkking.databinding;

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

import com.calrafen.module_parkking.R;

public final class WidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackImg;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout rlTitle;

  /**
   * Declared as ImageView, so the view under this ID must be an ImageView.
   */
  @NonNull
  public final ImageView tvParkMenu;

  @NonNull
  public final TextView tvTitle;

  private WidgetTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackImg,
      @NonNull ConstraintLayout rlTitle, @NonNull ImageView tvParkMenu, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackImg = ivBackImg;
    this.rlTitle = rlTitle;
    this.tvParkMenu = tvParkMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout root, not the parent, so bind sees the
    // expected hierarchy. Attaching, when requested, is done separately afterwards.
    View root = inflater.inflate(R.layout.widget_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivBackImg;
      ImageView ivBackImg = ViewBindings.findChildViewById(rootView, id);
      if (ivBackImg == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never trigger the missing-ID path. It throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rlTitle = (ConstraintLayout) rootView;

      id = R.id.tvParkMenu;
      ImageView tvParkMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvParkMenu == null) {
        break missingId;
      }

      // If this lookup fails, id still holds R.id.tvTitle, so the error message names exactly this
      // view.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetTitleBarBinding((ConstraintLayout) rootView, ivBackImg, rlTitle, tvParkMenu,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

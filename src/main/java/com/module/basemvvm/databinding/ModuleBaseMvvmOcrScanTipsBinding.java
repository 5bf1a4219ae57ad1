/*
 * Binds module_base_mvvm_ocr_scan_tips, a FrameLayout root holding a LinearLayout, two ImageViews
 * and two TextViews. inflate produces the tree and bind resolves the five ids in order, returning
 * a binding only when all five are found. The first absent id is turned into its resource name and
 * thrown as a NullPointerException. Fields are final and set once in the private constructor, so a
 * binding always reflects the tree it was bound to.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class ModuleBaseMvvmOcrScanTipsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts it to FrameLayout and getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivCloseTips;

  @NonNull
  public final ImageView ivTipsSimple;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvStart;

  /**
   * Private: only bind creates instances, after all five lookups succeeded.
   */
  private ModuleBaseMvvmOcrScanTipsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivCloseTips,
      @NonNull ImageView ivTipsSimple, @NonNull TextView tvRightTitle, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivCloseTips = ivCloseTips;
    this.ivTipsSimple = ivTipsSimple;
    this.tvRightTitle = tvRightTitle;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmOcrScanTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's parent-dependent layout attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmOcrScanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root; the parent, which must be
    // non-null when attachToParent is true, receives it through addView.
    View root = inflater.inflate(R.layout.module_base_mvvm_ocr_scan_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmOcrScanTipsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.content_layout;
      // The layout's ids mix snake_case and camelCase, but field names are the camelCase form
      // either way: content_layout becomes contentLayout, while ivCloseTips is unchanged.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseTips;
      ImageView ivCloseTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTips == null) {
        break missingId;
      }

      id = R.id.iv_tips_simple;
      ImageView ivTipsSimple = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsSimple == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ModuleBaseMvvmOcrScanTipsBinding((FrameLayout) rootView, contentLayout,
          ivCloseTips, ivTipsSimple, tvRightTitle, tvStart);
    }
    // For example, if content_layout and ivCloseTips are found but iv_tips_simple is absent, id
    // still holds R.id.iv_tips_simple and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

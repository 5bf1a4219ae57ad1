/*
 * Holds typed references to the eight views of the module_base_mvvm_ex_camera_activity layout:
 * seven TextViews and a CameraX PreviewView under a FrameLayout root. Both inflate overloads build
 * the view tree and pass it to bind. bind can also be called on a tree inflated elsewhere. bind
 * looks the views up in declaration order and returns an instance only when all eight are found,
 * so no field of a returned binding is ever null.
 */
package com.module.basemvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.module.basemvvm.R;

public final class ModuleBaseMvvmExCameraActivityBinding implements ViewBinding {
  /**
   * Root of the layout, cast to FrameLayout in bind; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvNote3;

  @NonNull
  public final TextView tvNote4;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so every instance comes from bind after all eight lookups have succeeded.
   */
  private ModuleBaseMvvmExCameraActivityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNote1, @NonNull TextView tvNote2, @NonNull TextView tvNote3,
      @NonNull TextView tvNote4, @NonNull TextView tvNoteTitle, @NonNull TextView tvTake,
      @NonNull TextView tvTips, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvNote3 = tvNote3;
    this.tvNote4 = tvNote4;
    this.tvNoteTitle = tvNoteTitle;
    this.tvTake = tvTake;
    this.tvTips = tvTips;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBaseMvvmExCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params against, so the root's
    // parent-dependent layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBaseMvvmExCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater would
    // return the parent instead of this layout's root; the root is attached by addView below
    // instead.
    View root = inflater.inflate(R.layout.module_base_mvvm_ex_camera_activity, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBaseMvvmExCameraActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvNote1;
      // findChildViewById casts the match to the declared type, so a view with this id but another
      // class throws ClassCastException instead of taking the missing-view path.
      TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.tvNote2;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.tvNote3;
      TextView tvNote3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote3 == null) {
        break missingId;
      }

      id = R.id.tvNote4;
      TextView tvNote4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote4 == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvTake;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ModuleBaseMvvmExCameraActivityBinding((FrameLayout) rootView, tvNote1, tvNote2,
          tvNote3, tvNote4, tvNoteTitle, tvTake, tvTips, viewFinder);
    }
    // Reached only through a break, with id still naming the failed lookup; for example, if tvTips
    // and viewFinder are both absent, only tvTips is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
